package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request, built by AdRequest.Builder.
 */
public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "TEST_DEVICE";

	final String testDevice;

	AdRequest(String testDevice) {
		this.testDevice = testDevice;
	}

	public static class Builder {

		String testDevice;

		public Builder addTestDevice(String device) {
			// Each call replaces the earlier device here, while the library's builder keeps every
			// device added.
			testDevice = device;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevice);
		}
	}
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request, built by b_2.a.
 */
public class b_2 {

	// Marks the device as a test device.
	public static final String a_4 = "TEST_DEVICE";

	final String testDevice;

	b_2(String testDevice) {
		this.testDevice = testDevice;
	}

	public static class a {

		String testDevice;

		public a b(String device) {
			testDevice = device;
			return this;
		}

		public b_2 a() {
			return new b_2(testDevice);
		}
	}
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: a() when an ad has loaded, a(int) when loading failed.
 */
public interface a_2 {

	public void a();
	public void a(int errorCode);
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener.
 */
public interface AdListener {

	/**
	 * In the library AdListener is a class whose callbacks are empty until overridden. As an
	 * interface here, every listener must implement both methods.
	 */
	public void onAdLoaded();
	public void onAdFailedToLoad(int errorCode);
}

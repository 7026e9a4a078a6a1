package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial: a load always succeeds, and is answered later on
 * the main looper; showing only logs under the tag "ads".
 */
public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("ads", "load " + adUnitId + " " + request.testDevice);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	/**
	 * Logs even when no load has finished, whereas the library's interstitial shows nothing until
	 * an ad has loaded.
	 */
	public void show() {
		Log.i("ads", "show " + adUnitId);
	}
}

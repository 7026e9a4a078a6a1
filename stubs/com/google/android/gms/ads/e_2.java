package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial: a load always succeeds, and is answered later on
 * the main looper; showing only logs under the tag "ads".
 */
public class e_2 {

	private String adUnitId;
	private a_2 listener;

	public e_2(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(b_2 request) {
		Log.i("ads", "load " + adUnitId + " " + request.testDevice);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.a();
				}
			}
		});
	}

	public void a() {
		Log.i("ads", "show " + adUnitId);
	}
}

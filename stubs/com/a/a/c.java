package com.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service: logs each report under the tag "analytics".
 */
public class c {

	static final String TAG = "analytics";

	public static void a(Context context, String appId, String channel) {
		Log.i(TAG, "start " + appId + " " + channel);
	}

	// Reports a resume and hands the context on.
	public static Context a(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
		return context;
	}

	public static void b(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void a(String event, Map map) {
		Log.i(TAG, "event " + event + " " + map);
	}
}

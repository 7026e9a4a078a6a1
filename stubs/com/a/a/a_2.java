package com.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's settings for one context.
 */
public class a_2 {

	public enum a {
		ANONYMOUS
	}

	public static a_2 a(Context context) {
		return new a_2();
	}

	public void a(a mode) {
		Log.i(c.TAG, "mode " + mode);
	}
}

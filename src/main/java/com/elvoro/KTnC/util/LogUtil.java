/*
 * Logs at info level under tag KTnC only after init; earlier messages are dropped, and nothing
 * turns logging back off.
 */
package com.elvoro.KTnC.util;

import android.util.Log;

public final class LogUtil {
	private static final String TAG = "KTnC";
	private static boolean enabled = false;

	/**
	 * 启动时打开日志
	 */
	public static void init() {
		enabled = true;
	}

	public static void log(String message) {
		if (enabled) {
			Log.i(TAG, message);
		}
	}
}

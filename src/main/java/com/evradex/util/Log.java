package com.evradex.util;

/**
 * Framework logger, written to the Android log under one tag.
 */
public final class Log {

	private static final String TAG = "Evradex";

	private Log() {
	}

	public static void debug(String message) {
		android.util.Log.d(TAG, String.valueOf(message));
	}

	public static void warn(String message) {
		android.util.Log.w(TAG, String.valueOf(message));
	}

	/**
	 * Logs a message, or a Throwable with its stack trace.
	 */
	public static void error(Object message) {
		if (message instanceof Throwable) {
			android.util.Log.e(TAG, String.valueOf(message), (Throwable) message);
		} else {
			android.util.Log.e(TAG, String.valueOf(message));
		}
	}

	public static void error(String message, Throwable t) {
		android.util.Log.e(TAG, String.valueOf(message), t);
	}
}

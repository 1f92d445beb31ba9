package com.evradex.app;

import android.os.Looper;

import com.evradex.ui.CrossThreadException;

/**
 * Checks for the UI (main looper) thread.
 */
public final class UiThreadUtils {

	private UiThreadUtils() {
	}

	public static boolean isOnUiThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * @throws CrossThreadException when called from another thread than the UI thread
	 */
	public static void checkUiThread() throws CrossThreadException {
		if (!isOnUiThread()) {
			throw new CrossThreadException("Must be called on the UI thread, not on " + Thread.currentThread().getName());
		}
	}
}

package com.evradex.io;

import android.content.Context;

import com.evradex.app.Application;

/**
 * The device vibrator.
 */
public class Vibrator {

	private static Vibrator vibrator;

	private Vibrator() {
	}

	public static synchronized Vibrator getVibrator() {
		if (vibrator == null) {
			vibrator = new Vibrator();
		}
		return vibrator;
	}

	/** Vibrates for the given time, when the device has a vibrator. */
	public void vibrate(long milliseconds) {
		android.os.Vibrator systemVibrator = (android.os.Vibrator) Application.getCurrent().getSystemService(Context.VIBRATOR_SERVICE);
		if (systemVibrator != null && systemVibrator.hasVibrator()) {
			systemVibrator.vibrate(milliseconds);
		}
	}
}

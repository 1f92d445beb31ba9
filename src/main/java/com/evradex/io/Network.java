package com.evradex.io;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evradex.app.Application;

/**
 * Network state of the device.
 */
public final class Network {

	private Network() {
	}

	/**
	 * True when the active network is connected.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) Application.getCurrent()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

package com.evradex.platform;

import com.evradex.app.Application;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tells whether the Google map service can be used.
 */
public final class GooglePlayServicesUtils {

	private GooglePlayServicesUtils() {
	}

	/**
	 * True when Google Play services answer that they can be used on this device.
	 */
	public static boolean isAvailable() {
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(Application.getActivityOrContext())
				== ConnectionResult.SUCCESS;
	}
}

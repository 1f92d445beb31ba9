package com.evradex.platform;

/**
 * Tells whether the Google map service can be used.
 */
public final class GooglePlayServicesUtils {

	private GooglePlayServicesUtils() {
	}

	/**
	 * True when the Google Maps classes are on the class path. Here they are the stand-in map
	 * service (stubs), which needs no Play Services on the device.
	 */
	public static boolean isAvailable() {
		try {
			Class.forName("com.google.android.gms.maps.MapView");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}

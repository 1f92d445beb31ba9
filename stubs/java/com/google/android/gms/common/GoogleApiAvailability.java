/*
 * Stand-in for com.google.android.gms.common.GoogleApiAvailability (play-services-base): not the
 * real library. The services it reports on are the stand-ins (the maps in
 * com.google.android.gms.maps), which need no Google Play services app on the device: they are
 * available unless the device has that app (com.google.android.gms) installed and turned off, which
 * the real library reports as SERVICE_DISABLED.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {

	public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return INSTANCE;
	}

	public int isGooglePlayServicesAvailable(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
			return info.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SUCCESS;
		}
	}
}

package com.evradex.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evradex.app.Application;

import java.util.List;

/**
 * The device's location, through android.location.LocationManager. The app must hold the location
 * permission for fixes; without it requests fail with PERMISSION_DENIED.
 */
public class LocationManager {

	private static LocationManager instance;

	private LocationManager() {
	}

	public static synchronized LocationManager getDefault() {
		if (instance == null) {
			instance = new LocationManager();
		}
		return instance;
	}

	private static android.location.LocationManager platform() {
		return (android.location.LocationManager) Application.getCurrent().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * True when the device has a GPS or network location provider.
	 */
	public boolean isSupported() {
		android.location.LocationManager lm = platform();
		if (lm == null) {
			return false;
		}
		List<String> providers = lm.getAllProviders();
		return providers.contains(android.location.LocationManager.GPS_PROVIDER)
				|| providers.contains(android.location.LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * True when the user has location turned on in the device settings.
	 */
	public boolean isLocationEnabledByUser() {
		android.location.LocationManager lm = platform();
		return lm != null && lm.isLocationEnabled();
	}

	/**
	 * The most recent fix known to any provider, or null.
	 */
	public Location getLastKnownLocation() {
		android.location.LocationManager lm = platform();
		android.location.Location best = null;
		try {
			for (String provider : lm.getProviders(true)) {
				android.location.Location l = lm.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		return best == null ? null : new Location(best.getLatitude(), best.getLongitude());
	}

	/**
	 * Asks for one fix from the best enabled provider (network, else GPS); the listener gets it, or
	 * the reason of the failure, on the UI thread.
	 */
	public void requestMyLocation(final LocationListener listener) {
		final android.location.LocationManager lm = platform();
		String provider = null;
		if (lm.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
			provider = android.location.LocationManager.NETWORK_PROVIDER;
		} else if (lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			provider = android.location.LocationManager.GPS_PROVIDER;
		}
		if (provider == null) {
			fail(listener, LocationErrorStatus.DISABLED);
			return;
		}
		try {
			lm.requestLocationUpdates(provider, 0L, 0f, new android.location.LocationListener() {
				@Override
				public void onLocationChanged(android.location.Location location) {
					lm.removeUpdates(this);
					listener.onLocationChanged(new Location(location.getLatitude(), location.getLongitude()));
				}
			}, Looper.getMainLooper());
		} catch (SecurityException e) {
			fail(listener, LocationErrorStatus.PERMISSION_DENIED);
		}
	}

	private static void fail(final LocationListener listener, final LocationErrorStatus status) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onLocationFailed(status);
			}
		});
	}
}

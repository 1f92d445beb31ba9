package com.evradex.location;

/**
 * Told of the answer to LocationManager.requestMyLocation, on the UI thread.
 */
public interface LocationListener {

	void onLocationChanged(Location location);

	void onLocationFailed(LocationErrorStatus status);
}

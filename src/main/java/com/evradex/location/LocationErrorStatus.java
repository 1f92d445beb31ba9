package com.evradex.location;

/**
 * Why no location could be given.
 */
public enum LocationErrorStatus {
	/** The app may not use the location. */
	PERMISSION_DENIED,
	/** No location provider is enabled. */
	DISABLED
}

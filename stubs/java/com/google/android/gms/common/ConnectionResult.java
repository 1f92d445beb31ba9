/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (play-services-basement): not the
 * real library; only the status codes that GoogleApiAvailability answers.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

	public static final int SUCCESS = 0;

	public static final int SERVICE_DISABLED = 3;

	private ConnectionResult() {
	}
}

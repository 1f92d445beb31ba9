/*
 * Stand-in for com.google.android.gms.common.api.ApiException (play-services-base): not the real
 * library. It carries only the status code (the real one carries a Status).
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

	private final int statusCode;

	public ApiException(int statusCode) {
		super(statusCode + ": ");
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}

package com.evradex.json;

/**
 * Thrown when JSON text cannot be read or a value cannot be stored or found.
 */
public class JSONException extends Exception {

	public JSONException(String message) {
		super(message);
	}

	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}

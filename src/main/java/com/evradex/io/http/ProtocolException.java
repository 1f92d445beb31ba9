package com.evradex.io.http;

/**
 * Thrown for an unknown HTTP method.
 */
public class ProtocolException extends Exception {

	public ProtocolException(String message) {
		super(message);
	}
}

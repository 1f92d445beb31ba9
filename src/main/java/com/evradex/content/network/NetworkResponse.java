package com.evradex.content.network;

/**
 * What the server answered: the HTTP status and the body.
 */
public class NetworkResponse {

	private final int statusCode;
	private final byte[] data;

	public NetworkResponse(int statusCode, byte[] data) {
		this.statusCode = statusCode;
		this.data = data;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public byte[] getData() {
		return data;
	}
}

package com.evradex.io.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The answer of one HttpRequest: status, body and, on failure, the exception.
 */
public class HttpResponse {

	/** The body length the server announced, -1 when unknown. */
	public int contentLength = -1;
	/** The body (the error body for an HTTP error), or null when none was read. */
	public byte[] data;

	private final HttpRequest request;
	private int statusCode = -1;
	private Exception failure;

	public HttpResponse(HttpRequest request) {
		this.request = request;
	}

	/**
	 * Records the status of the connected request.
	 */
	public void setSuccess(HttpURLConnection connection) throws IOException {
		statusCode = connection.getResponseCode();
	}

	public void setFailure(Exception e) {
		failure = e;
	}

	/**
	 * True when no exception occurred and the status is 2xx.
	 */
	public boolean isSuccess() {
		return failure == null && statusCode >= 200 && statusCode < 300;
	}

	/**
	 * The HTTP status, or -1 when none was received (no connection, timeout...).
	 */
	public int getStatusCode() {
		return statusCode;
	}

	public Exception getFailure() {
		return failure;
	}

	public HttpRequest getRequest() {
		return request;
	}

	/**
	 * The body as a stream (empty when there is none).
	 */
	public InputStream getDataStream() {
		return new ByteArrayInputStream(data != null ? data : new byte[0]);
	}
}

package com.evradex.content;

import com.evradex.content.network.NetworkResponse;
import com.evradex.event.ErrorEvent;

/**
 * A ContentQuery that failed, sent under TYPE with the query as source. The value is the cause (an
 * exception) when there is one.
 */
public class ContentError extends ErrorEvent {

	public static final String TYPE = "com.evradex.content.ContentError";

	private final NetworkResponse networkResponse;
	private final boolean noConnection;

	/**
	 * @param networkResponse
	 *            the server's answer, or null when none came
	 * @param noConnection
	 *            true when the server could not be reached
	 */
	public ContentError(ContentQuery query, NetworkResponse networkResponse, boolean noConnection, Throwable cause) {
		super(query, cause, TYPE);
		this.networkResponse = networkResponse;
		this.noConnection = noConnection;
	}

	public NetworkResponse getNetworkResponse() {
		return networkResponse;
	}

	public boolean isNoConnectionError() {
		return noConnection;
	}

	@Override
	public boolean isContentErrorEvent() {
		return true;
	}
}

package com.evradex.io.http;

/**
 * Receives the answer of HttpRequest.executeAsync, on the background thread that ran the request.
 */
public interface HttpListener {

	void onHttpResponse(HttpRequest request, HttpResponse response);
}

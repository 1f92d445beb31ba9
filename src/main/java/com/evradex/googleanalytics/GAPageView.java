package com.evradex.googleanalytics;

/**
 * A page (screen) view, named by its uri.
 */
public class GAPageView {

	private final String uri;

	public GAPageView(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}
}

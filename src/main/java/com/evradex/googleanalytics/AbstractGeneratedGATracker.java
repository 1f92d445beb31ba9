package com.evradex.googleanalytics;

public abstract class AbstractGeneratedGATracker {

	/**
	 * No-op defaults; GATracker overrides both.
	 */
	public void startSession() { }

	public void trackPageView(GAPageView gaPageView) { }
}

/*
 * Sends analytics hits through the Google Analytics SDK. getTracker wraps a new SDK tracker for a
 * tracking id, and the track methods turn app events, page views and session starts into SDK hits
 * sent on that tracker.
 */
package com.evradex.googleanalytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evradex.app.Application;
import com.evradex.platform.SpecificUtils;

public class GATracker extends AbstractGeneratedGATracker {

	private Tracker nativeTracker;

	private GATracker(Tracker nativeTracker) {
		this.nativeTracker = nativeTracker;
	}

	/**
	 * Synchronized, but each call still creates a new SDK tracker and wrapper; the GoogleAnalytics
	 * instance comes from the platform application object behind the current app.
	 */
	public synchronized static GATracker getTracker(String trackingId) {
		GoogleAnalytics googleAnalytics = GoogleAnalytics
				.getInstance(SpecificUtils.getSpecificApplication(Application.getCurrent()));
		googleAnalytics.getLogger().setLogLevel(0);
		Tracker t = googleAnalytics.newTracker(trackingId);
		return new GATracker(t);
	}

	public void trackEvent(GAEvent event) {
		HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
				.setCategory(event.getCategory())
				.setAction(event.getAction())
				.setLabel(event.getLabel());
		// the value is optional
		if (event.getValue() != null) {
			// The value is boxed, so null means absent; when present, it is converted with
			// longValue().
			builder.setValue(event.getValue().longValue());
		}
		nativeTracker.send(builder.build());
	}

	@Override
	public void trackPageView(GAPageView gaPageView) {
		// The screen name stays set on the tracker, so later hits also carry it until the next
		// page view replaces it.
		nativeTracker.setScreenName(gaPageView.getUri());
		nativeTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void startSession() {
		// Sends a fixed UX/appstart event with value 0 that asks the SDK to start a new session.
		nativeTracker.send(new HitBuilders.EventBuilder()
				.setCategory("UX")
				.setAction("appstart")
				.setLabel(null)
				.setValue(0)
				.setNewSession()
				.setNewSession()
				.build());
	}
}

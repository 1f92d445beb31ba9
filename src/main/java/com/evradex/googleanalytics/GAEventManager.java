package com.evradex.googleanalytics;

import fr.raltafen.crousmobile.model.Region;

/**
 * The app's analytics: screen views and user actions, sent through one {@link GATracker} whose
 * session starts when the manager is created. Page uris and event labels start with the region id.
 */
public class GAEventManager {

	/** Placeholder: the app's Google Analytics property id is not part of the sources. */
	private static final String TRACKING_ID = "YOUR_GA_TRACKING_ID";

	private static GAEventManager instance;

	private final GATracker tracker;

	private GAEventManager() {
		tracker = GATracker.getTracker(TRACKING_ID);
		tracker.startSession();
	}

	public static synchronized GAEventManager getInstance() {
		if (instance == null) {
			instance = new GAEventManager();
		}
		return instance;
	}

	/** Page view "/&lt;regionId&gt;/&lt;screenName&gt;". */
	public void traceScreenDisplayed(int regionId, String screenName) {
		tracker.trackPageView(new GAPageView("/" + regionId + "/" + screenName));
	}

	/** The user chose the region (Crous); the value is its id. */
	public void traceChangeCrous(Region region) {
		tracker.trackEvent(new GAEvent("Crous", "change", region.getName(), (long) region.getId()));
	}

	/** A favourite was added or removed; the label is "&lt;regionId&gt;/&lt;title&gt;". */
	public void traceFavourite(int regionId, String title) {
		tracker.trackEvent(new GAEvent("Favourite", "toggle", regionId + "/" + title, null));
	}

	/** The screen was shared by e-mail; the label is "&lt;regionId&gt;/&lt;screenName&gt;". */
	public void traceShareEmail(int regionId, String screenName) {
		tracker.trackEvent(new GAEvent("Share", "email", regionId + "/" + screenName, null));
	}
}

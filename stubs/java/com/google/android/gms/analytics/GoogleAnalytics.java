package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Analytics (play-services-analytics): not the real SDK; nothing is sent over
 * the network. One instance per process; it keeps every tracker it created so that tests can read
 * the hits they recorded (getTrackers(), Tracker.getSentHits()).
 */
public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Logger logger = new Logger();
	private final List<Tracker> trackers = new ArrayList<>();

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}

	public synchronized Tracker newTracker(String trackingId) {
		Tracker tracker = new Tracker(trackingId);
		trackers.add(tracker);
		return tracker;
	}

	/** Every tracker created so far, oldest first. */
	public synchronized List<Tracker> getTrackers() {
		return Collections.unmodifiableList(new ArrayList<>(trackers));
	}
}

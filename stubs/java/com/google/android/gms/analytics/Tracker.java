package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker: not the real SDK. send records each hit (the map of a
 * HitBuilders builder, plus "trackingId" and, once set, "screenName") in a list that tests read with
 * getSentHits().
 */
public class Tracker {

	private final String trackingId;
	private String screenName;
	private final List<Map<String, String>> sentHits = new ArrayList<>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public String getTrackingId() {
		return trackingId;
	}

	/** Applies to every later hit of this tracker. */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<>(params);
		hit.put("trackingId", trackingId);
		if (screenName != null)
			hit.put("screenName", screenName);
		sentHits.add(Collections.unmodifiableMap(hit));
	}

	public synchronized List<Map<String, String>> getSentHits() {
		return Collections.unmodifiableList(new ArrayList<>(sentHits));
	}
}

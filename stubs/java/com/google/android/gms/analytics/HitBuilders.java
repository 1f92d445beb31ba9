package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders: not the real SDK. build() gives the hit's fields:
 * "hitType" ("event" or "screenview"), and for events "category", "action", "label", "value" (only
 * those set, null values left out) and "sessionControl" = "start" after setNewSession().
 */
public class HitBuilders {

	public static class EventBuilder {
		private final Map<String, String> fields = new HashMap<>();

		public EventBuilder() {
			fields.put("hitType", "event");
		}

		private EventBuilder set(String key, String value) {
			if (value == null)
				fields.remove(key);
			else
				fields.put(key, value);
			return this;
		}

		public EventBuilder setCategory(String category) {
			return set("category", category);
		}

		public EventBuilder setAction(String action) {
			return set("action", action);
		}

		public EventBuilder setLabel(String label) {
			return set("label", label);
		}

		public EventBuilder setValue(long value) {
			return set("value", Long.toString(value));
		}

		public EventBuilder setNewSession() {
			return set("sessionControl", "start");
		}

		public Map<String, String> build() {
			return new HashMap<>(fields);
		}
	}

	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			Map<String, String> fields = new HashMap<>();
			fields.put("hitType", "screenview");
			return fields;
		}
	}
}

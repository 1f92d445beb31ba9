package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal's OSNotification: not the real SDK; the fields of a payload given to
 * OneSignal.deliver.
 */
public class OSNotification {

	private final String title;
	private final String body;
	private final String sound;
	private final JSONObject additionalData;

	OSNotification(JSONObject payload) {
		title = payload.optString("title", null);
		body = payload.optString("body", null);
		sound = payload.optString("sound", null);
		additionalData = payload.optJSONObject("additionalData");
	}

	/** Null when the payload had none. */
	public JSONObject getAdditionalData() {
		return additionalData;
	}

	public String getBody() {
		return body;
	}

	public String getSound() {
		return sound;
	}

	public String getTitle() {
		return title;
	}
}

package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage: not the real SDK. Built from the extras of the intent that
 * FirebaseMessagingService is started with: the extras "notification.title" and
 * "notification.body" make the notification part (none when both are absent); every other String
 * extra is a data pair, except the service's own keys ("message_type", "token", "error").
 */
public class RemoteMessage {

	public static final String EXTRA_TITLE = "notification.title";
	public static final String EXTRA_BODY = "notification.body";

	/** The notification part of a message. */
	public static class Notification {
		private final String title;
		private final String body;

		Notification(String title, String body) {
			this.title = title;
			this.body = body;
		}

		public String getTitle() {
			return title;
		}

		public String getBody() {
			return body;
		}
	}

	private final Map<String, String> data = new HashMap<>();
	private final Notification notification;

	public RemoteMessage(Bundle extras) {
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			if (value instanceof String && !key.startsWith("notification.")
					&& !key.equals(FirebaseMessagingService.EXTRA_MESSAGE_TYPE)
					&& !key.equals(FirebaseMessagingService.EXTRA_TOKEN)
					&& !key.equals(FirebaseMessagingService.EXTRA_ERROR))
				data.put(key, (String) value);
		}
		String title = extras.getString(EXTRA_TITLE);
		String body = extras.getString(EXTRA_BODY);
		notification = title == null && body == null ? null : new Notification(title, body);
	}

	public Map<String, String> getData() {
		return Collections.unmodifiableMap(data);
	}

	/** Null for a data-only message. */
	public Notification getNotification() {
		return notification;
	}
}

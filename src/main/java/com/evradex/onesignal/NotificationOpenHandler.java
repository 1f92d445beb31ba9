package com.evradex.onesignal;

import com.evradex.json.JSONObject;

/**
 * Receives a push notification opened by the user (or shown while the app is in the foreground):
 * its message and its additional data, with "title" and "sound" added when present.
 */
public interface NotificationOpenHandler {

	void notificationOpened(String message, JSONObject additionalData);
}

package com.onesignal;

/** Stand-in for OneSignal's OSNotificationOpenedResult: not the real SDK; wraps the opened notification. */
public class OSNotificationOpenedResult {

	private final OSNotification notification;

	OSNotificationOpenedResult(OSNotification notification) {
		this.notification = notification;
	}

	public OSNotification getNotification() {
		return notification;
	}
}

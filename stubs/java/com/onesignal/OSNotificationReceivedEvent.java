package com.onesignal;

/** Stand-in for OneSignal's OSNotificationReceivedEvent: not the real SDK; wraps the notification received in the foreground. */
public class OSNotificationReceivedEvent {

	private final OSNotification notification;

	OSNotificationReceivedEvent(OSNotification notification) {
		this.notification = notification;
	}

	public OSNotification getNotification() {
		return notification;
	}
}

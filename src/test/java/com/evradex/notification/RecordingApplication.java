/*
 * The real app, extended for tests. Each push and local notification callback first runs as usual,
 * then what it received is appended to a public list the tests read, for example
 * localNotifications in LocalNotificationTest.
 */
package com.evradex.notification;

import com.evradex.notification.push.PushMessage;

import fr.raltafen.crousmobile.CrousMobile;

import java.util.ArrayList;
import java.util.List;

/** The app, recording what the framework hands to its push and local notification callbacks. */
public class RecordingApplication extends CrousMobile {

	public final List<String> registrations = new ArrayList<>();
	public final List<PushMessage> pushMessages = new ArrayList<>();
	public final List<Notification> localNotifications = new ArrayList<>();

	@Override
	public void doPushRegistrationChanged(int status, String value) {
		super.doPushRegistrationChanged(status, value);
		// Kept as "status value" strings, so that one string check covers both arguments.
		registrations.add(status + " " + value);
	}

	@Override
	public void doPushMessageReceived(PushMessage message) {
		super.doPushMessageReceived(message);
		pushMessages.add(message);
	}

	@Override
	public void doLocalNotificationReceived(Notification notification) {
		super.doLocalNotificationReceived(notification);
		localNotifications.add(notification);
	}
}

/*
 * Reads a notification stored as JSON in WorkManager input data, passes it to the default
 * NotificationManager, and reports the outcome to the callback; any exception in that chain,
 * including one thrown by notify, ends in onError.
 */
package com.evradex.notification.local;

import androidx.work.Data;

import com.evradex.app.ServiceCallback;
import com.evradex.mad.DoNotObfuscate;
import com.evradex.notification.Notification;
import com.evradex.notification.NotificationManager;

public class LocalNotificationService implements DoNotObfuscate {

	public void performNotificationService (ServiceCallback cb, Data data) {
		try {
			Notification notification=extractNotification(data.getString(NotificationManager.EXTRA_NOTIFICATION));
			NotificationManager.getDefault().notify(notification);
			cb.onSuccess();
		} catch (Exception e) {
			cb.onError();
		}
	}
	
	/**
	 * Returns null when the string is absent and also when it is not valid JSON; in the second
	 * case the parse error is only printed.
	 */
	private Notification extractNotification (String notifJSON) {
		Notification notification=null;
		if (notifJSON!=null) {
			try {
				notification = new Notification(new org.json.JSONObject(notifJSON));
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
		}
		return notification;
	}

}

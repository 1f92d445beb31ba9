/*
 * Receives Firebase Cloud Messaging events and forwards them to PushServiceManager. A new token is
 * stored with the app version. It is reported as a registration when no earlier ID existed or the
 * ID is unchanged, and as an ID change otherwise. Incoming messages reach the application only
 * while it is in the foreground, and send errors are reported as registration failures.
 */
package com.evradex.notification.push;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evradex.app.Application;
import com.evradex.mad.DoNotObfuscate;
import com.evradex.util.StringUtils;

public class FCMPushService extends FirebaseMessagingService implements DoNotObfuscate {
	private static final String TAG = "FCMPushService";

	@Override
	public void onNewToken(String token) {
		Log.i(TAG, "Firebase registration token: " + token);
		PushServiceManager instance=PushServiceManager.getDefault();
		// The previous ID must be read before storing the new token, because afterwards
		// getCurrentID would return the new token.
		String previousId=instance.getCurrentID();
		PushServiceManager.storeRegistrationId(Application.getCurrent(), token);
		if (StringUtils.isNullOrEmpty(previousId)||previousId.equals(token))
			instance.callBackRegistered(token);
		else
			instance.callBackChangeId(token);
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		// A data-only message has no notification part, so it has no title or body.
		RemoteMessage.Notification notification=message.getNotification();
		// The title becomes the alert action and the body the alert message, following the
		// constructor's parameter order.
		PushMessage pushMessage=new PushMessage(notification==null ? null : notification.getTitle(), notification==null ? null : notification.getBody(), message.getData());
		PushServiceManager instance=PushServiceManager.getDefault();
		// A message that arrives while the app is in the background is not passed on.
		if (Application.getCurrent().isForeground()){
			if (instance!=null)
				instance.callbackPushMessage(pushMessage);
		}
	}

	@Override
	public void onSendError(String s, Exception e) {
		Log.i(TAG, "Received error: " + s);
		PushServiceManager instance=PushServiceManager.getDefault();
		if (instance!=null)
			instance.callbackFailure(s);
	}

	@Override
	public void onDeletedMessages() {

	}
}

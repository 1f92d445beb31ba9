package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's FirebaseMessagingService: not the real SDK; nothing comes from Google's
 * servers. A message reaches it as an intent given to startService (in tests: Robolectric's
 * buildService(cls, intent).create().startCommand(0, 1)): the extra "message_type" picks the
 * callback — "new_token" (extra "token") → onNewToken, "deleted_messages" → onDeletedMessages,
 * "send_error" (extra "error") → onSendError, anything else or absent → onMessageReceived with a
 * RemoteMessage built from the extras.
 */
public abstract class FirebaseMessagingService extends Service {

	public static final String EXTRA_MESSAGE_TYPE = "message_type";
	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_ERROR = "error";
	public static final String TYPE_NEW_TOKEN = "new_token";
	public static final String TYPE_DELETED = "deleted_messages";
	public static final String TYPE_SEND_ERROR = "send_error";

	public void onNewToken(String token) {
	}

	public void onMessageReceived(RemoteMessage message) {
	}

	public void onDeletedMessages() {
	}

	public void onSendError(String messageId, Exception exception) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getExtras() != null) {
			String type = intent.getStringExtra(EXTRA_MESSAGE_TYPE);
			if (TYPE_NEW_TOKEN.equals(type))
				onNewToken(intent.getStringExtra(EXTRA_TOKEN));
			else if (TYPE_DELETED.equals(type))
				onDeletedMessages();
			else if (TYPE_SEND_ERROR.equals(type)) {
				String error = intent.getStringExtra(EXTRA_ERROR);
				onSendError(error, new Exception(error));
			} else
				onMessageReceived(new RemoteMessage(intent.getExtras()));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

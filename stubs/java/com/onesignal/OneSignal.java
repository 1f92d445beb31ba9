package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;

/**
 * Stand-in for the OneSignal 4.x SDK: not the real SDK; no server is contacted. It keeps this
 * device's tags in memory (sendTags adds or overwrites, deleteTags removes, getTags answers a copy
 * of the current tags on the main looper) and hands notifications given to {@link #deliver} to the
 * registered handlers. As the SDK does when a tap starts the app, an opened notification delivered
 * before any opened handler is set is held and handed to the first one set.
 */
public class OneSignal {

	public interface OSGetTagsHandler {
		void tagsAvailable(JSONObject tags);
	}

	public interface OSNotificationOpenedHandler {
		void notificationOpened(OSNotificationOpenedResult result);
	}

	public interface OSNotificationWillShowInForegroundHandler {
		void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
	}

	private static Context context;
	private static String appId;
	private static OSNotificationOpenedHandler openedHandler;
	private static OSNotificationWillShowInForegroundHandler foregroundHandler;
	private static OSNotificationOpenedResult heldOpened;
	/** Tag values are kept as strings. */
	private static final JSONObject tags = new JSONObject();

	public static void initWithContext(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static void setAppId(String id) {
		appId = id;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
		openedHandler = handler;
		if (handler != null && heldOpened != null) {
			OSNotificationOpenedResult held = heldOpened;
			heldOpened = null;
			handler.notificationOpened(held);
		}
	}

	public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
		foregroundHandler = handler;
	}

	public static void sendTags(JSONObject keyValues) {
		synchronized (tags) {
			for (Iterator<String> it = keyValues.keys(); it.hasNext();) {
				String key = it.next();
				try {
					tags.put(key, String.valueOf(keyValues.get(key)));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public static void deleteTags(Collection<String> keys) {
		synchronized (tags) {
			for (String key : keys)
				tags.remove(key);
		}
	}

	/** The handler gets, on the main looper, a copy of the tags as they are when it runs. */
	public static void getTags(final OSGetTagsHandler handler) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handler.tagsAvailable(currentTags());
			}
		});
	}

	/** A copy of the tags held now (for tests). */
	public static JSONObject currentTags() {
		synchronized (tags) {
			try {
				return new JSONObject(tags.toString());
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Stand-in entry point: delivers a notification built from a JSON payload
	 * {"title", "body", "sound", "additionalData": {...}} (every key optional) to the
	 * will-show-in-foreground handler, then, if opened, to the opened handler (held while none is
	 * set). Runs on the caller's thread.
	 */
	public static OSNotification deliver(String jsonPayload, boolean opened) {
		OSNotification notification;
		try {
			notification = new OSNotification(new JSONObject(jsonPayload));
		} catch (JSONException e) {
			throw new IllegalArgumentException("bad notification payload: " + jsonPayload, e);
		}
		if (foregroundHandler != null)
			foregroundHandler.notificationWillShowInForeground(new OSNotificationReceivedEvent(notification));
		if (opened && openedHandler != null)
			openedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
		else if (opened)
			heldOpened = new OSNotificationOpenedResult(notification);
		return notification;
	}
}

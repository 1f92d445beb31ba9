package com.evradex.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A local notification: id, title, message and a free "extras" string. It is stored and handed to
 * WorkManager as its JSON (toJSONObject / new Notification(json)). The internal id names the
 * posted notification and its scheduled work; it defaults to the id.
 */
public class Notification {

	private final int id;
	private final int internalId;
	private final String title;
	private final String message;
	private final String extras;

	public Notification(JSONObject json) {
		id = json.optInt("id");
		internalId = json.optInt("internalId", id);
		title = json.optString("title", null);
		message = json.optString("message", null);
		extras = json.optString("extras", null);
	}

	public int getId() {
		return id;
	}

	public int getInternalId() {
		return internalId;
	}

	public String getExtras() {
		return extras;
	}

	public JSONObject toJSONObject() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("internalId", internalId);
			json.putOpt("title", title);
			json.putOpt("message", message);
			json.putOpt("extras", extras);
		} catch (JSONException e) {
			// put only fails for non-finite numbers
			throw new IllegalStateException(e);
		}
		return json;
	}

	/**
	 * A status-bar notification on the framework's channel, with the application icon; a tap
	 * opens the application's launcher activity with this notification's JSON as extra.
	 */
	public android.app.Notification toNative(Context context) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationManager.NOTIFICATION_CHANNEL_ID)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(title)
				.setContentText(message)
				.setAutoCancel(true);
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.putExtra(NotificationManager.EXTRA_NOTIFICATION, toJSONObject().toString());
			builder.setContentIntent(PendingIntent.getActivity(context, internalId, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		return builder.build();
	}
}

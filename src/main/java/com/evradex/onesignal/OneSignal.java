/*
 * Bridges the OneSignal SDK to the app's own JSON types. init sets up the SDK with the current
 * application and an app ID. It then routes both opened notifications and notifications about to
 * show in the foreground through one helper, which adds the title and sound to the additional data
 * and passes the body and that object to the caller's handler. Sending and fetching tags convert
 * between org.json and com.evradex.json by going through a string, and deletion passes the
 * collection straight to the SDK.
 */
package com.evradex.onesignal;

import com.evradex.app.Application;
import com.evradex.json.JSONException;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;

import java.util.Collection;

import org.json.JSONObject;

public class OneSignal extends AbstractGeneratedOneSignal {

    /**
     * The first parameter is not used; the second is passed to setAppId.
     */
    public static void init(String gmailId, String apiKey, final NotificationOpenHandler handler) {
        com.onesignal.OneSignal.initWithContext(Application.getCurrent());
        com.onesignal.OneSignal.setAppId(apiKey);

        com.onesignal.OneSignal.setNotificationOpenedHandler(new com.onesignal.OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {
                handleNotification(result.getNotification(), handler);
            }
        });
        com.onesignal.OneSignal.setNotificationWillShowInForegroundHandler(new com.onesignal.OneSignal.OSNotificationWillShowInForegroundHandler() {
            @Override
            public void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent) {
                // The handler gets the same arguments here as for an opened notification, so it
                // cannot tell the two cases apart.
                handleNotification(notificationReceivedEvent.getNotification(), handler);
            }
        });
    }

    private static void handleNotification(OSNotification notification, NotificationOpenHandler handler) {
        try {
            JSONObject jsonObject=null;
            if (notification.getAdditionalData()!=null)
                jsonObject=notification.getAdditionalData();
            else
                jsonObject=new JSONObject();

            // put replaces any existing title or sound entry, so the notification's own values
            // take precedence over same-named keys in the additional data.
            if (notification.getTitle()!=null)
                jsonObject.put("title", notification.getTitle());
            if (notification.getSound()!=null)
                jsonObject.put("sound",notification.getSound());
            String message = notification.getBody();

            // Converted through a string because the handler takes com.evradex.json.JSONObject.
            // On any JSON error the handler is not called.
            handler.notificationOpened(message, new com.evradex.json.JSONObject(jsonObject.toString()));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }


    public static void sendTags(com.evradex.json.JSONObject userTags) {
        try {
            // If the tags cannot be converted, the error is printed and nothing is sent.
            JSONObject tags = new JSONObject(userTags.toString());

            com.onesignal.OneSignal.sendTags(tags);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public static void getTags(final GetTagsHandler handler) {
        com.onesignal.OneSignal.getTags(new com.onesignal.OneSignal.OSGetTagsHandler() {
            @Override
            public void tagsAvailable(JSONObject tags) {
                try {
                    // A null tag object from the SDK reaches the handler as null; if conversion
                    // fails, the handler is not called at all.
                    com.evradex.json.JSONObject userTags = tags != null ? new com.evradex.json.JSONObject(tags.toString()) : null;
                    handler.tagsAvailable(userTags);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void deleteTags(Collection tags){
        com.onesignal.OneSignal.deleteTags(tags);
    }
}

package com.evradex.onesignal;

import java.util.Collection;

import com.evradex.json.JSONObject;

public abstract class AbstractGeneratedOneSignal {

    /**
     * No-op defaults; OneSignal hides each with its own static method.
     */
    static public void init(String gmailId, String apiKey, NotificationOpenHandler handler) { }

    static public void sendTags(JSONObject userTags) { }

    static public void getTags(GetTagsHandler handler) { }

    static public void deleteTags(Collection tags) { }
}

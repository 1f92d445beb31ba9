/*
 * Holds a push message as an optional title and body, plus its data payload as a JSON string. The
 * map constructor serializes the map directly. The Bundle constructor converts the bundle to JSON,
 * including nested bundles, then strips keys beginning with "google." and the analytics,
 * collapse-key and sender entries. The sound, badge and payload getters return fixed defaults.
 */
package com.evradex.notification.push;

import android.os.Bundle;
import android.util.Log;

import com.evradex.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PushMessage {
    /**
     * The constants below can be used here because they are compile-time String constants
     * referenced by qualified name, so their values are inlined rather than read during static
     * initialization.
     */
    private static final List<String> NOT_DATA_JSON_KEY = Arrays.asList(PushMessage.JSON_ANALYTICS_DATA, PushMessage.JSON_COLLAPSE_KEY, PushMessage.JSON_FROM);
    public static final String JSON_COLLAPSE_KEY = "collapse_key";
    private static final String JSON_ANALYTICS_DATA = "gcm.n.analytics_data";
    private static final String JSON_FROM = "from";
    private static final String TAG = "PushMessage";

    protected String alertMessage;
	protected String alertAction;
	protected String data;



    public String getAlertAction()
	{
		return alertAction;
	}
	
	public String getAlertMessage()
	{
		return alertMessage;
	}

	public String getData()
	{
		return data;
	}

    public PushMessage(String payload) {

    }

	public PushMessage(String alertAction, String alertMessage, Map data)
	{
		this.alertAction = alertAction;
		this.alertMessage = alertMessage;
		// Hashtable rejects null keys and values, so a map containing either throws
		// NullPointerException here.
		Hashtable hashTable = new Hashtable<>(data);
		JSONObject jSONData = new JSONObject(hashTable);
		this.data = jSONData.toString();

	}

    public PushMessage(Bundle bundle){
        String json = convertBundleToJson(bundle).toString();
        try {
            // If parsing fails, data stays null and only the raw JSON is logged.
            data = extractData(new org.json.JSONObject(json));
        } catch (org.json.JSONException e) {
            Log.e(TAG, "Error while parsing push message: " + json);
        }
    }

    private String extractData(org.json.JSONObject json){
        // Matching keys are collected first and removed after the loop, so the key iterator is
        // never modified while it is in use.
        List<String> remEntries = new ArrayList<>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()){
            String key = iterator.next();
            if (key.startsWith("google.")){
                remEntries.add(key);
            }
        }
        for (String entry : remEntries) {
            json.remove(entry);
        }
        for (String key: NOT_DATA_JSON_KEY) {
            json.remove(key);
        }
        return json.toString();
    }

    private static org.json.JSONObject convertBundleToJson(Bundle extras) {
        org.json.JSONObject json = new org.json.JSONObject();
        Iterator<String> iterator = extras.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
				// Nested bundles are converted recursively
				Object extra = extras.get(key);
				if (extra instanceof Bundle)
					extra = convertBundleToJson((Bundle) extra);
                // A key whose value cannot be stored is logged and left out, and the conversion
                // continues with the remaining keys.
                json.put(key, extra);
            } catch (org.json.JSONException e) {
                Log.e(TAG, "Cannot parse received key " + key);
            }
        }
        return json;
    }

    public String getSound () {
        return "";
    }

    public int getBadge () {
        return 0;
    }

    public String getPayload () {
        return  "";
    }
}

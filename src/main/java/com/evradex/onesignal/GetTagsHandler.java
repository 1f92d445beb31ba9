package com.evradex.onesignal;

import com.evradex.json.JSONObject;

/**
 * Receives this device's push tags, null when there are none.
 */
public interface GetTagsHandler {

	void tagsAvailable(JSONObject tags);
}

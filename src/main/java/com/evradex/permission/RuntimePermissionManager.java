/*
 * Files each pending request under a request code, asks the system through ActivityCompat, and
 * when the activity forwards the answer, removes the request and passes it the grant results
 * outside the lock.
 */
package com.evradex.permission;

import androidx.core.app.ActivityCompat;

import com.evradex.app.ScreenActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends permission requests to the system and hands each answer to its request.
 */
public class RuntimePermissionManager {

	/** Request codes stay in 8 bits, under FragmentActivity's 16-bit limit. */
	private static final int REQUEST_CODE_MASK = 0xFF;

	private static final RuntimePermissionManager DEFAULT = new RuntimePermissionManager();

	private final Map<Integer, RuntimePermissionRequest> pending = new HashMap<Integer, RuntimePermissionRequest>();
	private int lastRequestCode;

	public static RuntimePermissionManager getDefault() {
		return DEFAULT;
	}

	synchronized void request(ScreenActivity activity, RuntimePermissionRequest request, String[] permissions) {
		// Codes run 1 to 255, then 255 + 1 = 256 masks to 0; after 256 requests a still-pending
		// request is overwritten.
		lastRequestCode = (lastRequestCode + 1) & REQUEST_CODE_MASK;
		pending.put(lastRequestCode, request);
		activity.setRuntimePermissionManager(this);
		ActivityCompat.requestPermissions(activity, permissions, lastRequestCode);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		RuntimePermissionRequest request;
		synchronized (this) {
			request = pending.remove(requestCode);
		}
		if (request != null) {
			request.onResult(grantResults);
		}
	}
}

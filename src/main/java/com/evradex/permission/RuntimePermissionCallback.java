package com.evradex.permission;

/**
 * Receives the answer to a permission request made through {@link RuntimePermissionUtil}.
 */
public interface RuntimePermissionCallback {

	void onRuntimePermissionResult(boolean granted);
}

package com.evradex.permission;

import android.content.pm.PackageManager;

/**
 * The answer to a permission request: one grant result (PackageManager.PERMISSION_*) per requested permission. An interrupted
 * request has no results and grants nothing.
 */
public class RuntimePermissionResult {

	private final int[] grantResults;

	public RuntimePermissionResult(int[] grantResults) {
		this.grantResults = grantResults;
	}

	public boolean isAllGranted() {
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return grantResults.length > 0;
	}

	public boolean isAnyGranted() {
		for (int result : grantResults) {
			if (result == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}
}

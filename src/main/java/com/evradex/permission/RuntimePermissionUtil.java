package com.evradex.permission;

import android.os.Build;

import com.evradex.app.Screen;

/**
 * Permission requests of the application's features.
 */
public class RuntimePermissionUtil {

	/**
	 * Asks for the device location; granted when precise or approximate location is allowed.
	 */
	public void requestLocationPermission(Screen screen, final RuntimePermissionCallback callback) {
		RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {
			@Override
			public void onRequestPermissionResult(RuntimePermissionResult result) {
				callback.onRuntimePermissionResult(result.isAnyGranted());
			}
		}, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION).execute(screen);
	}

	/**
	 * Asks for writing files on the external storage. From Android 10 the application writes its
	 * own files without a permission, so this is granted at once.
	 */
	public void requestStoragePermission(Screen screen, final RuntimePermissionCallback callback) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			callback.onRuntimePermissionResult(true);
			return;
		}
		RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {
			@Override
			public void onRequestPermissionResult(RuntimePermissionResult result) {
				callback.onRuntimePermissionResult(result.isAllGranted());
			}
		}, Permission.WRITE_EXTERNAL_STORAGE).execute(screen);
	}
}

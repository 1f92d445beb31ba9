/*
 * Names the Android permission strings that the framework's runtime requests use.
 */
package com.evradex.permission;

import android.Manifest;

/**
 * Android permissions that the framework requests at run time.
 */
public final class Permission {

	public static final String CAMERA = Manifest.permission.CAMERA;
	public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
	public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
	/**
	 * RuntimePermissionUtil asks for this one only below Android 10, answering true without a
	 * request from then on.
	 */
	public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	private Permission() {
	}
}

package com.evradex.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.evradex.app.Application;
import com.evradex.app.Screen;

/**
 * A request for Android permissions. Permissions already held are answered at once; otherwise the
 * system asks the user from the screen's activity and the answer comes back through
 * ScreenActivity.onRequestPermissionsResult and the {@link RuntimePermissionManager}.
 */
public final class RuntimePermissionRequest {

	/** Receives the result of the request. */
	public interface PermissionCallback {
		void onRequestPermissionResult(RuntimePermissionResult result);
	}

	private final PermissionCallback callback;
	private final String[] permissions;

	private RuntimePermissionRequest(PermissionCallback callback, String[] permissions) {
		this.callback = callback;
		this.permissions = permissions;
	}

	public static RuntimePermissionRequest newRequest(PermissionCallback callback, String... permissions) {
		return new RuntimePermissionRequest(callback, permissions);
	}

	/**
	 * Asks for the permissions from the screen's activity. With no screen, the result tells which
	 * permissions are already held.
	 */
	public void execute(Screen screen) {
		Context context = Application.getCurrent();
		int[] held = new int[permissions.length];
		boolean allHeld = true;
		for (int i = 0; i < permissions.length; i++) {
			held[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
			allHeld &= held[i] == PackageManager.PERMISSION_GRANTED;
		}
		if (allHeld || screen == null || screen.getActivity() == null) {
			onResult(held);
		} else {
			RuntimePermissionManager.getDefault().request(screen.getActivity(), this, permissions);
		}
	}

	void onResult(int[] grantResults) {
		callback.onRequestPermissionResult(new RuntimePermissionResult(grantResults));
	}
}

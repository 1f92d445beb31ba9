package com.evradex.googlesignin;

import com.evradex.app.ActivityRequestCode;

/**
 * Google sign-in: the sign-in activity result comes back with request code
 * GOOGLE_SIGN_IN_REQUEST.
 */
public final class GoogleSignIn {

	private GoogleSignIn() {
	}

	public static boolean isRequestCodeForGoogleSignIn(int requestCode) {
		return requestCode == ActivityRequestCode.GOOGLE_SIGN_IN_REQUEST.getRequestCode();
	}
}

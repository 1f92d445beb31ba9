/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth): not the
 * real library. Google sign-in is a service that is not rebuilt here, so every sign-in answer is
 * "not signed in" (ApiException with status 4, SIGN_IN_REQUIRED).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

	/** CommonStatusCodes.SIGN_IN_REQUIRED. */
	private static final int SIGN_IN_REQUIRED = 4;

	private GoogleSignIn() {
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		return Task.forException(new ApiException(SIGN_IN_REQUIRED));
	}
}

/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (play-services-auth):
 * not the real library. The stand-in never signs in, so no account is ever made.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

	public String getEmail() {
		return null;
	}

	public String getDisplayName() {
		return null;
	}
}

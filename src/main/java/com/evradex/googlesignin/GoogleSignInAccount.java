/*
 * Wraps the Play services sign-in account so that callers see only its e-mail and display name,
 * each read from it on demand.
 */
package com.evradex.googlesignin;

/**
 * A signed-in Google account.
 */
public class GoogleSignInAccount {

	private final com.google.android.gms.auth.api.signin.GoogleSignInAccount account;

	public GoogleSignInAccount(com.google.android.gms.auth.api.signin.GoogleSignInAccount account) {
		this.account = account;
	}

	public String getEmail() {
		return account.getEmail();
	}

	public String getDisplayName() {
		return account.getDisplayName();
	}
}

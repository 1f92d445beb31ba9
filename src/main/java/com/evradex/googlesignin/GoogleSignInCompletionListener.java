package com.evradex.googlesignin;

/**
 * Receives the end of a Google sign-in.
 */
public interface GoogleSignInCompletionListener {

	void onSignTaskCompleted(GoogleSignInAccount account);

	/** @param statusCode the Google API status code of the failure */
	void onSignTaskError(int statusCode);
}

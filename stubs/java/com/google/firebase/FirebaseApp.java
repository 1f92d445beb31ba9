package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp: not the real SDK; no Google services are contacted. It only
 * keeps the one default app initialised with the application context.
 */
public class FirebaseApp {

	private static FirebaseApp defaultApp;

	private final Context applicationContext;

	private FirebaseApp(Context applicationContext) {
		this.applicationContext = applicationContext;
	}

	/** Initialises the default app once; later calls return the same app. */
	public static synchronized FirebaseApp initializeApp(Context context) {
		if (defaultApp == null) {
			Context app = context.getApplicationContext();
			defaultApp = new FirebaseApp(app != null ? app : context);
		}
		return defaultApp;
	}

	public Context getApplicationContext() {
		return applicationContext;
	}
}

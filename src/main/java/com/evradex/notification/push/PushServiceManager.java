/*
 * Singleton that keeps the push registration ID in private SharedPreferences named after the
 * application's start activity, and relays registration and message events to the Application. The
 * ID is stored together with the app's versionName. When it is read back with a different version,
 * the whole preference file is cleared and an empty ID is returned. register only initializes
 * Firebase, and unregister does nothing.
 */
package com.evradex.notification.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.firebase.FirebaseApp;
import com.evradex.app.Application;
import com.evradex.util.StringUtils;

public class PushServiceManager {
	private static final String PROPERTY_REG_ID = "android_push_registration_id";
	private static final String PROPERTY_APPVERSION = "app_version";
	private static final String TAG = "PushServiceManager";
	private static PushServiceManager currentService;

	private PushServiceManager() {
	}

	public static PushServiceManager getDefault(){
		if(currentService==null)
			currentService =new PushServiceManager();
		return currentService;
	}

	public void register(){
		FirebaseApp.initializeApp(Application.getCurrent());
	}

	public void unregister(){
	}

	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getFCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		// An ID that was never stored comes back as the empty default, so the version is checked
		// only for a real ID.
		if (registrationId.isEmpty()) {
			return "";
		}
		// If the app version changed, the stored registration ID is cleared.
		String registeredVersion = prefs.getString(PROPERTY_APPVERSION, "");
		String currentVersion = getVersion();
		if (registeredVersion.equals(currentVersion)) {
			return registrationId;
		}else
			clearRegistrationId(context);
		return "";
	}

	static void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getFCMPreferences(context);
		String appVersion = getVersion();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putString(PROPERTY_APPVERSION, appVersion);
		// commit writes synchronously, so a getRegistrationId call that runs after this returns
		// sees the new ID and version.
		editor.commit();;
	}

	private void clearRegistrationId(Context context) {
		final SharedPreferences prefs = getFCMPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();;
	}

	public static String getVersion() {
		try {
			// If the package is not found, an empty version is stored or compared instead.
			return Application.getCurrent().getPackageManager().getPackageInfo(Application.getCurrent().getPackageName(), 0).versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
	
	private static SharedPreferences getFCMPreferences(Context context) {
	    // The preference file name depends on the start activity name, so changing that name makes
	    // previously stored IDs unreachable.
	    return context.getSharedPreferences(Application.getCurrent().getApplicationStartActivityName(),
                Context.MODE_PRIVATE);
	}	
	
	public String getCurrentID(){
       return StringUtils.neverEmpty(getRegistrationId(Application.getCurrent()));
    }

    public boolean isRegistered() {
		// Registered means getRegistrationId found a stored ID whose version matches the current
		// app version.
		return !StringUtils.isNullOrEmpty(getCurrentID());
	}

	// Registration event codes: 1 registered, 2 failed, 3 changed
	void callBackRegistered(String id){
        Application.getCurrent().doPushRegistrationChanged(1, id);
    }

    void callBackChangeId(String id){
        Application.getCurrent().doPushRegistrationChanged(3, id);
    }

	void callbackFailure(String s) {
		Application.getCurrent().doPushRegistrationChanged(2, s);
	}

	public void callbackPushMessage(PushMessage pushMessage) {
		Application.getCurrent().doPushMessageReceived(pushMessage);
	}
}

/*
 * Event with no source and no payload, tagged with TYPE; the static getStoreUrl returns the
 * Android store link constant, whichever platform the app runs on.
 */
package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

public class OpenURLEvent extends Event{
	private static final String TNS_IOS_URL = "https://apps.apple.com/fr/app/crous-mobile-lapp-des-crous/id1435599973?mt=8";
	private static final String TNS_ANDROID_URL = "https://play.google.com/store/apps/details?id=com.einden.crous.poitiers.android";

	public static final String TYPE = "OpenURLType";
	
	public OpenURLEvent() {
		super(null, null, TYPE);
	}

	public static String getStoreUrl() {
		return TNS_ANDROID_URL;
	}
}

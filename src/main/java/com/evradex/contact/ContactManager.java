package com.evradex.contact;

import android.content.Intent;

import com.evradex.app.ActivityRequestCode;

/**
 * Receives the result of a contact pick (request code CONTACT_PICK_REQUEST).
 */
public final class ContactManager {

	private static final ContactManager DEFAULT = new ContactManager();

	private ContactManager() {
	}

	public static ContactManager getDefault() {
		return DEFAULT;
	}

	public static boolean isRequestCodeForContact(int requestCode) {
		return requestCode == ActivityRequestCode.CONTACT_PICK_REQUEST.getRequestCode();
	}

	/**
	 * Nothing in the application starts a contact pick, so there is no one to give a result to:
	 * it is dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

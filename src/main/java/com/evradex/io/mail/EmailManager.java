package com.evradex.io.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evradex.app.Application;

/**
 * Sends mails through the device's mail applications (a chooser is shown).
 */
public class EmailManager {

	private static EmailManager instance;

	private String actionChooserTitle = "";

	private EmailManager() {
	}

	public static synchronized EmailManager getDefault() {
		if (instance == null) {
			instance = new EmailManager();
		}
		return instance;
	}

	/**
	 * True when an installed application can send mail (handles a mailto: link).
	 */
	public static boolean isEmailAvailable() {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		return !Application.getCurrent().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	public void setActionChooserTitle(String title) {
		actionChooserTitle = title;
	}

	/**
	 * Opens the chooser of mail applications with the mail filled in. Empty or blank cc and bcc
	 * are left out.
	 */
	public void send(Email email) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		if (!isBlank(email.getTo())) {
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email.getTo() });
		}
		if (!isBlank(email.getCc())) {
			intent.putExtra(Intent.EXTRA_CC, new String[] { email.getCc() });
		}
		if (!isBlank(email.getBcc())) {
			intent.putExtra(Intent.EXTRA_BCC, new String[] { email.getBcc() });
		}
		if (email.getSubject() != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
		}
		if (email.getBody() != null) {
			intent.putExtra(Intent.EXTRA_TEXT, email.getBody());
		}
		Intent chooser = Intent.createChooser(intent, actionChooserTitle);
		Context context = Application.getActivityOrContext();
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}
}

/*
 * Drives the home (up) button through the activity's support action bar. Each setter looks the bar
 * up again when called and does nothing when the theme gives no action bar.
 */
package com.evradex.app.actionbar.homeitem;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evradex.ui.menu.homeup.HomeAsUpSetter;

/**
 * The home (up) button of an activity's action bar. Its menu item id is android.R.id.home.
 */
public class HomeItem implements HomeAsUpSetter {

	private final AppCompatActivity activity;

	public HomeItem(AppCompatActivity activity) {
		this.activity = activity;
	}

	public int getItemId() {
		return android.R.id.home;
	}

	@Override
	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		ActionBar bar = activity.getSupportActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
		}
	}

	public void setIcon(Drawable icon) {
		ActionBar bar = activity.getSupportActionBar();
		if (bar != null) {
			// This replaces the up indicator drawable, the arrow shown when home-as-up is enabled,
			// not the bar's logo.
			bar.setHomeAsUpIndicator(icon);
		}
	}

	public void setDescription(String description) {
		ActionBar bar = activity.getSupportActionBar();
		if (bar != null) {
			bar.setHomeActionContentDescription(description);
		}
	}

	/**
	 * When disabled, the home button does not respond to taps.
	 */
	public void setEnabled(boolean enabled) {
		ActionBar bar = activity.getSupportActionBar();
		if (bar != null) {
			bar.setHomeButtonEnabled(enabled);
		}
	}
}

package com.evradex.app.actionbar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Title bar of applications that disable the action bar (Application.isActionBarEnabled false).
 * It drives the support action bar when the theme still has one, and does nothing otherwise.
 */
public class TitleBarLegacy extends TitleBarWithActionBar {

	public TitleBarLegacy(AppCompatActivity activity) {
		super(activity);
	}
}

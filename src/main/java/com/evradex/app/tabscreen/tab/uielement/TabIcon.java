package com.evradex.app.tabscreen.tab.uielement;

import android.graphics.drawable.Drawable;

/**
 * Icon of a tab. It is given to the native indicator when the tab is created, not on each update.
 */
public class TabIcon extends TabUIElement<Drawable> {

	/**
	 * The icon of the normal state, or null when none was set.
	 */
	public Drawable getDrawable() {
		return getNormal();
	}
}

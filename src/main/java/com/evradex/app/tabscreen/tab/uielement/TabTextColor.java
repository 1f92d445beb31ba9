/*
 * Applies a tab element's ColorStateList to the tab's text view, leaving the frame variant
 * unchanged.
 */
package com.evradex.app.tabscreen.tab.uielement;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * Colour of a tab's text.
 */
public class TabTextColor extends TabUIElement<ColorStateList> {

	@Override
	public void performUpdateTab(TextView tabText, ColorStateList color) {
		tabText.setTextColor(color);
	}
}

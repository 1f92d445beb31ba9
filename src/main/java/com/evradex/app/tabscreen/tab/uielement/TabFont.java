package com.evradex.app.tabscreen.tab.uielement;

import android.widget.TextView;

import com.evradex.graphics.Font;

/**
 * Typeface and size (sp) of a tab's text. A size of 0 or less keeps the current size.
 */
public class TabFont extends TabUIElement<Font> {

	@Override
	public void performUpdateTab(TextView tabText, Font font) {
		tabText.setTypeface(font.mAndroidTypeFace);
		if (font.getSize() > 0) {
			tabText.setTextSize(font.getSize());
		}
	}
}

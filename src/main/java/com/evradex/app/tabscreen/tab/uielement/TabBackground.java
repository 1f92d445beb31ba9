package com.evradex.app.tabscreen.tab.uielement;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * Background of the frame holding a tab item.
 */
public class TabBackground extends TabUIElement<Drawable> {

	@Override
	public void performUpdateTab(ViewGroup tabFrame, Drawable background) {
		tabFrame.setBackground(background);
	}
}

/*
 * A tab element whose values are app views. They are shown inside one vertical layout that wraps
 * its width and fills its height, and that layout's native view is what a tab indicator displays.
 */
package com.evradex.app.tabscreen.tab.uielement;

import android.view.ViewGroup;

import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

public class TabView extends TabUIElement<View> {

	private final VerticalLayout currentDisplayedView = new VerticalLayout();

	public TabView() {
		currentDisplayedView.setStretchMode(StretchMode.WRAP, StretchMode.FILL);
	}

	public android.view.View getView() {
		return currentDisplayedView.getUI();
	}

	/**
	 * Only the normal view counts here; a tab with just a selected view is still empty.
	 */
	public boolean isEmpty() {
		return getNormal() == null;
	}

	@Override
	public void setNormal(View normal) {
		super.setNormal(normal);
		currentDisplayedView.addView(normal);
	}

	@Override
	public void performUpdateTab(ViewGroup tabFrame, View tabElement) {
		super.performUpdateTab(tabFrame, tabElement);
		// Clearing first leaves exactly one child, so switching between the normal and selected
		// views replaces the shown view.
		currentDisplayedView.removeAllViews();
		currentDisplayedView.addView(tabElement);
	}
}

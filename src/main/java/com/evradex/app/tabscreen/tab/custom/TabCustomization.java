package com.evradex.app.tabscreen.tab.custom;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Changes the look of a tab item for its selected or normal state.
 */
public interface TabCustomization {

	void updateTabItem(ViewGroup tabFrame, TextView tabText, boolean isSelected);
}

package com.evradex.app.tabscreen.tab.look;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * <p>
 * In many cases the tabbar is being used only with some customized tabs. To
 * avoid underline logic messing up, we need {@linkplain OriginalTabLookReader}
 * to remember the original tabbar look.
 * </p>
 */
public class OriginalTabLookReader {

	/**
	 * Must run before any customization touches these views, or the customized look gets saved as
	 * the original.
	 */
	public OriginalTabLook readTabLook(ViewGroup tabFrame, TextView tabText) {
		OriginalTabLook tabLook = new OriginalTabLook(tabFrame.getBackground());
		// Without a text view only the background is captured.
		if (tabText != null) {
			tabLook.setTypeface(tabText.getTypeface());
			tabLook.setTextColor(tabText.getTextColors());
			tabLook.setTextSizeInPixels(tabText.getTextSize());
		}
		return tabLook;
	}
}

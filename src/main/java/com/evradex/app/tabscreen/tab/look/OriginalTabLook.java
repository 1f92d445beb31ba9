/*
 * Holds a snapshot of a tab's background and text style so that resetTabItem can put it back
 * later. The background comes in through the constructor and the text values through setters,
 * which OriginalTabLookReader fills in from live views.
 */
package com.evradex.app.tabscreen.tab.look;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

public class OriginalTabLook {
	
	private final Drawable mBackground;
	private Typeface mTypeface;
	private ColorStateList mTextColor;
	private float mTextSizeInPixels;

	OriginalTabLook(Drawable background) {
		mBackground = background;
	}
	
	public void resetTabItem(ViewGroup tabFrame, TextView tabText) {
		tabFrame.setBackgroundDrawable(mBackground);
		// Text styling is restored only when a text view is given; tabFrame itself must be
		// non-null.
		if (tabText != null) {
			tabText.setTypeface(mTypeface);
			tabText.setTextColor(mTextColor);
			// The size was read in pixels, so it is set back in pixels; the one-argument
			// setTextSize would treat it as sp and rescale it.
			tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeInPixels);
		}
	}

	public void setTypeface(Typeface typeface) {
		mTypeface = typeface;
	}

	public void setTextColor(ColorStateList textColor) {
		mTextColor = textColor;
	}

	public void setTextSizeInPixels(float textSizeInPixels) {
		mTextSizeInPixels = textSizeInPixels;
	}
}

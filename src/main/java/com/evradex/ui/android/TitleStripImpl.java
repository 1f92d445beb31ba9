package com.evradex.ui.android;

import android.graphics.Typeface;

/**
 * The native view behind a com.evradex.ui.PagerTitleStrip: the androidx title and tab strips, or
 * a SlidingTabLayout. Colours are ARGB ints.
 */
public interface TitleStripImpl
{
	android.view.View getView();

	void setTextColor(int color);

	void setSelectedTextColor(int color);

	void setTextSize(int unit, float size);

	void setTextTypeFace(Typeface typeface);

	void setTitleKeepNativeCase(boolean keepNativeCase);

	void setTabIndicatorColor(int color);

	void setDividerVisible(boolean visible);

	void setSelectedIndicatorThickness(int thickness);

	void setSelectedIndicatorPaddingLeft(int padding);

	void setSelectedIndicatorPaddingRight(int padding);

	void setSelectedIndicatorPaddingBottom(int padding);

	void setHorizontalFadingEdgeEnabled(boolean enabled);

	void setFadingEdgeLength(int length);
}

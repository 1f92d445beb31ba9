package com.evradex.app.actionbar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.evradex.app.actionbar.homeitem.HomeItem;

/**
 * The title bar of a screen activity: title, its style, a custom title view, background and the
 * home button.
 */
public interface TitleBar {

	/** Called at the start of the activity's onCreate, before the window exists. */
	void onCreate(Bundle savedInstanceState);

	/** Called when the activity title changes. */
	void onTitleChanged(CharSequence title, int color);

	HomeItem getHomeItem();

	void setTitle(String title);

	void setTitleColor(int color);

	/** @param size text size in sp */
	void setTitleTextSize(float size);

	void setTitleTypeface(Typeface typeface);

	/** Shows the view in place of the title. */
	void setTitleView(View view);

	void setBackgroundDrawable(Drawable background);

	void setVisible(boolean visible);

	void setActivityIndicatorVisible(boolean visible);
}

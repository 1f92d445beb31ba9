/*
 * Keeps the title and its colour, size and typeface in fields and rebuilds one styled title on the
 * support action bar whenever any of them changes. Every call fetches the bar again and is skipped
 * when the theme gives none.
 */
package com.evradex.app.actionbar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evradex.app.actionbar.homeitem.HomeItem;

/**
 * Title bar on the activity's AppCompat action bar. The action bar exists once the activity's
 * onCreate has run; calls made while the theme has no action bar are ignored.
 */
public class TitleBarWithActionBar implements TitleBar {

	private final AppCompatActivity activity;
	private final HomeItem homeItem;
	private CharSequence title;
	/**
	 * Integer, so null means no colour was set; an int could not tell that apart from the colour
	 * value 0.
	 */
	private Integer titleColor;
	/**
	 * The default 0, or any value of 0 or less, keeps the bar's own text size.
	 */
	private float titleTextSize;
	private Typeface titleTypeface;

	public TitleBarWithActionBar(AppCompatActivity activity) {
		this.activity = activity;
		this.homeItem = new HomeItem(activity);
	}

	protected ActionBar getActionBar() {
		return activity.getSupportActionBar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onTitleChanged(CharSequence title, int color) {
		// The title is only stored here; it is styled and shown on the bar at the next setter call
		// that runs applyTitle.
		this.title = title;
	}

	@Override
	public HomeItem getHomeItem() {
		return homeItem;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
		applyTitle();
	}

	@Override
	public void setTitleColor(int color) {
		titleColor = color;
		applyTitle();
	}

	@Override
	public void setTitleTextSize(float size) {
		titleTextSize = size;
		applyTitle();
	}

	@Override
	public void setTitleTypeface(Typeface typeface) {
		titleTypeface = typeface;
		applyTitle();
	}

	/** The title with its color, size and typeface as spans. */
	private void applyTitle() {
		ActionBar bar = getActionBar();
		// With no bar or no title yet, the style values stay in their fields and are applied once
		// a title comes through setTitle.
		if (bar == null || title == null) {
			return;
		}
		SpannableString styled = new SpannableString(title);
		int end = styled.length();
		if (titleColor != null) {
			styled.setSpan(new ForegroundColorSpan(titleColor), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (titleTextSize > 0) {
			// The size is rounded to whole units, and true makes the span read it as dip, so 17.6
			// gives 18.
			styled.setSpan(new AbsoluteSizeSpan(Math.round(titleTextSize), true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// TypefaceSpan(Typeface) exists only from API 28; on older versions the typeface is kept
		// but not applied.
		if (titleTypeface != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			styled.setSpan(new TypefaceSpan(titleTypeface), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		bar.setTitle(styled);
	}

	@Override
	public void setTitleView(View view) {
		ActionBar bar = getActionBar();
		if (bar != null) {
			bar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// The custom view is shown and the plain title is hidden, so the two do not draw over
			// each other.
			bar.setDisplayShowCustomEnabled(true);
			bar.setDisplayShowTitleEnabled(false);
		}
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		ActionBar bar = getActionBar();
		if (bar != null) {
			bar.setBackgroundDrawable(background);
		}
	}

	@Override
	public void setVisible(boolean visible) {
		ActionBar bar = getActionBar();
		if (bar != null) {
			if (visible) {
				bar.show();
			} else {
				bar.hide();
			}
		}
	}

	/**
	 * The AppCompat action bar has no progress indicator (its window feature is gone since
	 * AppCompat 21), so this does nothing.
	 */
	@Override
	public void setActivityIndicatorVisible(boolean visible) {
	}
}

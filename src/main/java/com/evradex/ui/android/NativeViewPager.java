package com.evradex.ui.android;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The native pager behind com.evradex.ui.ViewPager; title strips attach to it.
 */
public class NativeViewPager extends ViewPager
{
	public NativeViewPager(Context context)
	{
		super(context);
	}
}

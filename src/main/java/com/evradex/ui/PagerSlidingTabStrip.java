/*
 * Tab strip built on SlidingTabLayout that also acts as that layout's TabColorizer, returning one
 * indicator color and one divider color for every tab position. The view pager and the page-change
 * listener go straight to the layout. It overrides each PagerTabStrip method that touches that
 * class's CustomTabStrip field, which the protected constructor it uses leaves null.
 */
package com.evradex.ui;

import com.evradex.graphics.Color;
import com.evradex.ui.android.NativeViewPager;
import com.evradex.ui.android.SlidingTabLayout;

public class PagerSlidingTabStrip extends PagerTabStrip implements
		SlidingTabLayout.TabColorizer
{
	private SlidingTabLayout androidSlidingTabLayout;
	/**
	 * Marks that no divider color has been taken yet.
	 */
	private static final int NO_COLOR = -1;
	private int dividerColor = NO_COLOR;
	private int tabIndicatorColor;

	public PagerSlidingTabStrip()
	{
		super(new SlidingTabLayout(currentContext()));
		androidSlidingTabLayout = (SlidingTabLayout) androidView;
		setStretchMode(StretchMode.FILL, StretchMode.WRAP);

	}

	@Override
	public void attachViewPager(NativeViewPager viewPager)
	{
		androidSlidingTabLayout
		.setViewPager(viewPager);
	}
	
	@Override
	public boolean isCustom()
	{
		return true;
	}
	
	@Override
	public void setOnPageChangeListener(androidx.viewpager.widget.ViewPager.OnPageChangeListener onPageChangeListener)
	{
		androidSlidingTabLayout
		.setOnPageChangeListener(onPageChangeListener);
	}

	/**
	 * Registers this object as colorizer. The divider takes the first indicator color and keeps
	 * it: red and then blue leave the indicator blue and the divider red.
	 */
	@Override
	public void setTabIndicatorColor(Color color)
	{
		androidSlidingTabLayout
				.setCustomTabColorizer(this);
		tabIndicatorColor = color.toARGB();
		if (dividerColor == NO_COLOR)
		{
			dividerColor = tabIndicatorColor;
		}
	}

	@Override
	public void setFadingEdgeEnabled(boolean fadingEdgeEnabled)
	{
		androidSlidingTabLayout
				.setHorizontalFadingEdgeEnabled(fadingEdgeEnabled);
	}

	@Override
	public void setFadingEdgeColor(Color fadingEdgeColor)
	{
		androidSlidingTabLayout
				.setSolidColor(fadingEdgeColor.toARGB());
	}

	@Override
	public void setFadingEdgeLength(int fadingEdgeLength)
	{
		androidSlidingTabLayout
				.setFadingEdgeLength(fadingEdgeLength);
	}

	@Override
	public int getIndicatorColor(int position)
	{
		return tabIndicatorColor;
	}

	@Override
	public int getDividerColor(int position)
	{
		return dividerColor;
	}

	@Override
	public void setDrawFullUnderline(boolean drawFullUnderline)
	{
	}

}

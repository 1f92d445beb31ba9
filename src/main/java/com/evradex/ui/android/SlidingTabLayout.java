/*
 * Draws a tab bar for a NativeViewPager. setViewPager builds one TextView tab per adapter page,
 * registers a DataSetObserver that rebuilds the tabs when the adapter notifies, and adds a
 * PageListener that moves the underline and the scroll position. The listener and populateTabStrip
 * write selectedPosition and selectionOffset, which TabStrip.onDraw reads to paint the dividers
 * and the underline. Text settings are reapplied to every tab by updateTabs, while indicator
 * settings only trigger a redraw. No tabs exist until setViewPager has been called with a pager
 * whose adapter is set.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of tabs, one per page of a NativeViewPager, with the page titles of its
 * adapter. The selected tab is underlined and follows the pager as it scrolls; tapping a tab shows
 * its page. Indicator thickness and paddings are in dp.
 */
public class SlidingTabLayout extends HorizontalScrollView implements TitleStripImpl
{
	/** Gives the indicator and divider colours of each tab. */
	public interface TabColorizer
	{
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	private final TabStrip tabStrip;
	private NativeViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private TabColorizer colorizer;
	private int indicatorColor = 0xFF33B5E5;
	private int textColor = 0xFF808080;
	/**
	 * 0 means the selected tab keeps textColor like the others; see updateTabs.
	 */
	private int selectedTextColor = 0;
	private float textSize = 14;
	private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
	private Typeface typeface = Typeface.DEFAULT_BOLD;
	private boolean allCaps = true;
	private boolean dividerVisible = true;
	/**
	 * dp() works in a field initializer because the super constructor has already run, so
	 * getResources() is available.
	 */
	private int indicatorThickness = dp(3);
	private int indicatorPaddingLeft;
	private int indicatorPaddingRight;
	private int indicatorPaddingBottom;
	private int solidColor = -1;
	/**
	 * Index of the tab the underline starts at, and the fraction from 0 to 1 of the way toward the
	 * next tab; onDraw interpolates between them.
	 */
	private int selectedPosition;
	private float selectionOffset;

	private final DataSetObserver adapterObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			// Rebuilds the tabs whenever the adapter calls notifyDataSetChanged, so the tab count
			// and titles follow the pages.
			populateTabStrip();
		}
	};

	public SlidingTabLayout(Context context)
	{
		super(context);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabStrip = new TabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	private int dp(int value)
	{
		// Rounds to the nearest pixel: at density 1.5, dp(3) is 4.5, which rounds to 5, and dp(16)
		// is 24.
		return Math.round(value * getResources().getDisplayMetrics().density);
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer)
	{
		colorizer = tabColorizer;
		tabStrip.invalidate();
	}

	/** The listener hears the pager's page changes through this layout. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		pageChangeListener = listener;
	}

	/** Colour of the fading edges; -1 keeps the platform default. */
	public void setSolidColor(int color)
	{
		solidColor = color;
		invalidate();
	}

	@Override
	public int getSolidColor()
	{
		return solidColor != -1 ? solidColor : super.getSolidColor();
	}

	/** Builds one tab per page and follows the pager and its adapter from then on. */
	public void setViewPager(NativeViewPager pager)
	{
		if (viewPager != null && viewPager.getAdapter() != null)
		{
			// Unregisters from the old pager's adapter so that adapter's changes no longer rebuild
			// these tabs.
			viewPager.getAdapter().unregisterDataSetObserver(adapterObserver);
		}
		viewPager = pager;
		if (pager != null)
		{
			pager.addOnPageChangeListener(new PageListener());
			if (pager.getAdapter() != null)
			{
				pager.getAdapter().registerDataSetObserver(adapterObserver);
			}
			selectedPosition = pager.getCurrentItem();
		}
		populateTabStrip();
	}

	private void populateTabStrip()
	{
		// Old tabs go first so a rebuild never duplicates them; with no pager or adapter the strip
		// stays empty and onDraw draws nothing.
		tabStrip.removeAllViews();
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		if (adapter == null)
		{
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++)
		{
			// A final copy, so each click listener keeps its own page index.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(dp(16), dp(12), dp(16), dp(12));
			CharSequence title = adapter.getPageTitle(i);
			// A null title still gives a tab, with empty text, so tab indexes stay equal to page
			// indexes.
			tab.setText(title == null ? "" : title);
			tab.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(android.view.View v)
				{
					viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab);
		}
		// Clamps the pager's item into the tab range: with 3 pages and current item 5 it gives 2;
		// with 0 pages Math.max keeps the upper bound at 0, not -1.
		selectedPosition = Math.min(viewPager.getCurrentItem(), Math.max(0, adapter.getCount() - 1));
		selectionOffset = 0;
		updateTabs();
	}

	private void updateTabs()
	{
		for (int i = 0; i < tabStrip.getChildCount(); i++)
		{
			TextView tab = (TextView) tabStrip.getChildAt(i);
			tab.setTypeface(typeface);
			tab.setTextSize(textSizeUnit, textSize);
			tab.setAllCaps(allCaps);
			// A tab shows selectedTextColor only if it is the selected one and that colour is
			// non-zero; every other case uses textColor.
			boolean selected = i == selectedPosition && selectedTextColor != 0;
			tab.setTextColor(selected ? selectedTextColor : textColor);
		}
		tabStrip.invalidate();
	}

	private void scrollToTab(int position, float offset)
	{
		android.view.View tab = tabStrip.getChildAt(position);
		if (tab != null)
		{
			// With a tab at left 300px, 200px wide, and offset 0.25, x is 350; at density 2 it
			// scrolls to 350 - 96 = 254, and any x below 96 clamps to 0.
			int x = tab.getLeft() + Math.round(offset * tab.getWidth());
			// Keeps the selected tab a little away from the left edge.
			scrollTo(Math.max(0, x - dp(48)), 0);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			// Called many times during a swipe, so only a redraw follows; the tab text colours
			// change in onPageSelected.
			selectedPosition = position;
			selectionOffset = positionOffset;
			tabStrip.invalidate();
			scrollToTab(position, positionOffset);
			if (pageChangeListener != null)
			{
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position)
		{
			selectedPosition = position;
			selectionOffset = 0;
			// Recolours the tab texts before the outer listener hears the selection.
			updateTabs();
			scrollToTab(position, 0);
			if (pageChangeListener != null)
			{
				pageChangeListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
			if (pageChangeListener != null)
			{
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}
	}

	/** The row of tabs; draws the selection indicator and the dividers. */
	private class TabStrip extends LinearLayout
	{
		private final Paint paint = new Paint();

		TabStrip(Context context)
		{
			super(context);
			// A LinearLayout is set not to draw by default, and onDraw would never run without
			// this.
			setWillNotDraw(false);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			int count = getChildCount();
			if (count == 0)
			{
				return;
			}
			int height = getHeight();
			if (dividerVisible)
			{
				for (int i = 0; i < count - 1; i++)
				{
					android.view.View tab = getChildAt(i);
					// Each divider starts at the right edge of a tab other than the last, is 1dp
					// wide and covers the middle half of the height: for height 48, y 12 to 36.
					paint.setColor(colorizer != null ? colorizer.getDividerColor(i) : 0x20000000);
					canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + dp(1), height * 3 / 4f,
							paint);
				}
			}
			// Clamps selectedPosition to the last tab so getChildAt never gets an index past the
			// end.
			int position = Math.min(selectedPosition, count - 1);
			android.view.View tab = getChildAt(position);
			float left = tab.getLeft();
			float right = tab.getRight();
			if (selectionOffset > 0 && position < count - 1)
			{
				android.view.View next = getChildAt(position + 1);
				// Moves both edges toward the next tab: for a tab at 0..100 with the next at
				// 100..180, offset 0.5 gives left 50 and right 140.
				left += selectionOffset * (next.getLeft() - left);
				right += selectionOffset * (next.getRight() - right);
			}
			paint.setColor(colorizer != null ? colorizer.getIndicatorColor(position) : indicatorColor);
			// The underline ends indicatorPaddingBottom above the bottom, is indicatorThickness
			// tall and is inset by the left and right paddings.
			float bottom = height - indicatorPaddingBottom;
			canvas.drawRect(left + indicatorPaddingLeft, bottom - indicatorThickness,
					right - indicatorPaddingRight, bottom, paint);
		}
	}

	@Override
	public android.view.View getView()
	{
		return this;
	}

	@Override
	public void setTextColor(int color)
	{
		textColor = color;
		updateTabs();
	}

	@Override
	public void setSelectedTextColor(int color)
	{
		selectedTextColor = color;
		updateTabs();
	}

	@Override
	public void setTextSize(int unit, float size)
	{
		textSizeUnit = unit;
		textSize = size;
		updateTabs();
	}

	@Override
	public void setTextTypeFace(Typeface tf)
	{
		typeface = tf;
		updateTabs();
	}

	@Override
	public void setTitleKeepNativeCase(boolean keepNativeCase)
	{
		// Keeping the native case turns caps off.
		allCaps = !keepNativeCase;
		updateTabs();
	}

	@Override
	public void setTabIndicatorColor(int color)
	{
		indicatorColor = color;
		tabStrip.invalidate();
	}

	@Override
	public void setDividerVisible(boolean visible)
	{
		dividerVisible = visible;
		tabStrip.invalidate();
	}

	@Override
	public void setSelectedIndicatorThickness(int thickness)
	{
		// Converted to pixels here, so onDraw uses the stored pixel values as they are.
		indicatorThickness = dp(thickness);
		tabStrip.invalidate();
	}

	@Override
	public void setSelectedIndicatorPaddingLeft(int padding)
	{
		indicatorPaddingLeft = dp(padding);
		tabStrip.invalidate();
	}

	@Override
	public void setSelectedIndicatorPaddingRight(int padding)
	{
		indicatorPaddingRight = dp(padding);
		tabStrip.invalidate();
	}

	@Override
	public void setSelectedIndicatorPaddingBottom(int padding)
	{
		indicatorPaddingBottom = dp(padding);
		tabStrip.invalidate();
	}
}

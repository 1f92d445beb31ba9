package com.evradex.ui;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evradex.ui.android.NativeViewPager;
import com.evradex.ui.listeners.PageChangeListener;

import java.util.Vector;

/**
 * Horizontally swiped pages on an androidx ViewPager. The pages come from a PagerAdapter when one
 * is set, else they are the views added to the pager. A PagerTitleStrip shows the page titles:
 * a custom one (PagerSlidingTabStrip) sits above the pages, the androidx strips inside the pager.
 */
public class ViewPager extends View
{
	private final NativeViewPager nativePager;
	private final Vector<View> pages = new Vector<View>();
	private PagerAdapter pagerAdapter;
	private PagerTitleStrip titleStrip;
	private PageChangeListener pageChangeListener;

	private final androidx.viewpager.widget.PagerAdapter nativeAdapter = new androidx.viewpager.widget.PagerAdapter()
	{
		@Override
		public int getCount()
		{
			return pagerAdapter != null ? pagerAdapter.getCount() : pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View page = pagerAdapter != null ? pagerAdapter.createPage(position) : pages.get(position);
			if (page.androidView.getParent() instanceof ViewGroup)
			{
				((ViewGroup) page.androidView.getParent()).removeView(page.androidView);
			}
			container.addView(page.androidView);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			View page = (View) object;
			container.removeView(page.androidView);
			if (pagerAdapter != null)
			{
				pagerAdapter.destroyPage(position, page);
			}
		}

		@Override
		public boolean isViewFromObject(android.view.View view, Object object)
		{
			return ((View) object).androidView == view;
		}

		/** Every page is rebuilt when the data changes. */
		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return titleStrip != null ? titleStrip.getPagerTitleAt(position) : null;
		}
	};

	public ViewPager()
	{
		LinearLayout container = new LinearLayout(currentContext());
		container.setOrientation(LinearLayout.VERTICAL);
		androidView = container;
		nativePager = new NativeViewPager(currentContext());
		nativePager.setAdapter(nativeAdapter);
		nativePager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				if (pageChangeListener != null)
				{
					pageChangeListener.onPageChanged(position);
				}
			}
		});
		container.addView(nativePager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void setPagerAdapter(PagerAdapter adapter)
	{
		pagerAdapter = adapter;
		notifyDataChanged();
	}

	public void setPageChangeListener(PageChangeListener listener)
	{
		pageChangeListener = listener;
	}

	public void setPagerTitleStrip(PagerTitleStrip strip)
	{
		titleStrip = strip;
		android.view.View stripView = strip.getUI();
		if (strip.isCustom())
		{
			((LinearLayout) androidView).addView(stripView, 0, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			strip.attachViewPager(nativePager);
		}
		else
		{
			androidx.viewpager.widget.ViewPager.LayoutParams params = new androidx.viewpager.widget.ViewPager.LayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.TOP;
			nativePager.addView(stripView, params);
		}
		notifyDataChanged();
	}

	/** Rebuilds the pages (and the titles) from the adapter or the added views. */
	public void notifyDataChanged()
	{
		nativeAdapter.notifyDataSetChanged();
	}

	public int getCurrentPage()
	{
		return nativePager.getCurrentItem();
	}

	public void setCurrentPage(int page)
	{
		nativePager.setCurrentItem(page);
	}

	/** The number of pages. */
	public int getViewsCount()
	{
		return nativeAdapter.getCount();
	}

	/** Appends a page (used when no PagerAdapter is set). */
	public void addView(View page)
	{
		pages.add(page);
		notifyDataChanged();
	}

	public void removeAllViews()
	{
		pages.clear();
		notifyDataChanged();
	}

	@Override
	public void _addChild(View child)
	{
		addView(child);
	}
}

package com.evradex.ui;

import android.content.Context;
import android.widget.ListAdapter;

import com.evradex.ui.android.IAbsListView;
import com.evradex.ui.listeners.ListScrollListener;

/**
 * A vertical scrolling list on an android ListView. Rows come from a ListAdapter or from the
 * views added to it.
 */
public class ListView extends AbsListView
{
	/** The android ListView under the IAbsListView names. */
	private static class NativeListView extends android.widget.ListView implements IAbsListView
	{
		/** The fading edge colour, or -1 for the platform one. */
		private int fadingEdgeColor = -1;

		public NativeListView(Context context)
		{
			super(context);
		}

		@Override
		public ListAdapter getListAdapter()
		{
			return getAdapter();
		}

		@Override
		public void setListAdapter(ListAdapter adapter)
		{
			setAdapter(adapter);
		}

		@Override
		public void setListScrollListener(ListScrollListener listener)
		{
			setOnScrollListener(toScrollListener(listener));
		}

		@Override
		public void setFadingEdgeEnabled(boolean enabled)
		{
			setVerticalFadingEdgeEnabled(enabled);
		}

		@Override
		public void setFadingEdgeColor(int color)
		{
			fadingEdgeColor = color;
			invalidate();
		}

		@Override
		public int getSolidColor()
		{
			return fadingEdgeColor != -1 ? fadingEdgeColor : super.getSolidColor();
		}
	}

	/** Turns a ListScrollListener into a native scroll listener (null stays null). */
	public static android.widget.AbsListView.OnScrollListener toScrollListener(
			final ListScrollListener listener)
	{
		if (listener == null)
		{
			return null;
		}
		return new android.widget.AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(android.widget.AbsListView view, int scrollState)
			{
				listener.onScrollStateChanged(scrollState);
			}

			@Override
			public void onScroll(android.widget.AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
				listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
			}
		};
	}

	private final NativeListView nativeList;
	/** The theme's divider height, shown again when separators are made visible. */
	private final int dividerHeight;

	public ListView()
	{
		super(new NativeListView(currentContext()));
		nativeList = (NativeListView) androidView;
		dividerHeight = nativeList.getDividerHeight();
	}

	/** Rows are fitted to the list by AbsListAdapter when they are shown. */
	@Override
	protected void updateLayoutParamsChild(View child)
	{
	}

	@Override
	public void setSeparatorVisible(boolean visible)
	{
		nativeList.setDividerHeight(visible ? dividerHeight : 0);
	}

	/**
	 * Android lists draw no row indicator (the iOS disclosure arrow), so there is nothing to show
	 * or hide.
	 */
	public void setListIndicatorVisible(boolean visible)
	{
	}
}

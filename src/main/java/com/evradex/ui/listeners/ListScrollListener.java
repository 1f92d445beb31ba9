package com.evradex.ui.listeners;

/** Follows the scrolling of a list (same meaning as android.widget.AbsListView.OnScrollListener). */
public interface ListScrollListener
{
	void onScrollStateChanged(int scrollState);

	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}

/*
 * Declares the calls that code works through on a native list, so one type can drive different
 * list widgets. Most of the methods match members of android.view.View, ViewGroup or
 * android.widget.AbsListView by name and signature, so an AbsListView subclass that implements
 * this gets them by inheritance. The adapter, scroll listener and fading-edge enable and colour
 * calls have names of their own.
 */
package com.evradex.ui.android;

import android.graphics.drawable.Drawable;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.evradex.ui.listeners.ListScrollListener;

/**
 * The native list behind a com.evradex.ui.AbsListView: an android.widget.AbsListView subclass
 * (inside ListView and the app's grid) that also takes these calls under common names.
 */
public interface IAbsListView
{
	Drawable getSelector();

	void setSelector(int resID);

	void setSelector(Drawable selector);

	void setDescendantFocusability(int focusability);

	void setFocusable(boolean focusable);

	void setFocusableInTouchMode(boolean focusableInTouchMode);

	void setOnTouchListener(android.view.View.OnTouchListener listener);

	void setDrawSelectorOnTop(boolean onTop);

	void setClipToPadding(boolean clipToPadding);

	int pointToPosition(int x, int y);

	int getFirstVisiblePosition();

	/**
	 * The index counts visible children, so adapter position p is child p minus
	 * getFirstVisiblePosition().
	 */
	android.view.View getChildAt(int index);

	int getScrollX();

	int getScrollY();

	void setOnItemClickListener(AdapterView.OnItemClickListener listener);

	ListAdapter getListAdapter();

	void setListAdapter(ListAdapter adapter);

	void setFastScrollEnabled(boolean enabled);

	void setVerticalScrollBarEnabled(boolean enabled);

	void setHorizontalScrollBarEnabled(boolean enabled);

	void setListScrollListener(ListScrollListener listener);

	void setFadingEdgeEnabled(boolean enabled);

	void setFadingEdgeColor(int color);

	void setFadingEdgeLength(int length);
}

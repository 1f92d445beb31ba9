package com.evradex.ui;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.Vector;

/**
 * A horizontally scrolling row of the views of a ListAdapter, on an android HorizontalScrollView.
 * It suits short lists: every item is built, and notifyDataChanged rebinds them all.
 */
public class HorizontalListView extends View
{
	private final HorizontalScrollView scrollView;
	private final LinearLayout row;
	private final Vector<View> items = new Vector<View>();
	private final Vector<Integer> itemTypes = new Vector<Integer>();
	private ListAdapter listAdapter;
	private ItemTypeAdapter typeAdapter;

	public HorizontalListView()
	{
		scrollView = new HorizontalScrollView(currentContext());
		scrollView.setClipToPadding(false);
		row = new LinearLayout(currentContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		scrollView.addView(row);
		androidView = scrollView;
	}

	public void setListAdapter(ListAdapter adapter)
	{
		listAdapter = adapter;
		notifyDataChanged();
	}

	/** Items of different types are never reused for each other. */
	public void setItemTypeAdapter(ItemTypeAdapter adapter)
	{
		typeAdapter = adapter;
	}

	public void setHorizontalScrollBarEnabled(boolean enabled)
	{
		scrollView.setHorizontalScrollBarEnabled(enabled);
	}

	/** Asks the adapter again for every item, handing back the item shown at that place. */
	public void notifyDataChanged()
	{
		int count = listAdapter == null ? 0 : listAdapter.getCount();
		for (int i = 0; i < count; i++)
		{
			int type = typeAdapter != null ? typeAdapter.getItemViewType(i) : 0;
			View old = i < items.size() && itemTypes.get(i) == type ? items.get(i) : null;
			View view = listAdapter.getView(i, old, this);
			if (i < items.size() && view == items.get(i))
			{
				itemTypes.set(i, type);
				continue;
			}
			if (i < items.size())
			{
				row.removeViewAt(i);
				items.remove(i);
				itemTypes.remove(i);
			}
			if (view.androidView.getParent() instanceof android.view.ViewGroup)
			{
				((android.view.ViewGroup) view.androidView.getParent()).removeView(view.androidView);
			}
			row.addView(view.androidView, i, view.createLayoutParams(row));
			items.add(i, view);
			itemTypes.add(i, type);
		}
		while (items.size() > count)
		{
			row.removeViewAt(count);
			items.remove(count);
			itemTypes.remove(count);
		}
	}

	/** Scrolls so that the item at this position starts the visible part. */
	public void scrollToPosition(final int position)
	{
		scrollView.post(new Runnable()
		{
			@Override
			public void run()
			{
				android.view.View item = row.getChildAt(position);
				if (item != null)
				{
					scrollView.smoothScrollTo(item.getLeft(), 0);
				}
			}
		});
	}
}

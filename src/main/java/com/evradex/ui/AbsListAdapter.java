package com.evradex.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.evradex.graphics.Density;

import java.util.Vector;

/**
 * The native adapter behind an AbsListView. Its rows come from the ListAdapter when one is set,
 * else from the views added to the list (children). Each row is a frame holding the framework
 * view, sized by the row height and column width settings (in dp).
 */
public class AbsListAdapter extends BaseAdapter implements SectionIndexer
{
	/** One type, every row enabled: used while no ItemTypeAdapter is set. */
	final ItemTypeAdapter defaultTypeAdapter = new ItemTypeAdapter()
	{
		public boolean areAllItemsEnabled()
		{
			return true;
		}

		public boolean isEnabled(int position)
		{
			return true;
		}

		public int getItemViewType(int position)
		{
			return 0;
		}

		public int getViewTypeCount()
		{
			return 1;
		}
	};

	final Vector<View> children = new Vector<View>();
	ListAdapter listAdapter;
	ItemTypeAdapter typeAdapter = defaultTypeAdapter;
	ListIndexer listIndexer;
	private final AbsListView list;
	private int rowHeight = -1;
	private RowHeightAdapter rowHeightAdapter;
	private ColumnWidthAdapter columnWidthAdapter;
	private String[] sections = new String[0];
	private boolean sectionsVisible = true;

	/** A row of the native list: a frame holding one framework view. */
	private static class Row extends android.widget.FrameLayout
	{
		View view;
		final int type;

		Row(Context context, int type)
		{
			super(context);
			this.type = type;
		}
	}

	public AbsListAdapter(AbsListView list)
	{
		this.list = list;
	}

	@Override
	public int getCount()
	{
		return listAdapter != null ? listAdapter.getCount() : children.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listAdapter == null && position < children.size() ? children.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getItemViewType(int position)
	{
		return typeAdapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount()
	{
		return Math.max(1, typeAdapter.getViewTypeCount());
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return typeAdapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position)
	{
		return typeAdapter.isEnabled(position);
	}

	/**
	 * A row is reused only for a row of the same type, so the ListAdapter always gets back a view
	 * it built for that type.
	 */
	@Override
	public android.view.View getView(int position, android.view.View convertView, ViewGroup parent)
	{
		int type = getItemViewType(position);
		Row row = convertView instanceof Row && ((Row) convertView).type == type ? (Row) convertView
				: new Row(parent.getContext(), type);
		View view = listAdapter != null ? listAdapter.getView(position, row.view, list)
				: children.get(position);
		if (view != row.view || view.androidView.getParent() != row)
		{
			row.removeAllViews();
			if (view.androidView.getParent() instanceof ViewGroup)
			{
				((ViewGroup) view.androidView.getParent()).removeView(view.androidView);
			}
			row.view = view;
			row.addView(view.androidView, view.createLayoutParams(row));
		}
		int width = columnWidthAdapter != null
				? Density.toPixels(columnWidthAdapter.getColumnWidth(position, list))
				: ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		if (rowHeightAdapter != null)
		{
			height = Density.toPixels(rowHeightAdapter.getRowHeight(position, list));
		}
		else if (rowHeight >= 0)
		{
			height = Density.toPixels(rowHeight);
		}
		row.setLayoutParams(new android.widget.AbsListView.LayoutParams(width, height, type));
		return row;
	}

	/** The framework view shown by a row of the native list, or null. */
	public View getNeomadView(int position, android.view.View rowView)
	{
		if (rowView instanceof Row)
		{
			return ((Row) rowView).view;
		}
		return listAdapter == null && position >= 0 && position < children.size()
				? children.get(position) : null;
	}

	/** The same height for every row, in dp; a RowHeightAdapter takes precedence. */
	public void setRowHeight(int height)
	{
		rowHeight = height;
		notifyDataSetChanged();
	}

	public void setRowHeightAdapter(RowHeightAdapter adapter)
	{
		rowHeightAdapter = adapter;
		notifyDataSetChanged();
	}

	public void setColumnWidthAdapter(ColumnWidthAdapter adapter)
	{
		columnWidthAdapter = adapter;
		notifyDataSetChanged();
	}

	/** The section names shown by the fast scroller. */
	public void setSections(String[] names)
	{
		sections = names == null ? new String[0] : names;
		notifyDataSetChanged();
	}

	public void setSectionsVisible(boolean visible)
	{
		sectionsVisible = visible;
		notifyDataSetChanged();
	}

	@Override
	public Object[] getSections()
	{
		return sectionsVisible ? sections : new String[0];
	}

	@Override
	public int getPositionForSection(int section)
	{
		return listIndexer != null ? listIndexer.getPositionForSection(section) : section;
	}

	@Override
	public int getSectionForPosition(int position)
	{
		return listIndexer != null ? listIndexer.getSectionForPosition(position) : 0;
	}
}

package fr.raltafen.crousmobile.ui.list.base;

import android.content.Context;
import android.widget.GridView;

import com.evradex.graphics.Density;
import com.evradex.ui.AbsListView;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.View;
import com.evradex.ui.android.IAbsListView;
import com.evradex.ui.listeners.ListScrollListener;

/**
 * A scrolling grid of cells on an android GridView, fed like a list. Spacings are in dp.
 */
public class CrousGridView extends AbsListView
{
	/** The android GridView under the IAbsListView names. */
	private static class NativeGridView extends GridView implements IAbsListView
	{
		/** The fading edge colour, or -1 for the platform one. */
		private int fadingEdgeColor = -1;

		NativeGridView(Context context)
		{
			super(context);
		}

		@Override
		public android.widget.ListAdapter getListAdapter()
		{
			return getAdapter();
		}

		@Override
		public void setListAdapter(android.widget.ListAdapter adapter)
		{
			setAdapter(adapter);
		}

		@Override
		public void setListScrollListener(ListScrollListener listener)
		{
			setOnScrollListener(ListView.toScrollListener(listener));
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

	private final NativeGridView grid;
	private ListAdapter listAdapter;

	public CrousGridView()
	{
		super(new NativeGridView(currentContext()));
		grid = (NativeGridView) getUI();
	}

	/** Cells are fitted to the grid by the list adapter when they are shown. */
	@Override
	protected void updateLayoutParamsChild(View child)
	{
	}

	@Override
	public void setListAdapter(ListAdapter adapter)
	{
		listAdapter = adapter;
		super.setListAdapter(adapter);
	}

	public ListAdapter getListAdapter()
	{
		return listAdapter;
	}

	public void setNumColumns(int columns)
	{
		grid.setNumColumns(columns);
	}

	public void setHorizontalSpacing(int spacing)
	{
		grid.setHorizontalSpacing(Density.toPixels(spacing));
	}

	public void setVerticalSpacing(int spacing)
	{
		grid.setVerticalSpacing(Density.toPixels(spacing));
	}

	@Override
	public void scrollToPosition(int position)
	{
		grid.smoothScrollToPosition(position);
	}

	/** Android grids draw no cell indicator, so there is nothing to show or hide. */
	public void setListIndicatorVisible(boolean visible)
	{
	}
}

/*
 * Adapts a PaginatedDataHandler to a list. The row count is the loaded data plus one loading row
 * while hasMoreData is true. getItemViewType separates the two kinds by position: positions below
 * the data size are item rows, built once by the ItemBuilder and rebound through their tagged
 * Item. Requesting the loading row calls loadNextPage, so scrolling to the end drives page
 * loading.
 */
package fr.raltafen.crousmobile.ui.list.adapter;

import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.WaitView;

import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.PaginatedDataHandler;

import java.util.Vector;

/**
 * Adapter over the pages received so far. While more results remain, a last row shows a wait
 * indicator; showing it asks the handler for the next page.
 */
public class PaginatedAdapter implements IListAndTypeAdapter
{
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_LOADING = 1;
	private final ItemBuilder builder;
	private final PaginatedDataHandler dataHandler;

	public PaginatedAdapter(ItemBuilder builder, PaginatedDataHandler dataHandler)
	{
		this.builder = builder;
		this.dataHandler = dataHandler;
	}

	public int getCount()
	{
		// For example, with 20 loaded items and more to come this gives 21, and position 20 is the
		// loading row. Once hasMoreData is false it gives 20.
		return dataHandler.getData().size() + (dataHandler.hasMoreData() ? 1 : 0);
	}

	public View getView(int position, View convertView, View parent)
	{
		if (getItemViewType(position) == TYPE_LOADING)
		{
			// Called each time the loading row's view is requested.
			dataHandler.loadNextPage();
			// The loading view gets no tag. If it later comes back as convertView for an item, the
			// tag check below builds a new Item.
			return convertView != null ? convertView : createLoadingView();
		}
		Item item;
		// A reused view carries its Item in its tag.
		if (convertView == null || convertView.getTag() == null)
		{
			item = builder.buildItem();
			convertView = item.getUI();
			convertView.setTag(item);
		}
		else
		{
			item = (Item) convertView.getTag();
		}
		Vector data = dataHandler.getData();
		// Rows are always bound as unselected, so selection colouring such as
		// SimpleImageAndTextItem's never shows here.
		item.updateUI(data.elementAt(position), position, false);
		return convertView;
	}

	private View createLoadingView()
	{
		VerticalLayout layout = new VerticalLayout();
		layout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		layout.setContentAlignment(Alignment.CENTER);
		layout.setPadding(10);
		layout.addView(new WaitView());
		return layout;
	}

	public boolean areAllItemsEnabled()
	{
		return false;
	}

	public boolean isEnabled(int position)
	{
		// Only item rows can be tapped; the loading row is disabled, which is why
		// areAllItemsEnabled answers false.
		return getItemViewType(position) == TYPE_ITEM;
	}

	public int getItemViewType(int position)
	{
		// Every position from the data size onward counts as loading. Given getCount, that is at
		// most one row.
		return position < dataHandler.getData().size() ? TYPE_ITEM : TYPE_LOADING;
	}

	public int getViewTypeCount()
	{
		return 2;
	}
}

/*
 * Turns a vector of models into list cells laid out as a grid of rows. getView builds an Item
 * through the ItemBuilder, keeps it in the view's tag so a recycled view can reuse it, then asks
 * the Item to fill itself from one model. getRowCount and getRowBoundIndex share numColumns and
 * isMergeFirstRow, so both must be read with the same settings.
 */
package fr.raltafen.crousmobile.ui.list.adapter;

import com.evradex.bidouille.NilUtils;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;

import java.util.Vector;

public class SimpleTypeAdapter implements IListAndTypeAdapter
{
	/**
	 * There is one view type, so getItemViewType returns 0 for every position.
	 */
	final private static int TYPE_COUNT = 1;
	final private static int TYPE = 0;
	final private static int DEFAULT_COLUMN_NUMBER = 4;
	private ItemBuilder builder;
	private Vector models;
	private int numColumns = DEFAULT_COLUMN_NUMBER;
	private boolean isMergeFirstRow = false;	// First row occupies the entire width
	/**
	 * -1 means no selection, because no position of an existing model equals it.
	 */
	private int selectedIndex = -1;

	public SimpleTypeAdapter(ItemBuilder builder)
	{
		this(builder, null);
	}

	public SimpleTypeAdapter(ItemBuilder builder, Vector models)
	{
		this.builder = builder;
		this.models = models;
	}

	public void setSelectedIndex(int index)
	{
		this.selectedIndex = index;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setModels(Vector models)
	{
		this.models = models;
	}

	public int getCount()
	{
		return models == null ? 0 : models.size();
	}

	public void setNumColumns(int numColumns)
	{
		this.numColumns = numColumns;
	}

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
		return TYPE;
	}

	public int getViewTypeCount()
	{
		return TYPE_COUNT;
	}

	public void setMergeFirstRow(boolean b)
	{
		isMergeFirstRow = b;
	}

	public int getRowCount()
	{
		if (isMergeFirstRow && (getCount() > 0))
		{
			// With merging the first model fills row 0 and the rest are packed by numColumns, e.g.
			// 9 models, 4 columns: ceil(8/4)+1 = 3 rows; with no models it falls through to 0.
			return ((int)Math.ceil((getCount() - 1) / (double)numColumns)) + 1;
		}
		else
		{
			return (int)Math.ceil(getCount() / (double)numColumns);
		}
	}

	/**
	 * Returns {start index, model count} for a row, e.g. merged, 4 columns, 9 models, row 2: dec
	 * 1, pos (2-1)*4+1 = 5, count min(9,9)-5 = 4; unmerged row 2 gives pos 8, count 1.
	 */
	public int[] getRowBoundIndex(int row)
	{
		if (getCount() > 0)
		{
			if (isMergeFirstRow && (row == 0))
			{
				return new int[] {0, 1};
			}
			else
			{
				int dec = isMergeFirstRow ? 1 : 0;
				int pos = (row - dec) * numColumns + dec;

				return new int[] {
					pos,
					Math.min(pos + numColumns, getCount()) - pos
				};
			}
		}
		else
		{
			return new int[] {0, 0};
		}
	}

	public Vector getModels()
	{
		return models;
	}

	public View getView(int position, View convertView, View parent)
	{
		Item item;
		// A view without an Item in its tag cannot be reused, so a new Item is built and attached
		// to its UI.
		if (convertView == null || new NilUtils().isNil(convertView.getTag()))
		{
			item = builder.buildItem();
			convertView = item.getUI();
			convertView.setTag(item);
		}
		else
		{
			item = (Item)convertView.getTag();
		}

		// Positions past the end of models keep the Item unfilled.
		if (position < models.size())
		{
			// Call to the delegate to fill the item with data
			item.updateUI(models.elementAt(position), position, position == selectedIndex);
		}

		return convertView;
	}

	public boolean isMergeFirstRow()
	{
		return isMergeFirstRow;
	}
}

package fr.raltafen.crousmobile.ui.list.base;

import android.widget.AdapterView;

import com.evradex.ui.View;

/**
 * One row (or cell) of a list: getUI builds its view once, and updateUI fills it with the data of
 * a position, each time the row is shown.
 */
public abstract class Item
{
	public abstract View getUI();

	/** Shows data, the model at position; selected marks the adapter's selected row. */
	public abstract void updateUI(Object data, int position, boolean selected);

	/** The fixed height of the item's view, 0 when it has none. */
	public int getHeight()
	{
		return 0;
	}

	/** The fixed width of the item's view, 0 when it has none. */
	public int getWidth()
	{
		return 0;
	}

	/**
	 * Reports a click on the item's view to the list holding it, as a click on its row. Items
	 * that handle their own touches call it, since the list then does not see the click.
	 */
	protected void onClickListenerLoaded(View view)
	{
		// The row is the list's direct child that holds the item's view.
		android.view.View row = view.getUI();
		android.view.ViewParent parent = row.getParent();
		while (parent instanceof android.view.View && !(parent instanceof AdapterView))
		{
			row = (android.view.View) parent;
			parent = parent.getParent();
		}
		if (parent instanceof AdapterView)
		{
			AdapterView<?> list = (AdapterView<?>) parent;
			int position = list.getPositionForView(row);
			if (position != AdapterView.INVALID_POSITION)
			{
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
			}
		}
	}
}

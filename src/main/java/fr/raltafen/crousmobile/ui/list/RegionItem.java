/*
 * Builds a list row for a Region. getUI builds the views once and keeps the label in a field;
 * updateUI fills it for each bind and records the position. A tap then reports that position to
 * the listener. getName is the only region-specific step, so ZoneItem reuses the whole row by
 * overriding it.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.ListSeparator;

/**
 * A row with the name of a Region and a right arrow. A tap reports the row's position.
 */
public class RegionItem extends Item
{
	private final RegionItemListener listener;
	private TextLabel name;
	/**
	 * Set on each updateUI. A reused row reports the position it was last bound to, not the one it
	 * was built for.
	 */
	private int position;

	public RegionItem(RegionItemListener listener)
	{
		this.listener = listener;
	}

	@Override
	public View getUI()
	{
		VerticalLayout container = new VerticalLayout();
		container.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		// The click handler reads the position field at tap time, so it stays right after the row
		// is rebound to another position.
		container.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(View view)
			{
				listener.onItemClicked(position);
			}
		});

		HorizontalLayout row = new HorizontalLayout();
		row.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		row.setContentAlignment(Alignment.CENTER_VERTICAL);
		row.setPadding(15);

		// Kept in a field for updateUI. getUI must run before updateUI, or name is still null
		// there.
		name = new TextLabel();
		name.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		name.setFont(Fonts.FONT_SIZE_MEDIUM);
		name.setTextColor(Colors.CROUS_TITLE_BLACK);
		row.addView(name);
		row.addView(new ImageLabel(R.drawable.ic_right));

		container.addView(row);
		container.addView(new ListSeparator());
		return container;
	}

	@Override
	public void updateUI(Object data, int position, boolean selected)
	{
		this.position = position;
		name.setText(getName(data));
	}

	/** The text of the row. */
	protected String getName(Object data)
	{
		// The cast requires Region data. ZoneItem overrides this method to cast to Zone instead.
		return ((Region) data).getName();
	}

	/** Hears the taps on region rows. */
	public interface RegionItemListener
	{
		/**
		 * Receives the list position of the tapped row, as recorded by the latest updateUI.
		 */
		void onItemClicked(int position);
	}
}

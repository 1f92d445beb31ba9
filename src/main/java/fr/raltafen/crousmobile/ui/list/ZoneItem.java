package fr.raltafen.crousmobile.ui.list;

import fr.raltafen.crousmobile.model.Zone;

/**
 * A row with the name of a Zone and a right arrow. A tap reports the row's position.
 */
public class ZoneItem extends RegionItem
{
	public ZoneItem(ZoneItemListener listener)
	{
		super(listener);
	}

	@Override
	protected String getName(Object data)
	{
		return ((Zone) data).getName();
	}

	/** Hears the taps on zone rows. */
	public interface ZoneItemListener extends RegionItemListener
	{
	}
}

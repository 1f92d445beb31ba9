package fr.raltafen.crousmobile.ui.view;

import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;

import fr.raltafen.crousmobile.ui.Colors;

/**
 * A thin silver line across the whole width, between rows or under a header.
 */
public class ListSeparator extends FrameLayout
{
	public ListSeparator()
	{
		setStretchHorizontalMode(StretchMode.FILL);
		setHeight(1);
		setBackgroundColor(Colors.SILVER);
	}
}

package fr.raltafen.crousmobile.ui.view;

import com.evradex.ui.FrameLayout;

import fr.raltafen.crousmobile.ui.Colors;

/**
 * A thin silver line across the whole width, between rows or under a header.
 */
public class ListSeparator extends FrameLayout
{
	public ListSeparator()
	{
		setStretchHorizontalMode(4);
		setHeight(1);
		setBackgroundColor(Colors.SILVER);
	}
}

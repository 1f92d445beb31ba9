/*
 * Builds the list row for a Restaurant. getUI creates the title, distance, status, three tappable
 * buttons and a separator once, and keeps the changing labels in fields. updateUI fills them for
 * each bind and stores the position. Every button listener forwards that stored position to
 * RestaurantItemListener when tapped. The total length passed at construction lets updateUI hide
 * the separator on the last row.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.ListSeparator;

/**
 * One restaurant row: title, distance, opening status, and Menu, Infos and itinerary buttons. A
 * separator follows every row except the last.
 */
public class RestaurantItem extends Item
{
	private final RestaurantItemListener listener;
	private final int contentWidth;
	/**
	 * Compared with the bound position: only position restaurantsArrayLength - 1 counts as the
	 * last row.
	 */
	private final int restaurantsArrayLength;
	private TextLabel title;
	private TextLabel distance;
	private TextLabel status;
	private ListSeparator separator;
	/**
	 * Set by updateUI and read by all three button handlers when tapped, so a reused row reports
	 * its current position.
	 */
	private int position;

	/**
	 * restaurantsArrayLength finds the last row, whose separator stays hidden; contentWidth is the
	 * width of the row in pixels.
	 */
	public RestaurantItem(RestaurantItemListener listener, int contentWidth, int restaurantsArrayLength)
	{
		this.listener = listener;
		this.contentWidth = contentWidth;
		this.restaurantsArrayLength = restaurantsArrayLength;
	}

	@Override
	public View getUI()
	{
		VerticalLayout container = new VerticalLayout();
		// contentWidth arrives in pixels while layout sizes are in dp, so it is converted before
		// it fixes the row width.
		container.setWidth(Density.toDP(contentWidth));
		container.setPadding(20);

		title = new TextLabel();
		title.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		title.setMarginBottom(10);
		title.setTextColor(Colors.CROUS_RED);
		title.setFont(Fonts.FONT_BOLD_SIZE_XLARGE);
		container.addView(title);

		HorizontalLayout details = new HorizontalLayout();
		details.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		details.setMarginBottom(10);
		// The distance label fills the remaining width, so the status label, which only wraps,
		// sits at the right end of the line.
		distance = new TextLabel();
		distance.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		distance.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
		details.addView(distance);
		status = new TextLabel();
		status.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
		details.addView(status);
		container.addView(details);

		HorizontalLayout buttons = new HorizontalLayout();
		buttons.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		buttons.setMarginBottom(10);
		// MENU and Infos are drawn in CROUS_RED, while the itinerary button below uses the
		// framework's grey.
		buttons.addView(getButton(R.drawable.resto_icon, R.string.MENU, Colors.CROUS_RED, new ClickListener()
		{
			@Override
			public void onClick(View view)
			{
				listener.onMenuClicked(position);
			}
		}));
		buttons.addView(getButton(R.drawable.information, R.string.infos, Colors.CROUS_RED, new ClickListener()
		{
			@Override
			public void onClick(View view)
			{
				listener.onInfosClicked(position);
			}
		}));
		buttons.addView(getButton(R.drawable.itinerary, R.string.go_to, Color.GRAY, new ClickListener()
		{
			@Override
			public void onClick(View view)
			{
				listener.onItineraryClicked(position);
			}
		}));
		container.addView(buttons);

		// Kept in a field so that updateUI can show or hide it on every bind.
		separator = new ListSeparator();
		container.addView(separator);
		return container;
	}

	/** A 24x24 icon and a bold label, sharing the row's width with the other buttons. */
	private View getButton(int imageId, int textId, Color color, ClickListener clickListener)
	{
		HorizontalLayout button = new HorizontalLayout();
		button.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		button.setContentAlignment(Alignment.CENTER_VERTICAL);
		button.setClickListener(clickListener);

		ImageLabel image = new ImageLabel(imageId);
		// The icon is fixed at 24 by 24 whatever the drawable's own size, with 5 of spacing before
		// the label.
		image.setSize(24, 24);
		image.setMarginRight(5);
		button.addView(image);

		TextLabel text = new TextLabel(ResManager.getString(textId));
		text.setTextColor(color);
		text.setFont(Fonts.FONT_BOLD_SIZE_SMALL);
		button.addView(text);
		return button;
	}

	@Override
	public void updateUI(Object data, int position, boolean selected)
	{
		this.position = position;
		Restaurant restaurant = (Restaurant) data;
		title.setText(restaurant.getTitle());
		// The text is the restaurant's distance value, a space, then the kilometers string
		// resource.
		distance.setText(restaurant.getDistanceTo() + " " + ResManager.getString(R.string.kilometers));
		status.setText(restaurant.getOpenStatus());
		// Colour and text are both set on every bind, so a reused row never keeps the previous
		// restaurant's open state.
		status.setTextColor(restaurant.isOpen() ? Colors.OPEN : Colors.CLOSE);
		// Set both ways on every bind because rows are reused. With 5 restaurants, positions 0 to
		// 3 show the separator and position 4 hides it.
		separator.setVisible(position != restaurantsArrayLength - 1);
	}

	/** Hears the buttons of the rows; positions are the list positions. */
	public interface RestaurantItemListener
	{
		/**
		 * Each callback gets the list position, which the listener maps back to its own restaurant
		 * list.
		 */
		void onMenuClicked(int position);

		void onItineraryClicked(int position);

		void onInfosClicked(int position);
	}
}

/*
 * Lays out one housing entry: a red title, a line with the distance and opening hours, an
 * information button, an itinerary button and a grey separator line. The constructor stores the
 * listener and the sizes used for the separator and the last-row test. getUI builds the views into
 * fields, and updateUI, which needs them, fills the texts and attaches press handlers that report
 * the row index to the HousesItemListener. Each handler tints the pressed view and fires only when
 * the release is a click. Tapping the row itself and tapping the information button both report
 * onInfosClicked.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class HousesItem extends Item implements StretchMode, ViewPressedListener {

	private TextLabel title;
	private TextLabel distance;
	private TextLabel status;
	private View itineraryButton;
	private View infosButton;
	private View separator;
	private VerticalLayout container;
	private HousesItemListener listener;
	private int housesCount;
	private int contentWidth;

	/**
	 * housesCount is only used to find the last row, whose separator stays hidden.
	 * contentWidth sizes the separator line.
	 */
	public HousesItem(HousesItemListener listener, int contentWidth, int housesCount) {
		this.listener = listener;
		this.contentWidth = contentWidth;
		this.housesCount = housesCount;
	}

	/**
	 * Shared style for the distance and status texts: wrapped size, black text, bold alternate
	 * font at size 16.
	 */
	private TextLabel getRegularTextLabel() {
		TextLabel label = new TextLabel();
		label.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		label.setTextColor(Color.BLACK);
		label.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
		label.setTextSize(16);

		return label;
	}

	/**
	 * Builds a row of two filling side parts around a one-pixel grey line whose width is
	 * contentWidth minus 20; with contentWidth 320 the line is 300 wide.
	 */
	private View getSeparator() {
		HorizontalLayout result = new HorizontalLayout();
		result.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

		HorizontalLayout leftPart = new HorizontalLayout();
		leftPart.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

		HorizontalLayout line = new HorizontalLayout();
		line.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		line.setHeight(1);
		line.setWidth(20);
		line.setWidth(contentWidth - 20);
		line.setBackgroundColor(Colors.CROUS_GREY);

		HorizontalLayout rightPart = new HorizontalLayout();
		rightPart.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

		result.addView(leftPart);
		result.addView(line);
		result.addView(rightPart);

		return result;
	}

	/**
	 * Builds a row with a 24 by 24 icon from the drawable id, a 5-pixel gap, then the text in the
	 * given colour.
	 */
	private View getButton(int id, String text, Color color) {
		HorizontalLayout button = new HorizontalLayout();
		button.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

		ImageLabel image = new ImageLabel(id);
		image.setWidth(24);
		image.setHeight(24);
		image.setMarginRight(5);

		button.addView(image);

		TextLabel label = new TextLabel(text);
		label.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		label.setTextColor(color);
		label.setFont(Fonts.FONT_BOLD_SIZE_SMALL);
		label.setTextSize(12);
		button.addView(label);

		return button;
	}

	@Override
	public View getUI() {
		container = new VerticalLayout();
		container.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		container.setPaddingBottom(5);
		container.setPaddingTop(5);
		container.setPaddingLeft(20);
		container.setPaddingRight(20);

		title = new TextLabel();
		title.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		title.setMarginBottom(10);
		title.setTextColor(Color.RED);
		title.setTextSize(25);
		title.setFont(Fonts.FONT_BOLD_SIZE_XLARGE);
		container.addView(title);

		HorizontalLayout detailsLayout = new HorizontalLayout();
		detailsLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		detailsLayout.setMarginBottom(10);

		HorizontalLayout leftLayout = new HorizontalLayout();
		leftLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

		distance = getRegularTextLabel();
		leftLayout.addView(distance);

		HorizontalLayout rightLayout = new HorizontalLayout();
		rightLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		// Right-aligns the opening hours, which may wrap over two lines, opposite the distance on
		// the left.
		rightLayout.setContentAlignment(Alignment.RIGHT);

		status = getRegularTextLabel();
		status.setLines(2);
		status.setContentAlignment(Alignment.CENTER_VERTICAL);
		rightLayout.addView(status);

		detailsLayout.addView(leftLayout);
		detailsLayout.addView(rightLayout);
		container.addView(detailsLayout);

		HorizontalLayout buttons = new HorizontalLayout();
		buttons.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		buttons.setMarginBottom(20);

		itineraryButton = getButton(R.drawable.itinerary, ResManager.getString(R.string.go_to), Color.GRAY);
		infosButton = getButton(R.drawable.information, ResManager.getString(R.string.infos), Color.RED);

		// The information button is added first, so it sits to the left of the itinerary button.
		buttons.addView(infosButton);
		buttons.addView(itineraryButton);

		container.addView(buttons);

		separator = getSeparator();
		// The separator stays hidden until updateUI knows the row's position.
		separator.setVisible(false);
		container.addView(separator);

		return container;
	}

	@Override
	public void updateUI(Object data, final int index, boolean selected) {
		// Only data whose class is exactly House is bound; any other object, a subclass included,
		// leaves the previous texts and handlers in place.
		if (data.getClass().equals(House.class)) {
			House house = (House) data;

			title.setText(house.getTitle());

			// The distance value is joined to the localised kilometre label by a single space.
			distance.setText(house.getDistanceTo() + " " + ResManager.getString(R.string.kilometers));

			status.setText(house.getOpeningHours());

			// Each handler captures the index passed to this call, so the position it reports is
			// the one from the latest bind.
			getViewListener(container, new ClickListener() {

				@Override
				public void onClick(View view) {
					listener.onInfosClicked(index);
				}
			});

			getViewListener(itineraryButton, new ClickListener() {

				@Override
				public void onClick(View view) {
					listener.onItineraryClicked(index);
				}
			});

			getViewListener(infosButton, new ClickListener() {

				@Override
				public void onClick(View view) {
					listener.onInfosClicked(index);
				}
			});

			// No separator after the last entry
			separator.setVisible(index != housesCount-1);
		}
	}

	/**
	 * Attaches a press handler to the view: the view is tinted very light grey while pressed and
	 * cleared on release, and the given ClickListener runs only when the release is a click.
	 */
	private void getViewListener(View view, final ClickListener listener) {
		ViewPressedUtils.attachToViewClickListener(view, new ViewPressedListener() {

			@Override
			public void onViewPressed(View view, boolean highlight, boolean click) {
				if (highlight) {
					view.setBackgroundColor(Colors.VERY_LIGHT_GREY);
				} else {
					view.setBackgroundColor(Color.TRANSPARENT);
					if (click) {
						listener.onClick(view);
					}
				}
			}

		});
	}

	/**
	 * Same tint-and-release behaviour as the helper above, but a click goes to the inherited
	 * onClickListenerLoaded with the pressed view.
	 */
	@Override
	public void onViewPressed(View view, boolean highlight, boolean click) {
		if (highlight) {
			view.setBackgroundColor(Colors.VERY_LIGHT_GREY);
		} else {
			view.setBackgroundColor(Color.TRANSPARENT);
			if (click) {
				onClickListenerLoaded(view);
			}
		}
	}

	/**
	 * Callbacks receive the row index that was captured when updateUI attached the handlers.
	 */
	public interface HousesItemListener {

		void onItineraryClicked(int position);

		void onInfosClicked(int position);

	}
}

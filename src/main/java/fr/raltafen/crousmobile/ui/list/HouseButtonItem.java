/*
 * Draws a square, red-bordered button with an icon above a two-line caption, both taken from a
 * HouseStyle bound by updateUI. getUI creates the views and must run first, because updateUI and
 * the touch handler use the fields it sets. Touch events only recolour the button, while a click
 * hands the bound style to the HouseDetailListener.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.Alignment;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.TouchListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.model.HouseStyle;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.screen.house.HouseDetailListener;

public class HouseButtonItem extends Item implements TouchListener, ClickListener {
	/**
	 * Side length in DP: a fifth of the display height on tablets, otherwise a quarter of the
	 * width. On a phone 360 wide this gives 90, with a 45-high icon and 9-pixel side margins on
	 * the caption.
	 */
	private static final int HOUSE_BUTTON_SIZE = DeviceInfo.isTablet() ? Display.getHeightDP() / 5
			: Display.getWidthDP() / 4;
	private VerticalLayout layout;
	private ImageLabel imgIcon;
	private TextLabel lblText;
	private HouseStyle style;
	private HouseDetailListener listener;

	public HouseButtonItem(HouseDetailListener listener) {
		this.listener = listener;
	}

	@Override
	public View getUI() {
		layout = new VerticalLayout();
		layout.setSize(HOUSE_BUTTON_SIZE, HOUSE_BUTTON_SIZE);
		layout.setCornerRadius(5);
		layout.setBorderWidth(2);
		layout.setBorderColor(Color.RED);
		layout.setContentAlignment(Alignment.CENTER_VERTICAL);
		layout.setTouchListener(this);
		layout.setClickListener(this);

		imgIcon = new ImageLabel();
		imgIcon.setStretchHorizontalMode(StretchMode.WRAP);
		imgIcon.setHeight(HOUSE_BUTTON_SIZE / 2);
		imgIcon.setImageScaleType(2);
		layout.addView(imgIcon);

		lblText = new TextLabel();
		lblText.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		lblText.setClickable(false);
		lblText.setMarginRight((int) (HOUSE_BUTTON_SIZE * .1f));
		lblText.setMarginLeft((int) (HOUSE_BUTTON_SIZE * .1f));
		lblText.setContentAlignment(Alignment.CENTER_HORIZONTAL | Alignment.TOP);
		lblText.setLines(2);
		lblText.setTextColor(Color.BLACK);
		lblText.setFont(DeviceInfo.isTablet() ? Fonts.FONT_SIZE_MEDIUM : Fonts.FONT_SIZE_SMALL);
		layout.addView(lblText);

		return layout;
	}

	@Override
	public void updateUI(Object data, int pos, boolean selected) {
		style = (HouseStyle) data;
		imgIcon.setImage(style.getIconId());
		lblText.setText(style.getTextId());
	}

	@Override
	public boolean onTouchEvent(View view, TouchEvent event) {
		// A press turns the background light grey and the text white; a release or cancel restores
		// black text on a transparent background. False is returned for every event.
		if (event.isPressed()) {
			layout.setBackgroundColor(Color.LIGHT_GRAY);
			lblText.setTextColor(Color.WHITE);
		} else if (event.isCancelled() || event.isReleased()) {
			lblText.setTextColor(Color.BLACK);
			layout.setBackgroundColor(Color.TRANSPARENT);
		}

		return false;
	}

	@Override
	public void onClick(View view) {
		// The style sent is the one stored by the most recent updateUI call.
		listener.onItemClicked(style);
	}

}

/*
 * Restyled alert dialog: a rounded grey card holding the shared dialog layout, with an upper-case
 * red title, a centred message and up to three full-width buttons stacked vertically. The
 * constructor wraps the inflated layout in that card, fills the header, then adds the message and
 * the buttons. The first and third buttons are red and the second is white. All three start hidden
 * and appear only when their text setter is called, while the listener setters attach clicks
 * without showing anything.
 */
package fr.raltafen.crousmobile.ui.dialog;

import com.evradex.app.ResManager;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.CustomDialog;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.ButtonUtils;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.view.CROUSRedButton;
import fr.raltafen.crousmobile.ui.view.CROUSWhiteButton;
import fr.raltafen.crousmobile.ui.view.ListSeparator;

/**
 * Alert Dialog personnalisé
 */
public final class NewInfoDialog extends CustomDialog {

	/**
	 * Spacing is 20 on tablets and 10 on phones. The same value pads the inner layout, separates
	 * the message from the buttons and sets the third button's left margin.
	 */
	public static final int DIALOG_SPACING = DeviceInfo.isTablet() ? 20 : 10;
	private static final int DIALOG_MARGIN = DeviceInfo.isTablet() ? 200 : 20;
	private static final int DIALOG_BUTTON_WIDTH = DialogButton.HEIGHT * (DeviceInfo.isTablet() ? 3 : 2);
	private static final int HEADER_COLORED_RECT_SIZE = Fonts.FONT_SIZE_LARGE.getSize() / 3;

	private CROUSRedButton firstButton;
	private CROUSWhiteButton secondButton;
	private CROUSRedButton thirdButton;

	public NewInfoDialog(String title, String message) {
		// The outer card draws the grey rounded background, with a padding of 7 and side margins
		// of 15. The inflated layout inside it adds its own device-dependent margins.
		VerticalLayout globalContainer = new VerticalLayout();
		globalContainer.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		globalContainer.setContentAlignment(Alignment.CENTER_HORIZONTAL);
		globalContainer.setPadding(7);
		globalContainer.setBackgroundColor(Colors.LIGHT_GREY);
		globalContainer.setCornerRadius(10);
		globalContainer.setMarginLeft(15);
		globalContainer.setMarginRight(15);
		// The layout must provide header_container with header_title inside it, because initHeader
		// casts both without checking them.
		VerticalLayout dialogLayout = (VerticalLayout) ResManager.getLayout(R.layout.abstractdialog);
		dialogLayout.setMarginLeft(DIALOG_MARGIN);
		dialogLayout.setMarginRight(DIALOG_MARGIN);
		dialogLayout.setPadding(DIALOG_SPACING);

		this.initHeader(dialogLayout, title);

		VerticalLayout textLayout = new VerticalLayout();
		textLayout.addView(this.createContent(message));
		View buttons = this.createButtons();
		if (buttons != null) {
			buttons.setMarginTop(DIALOG_SPACING);
			textLayout.addView(buttons);
		}

		dialogLayout.addView(textLayout);

		// The inner layout goes into the card only after its header, message and buttons are in
		// place, and the card then becomes the dialog content.
		globalContainer.addView(dialogLayout);
		this.setContent(globalContainer);
	}

	private TextLabel createContent(String message) {
		TextLabel content = new TextLabel(message);
		content.setFont(Fonts.MONTSERRAT_LIGHT);
		content.setTextSize(14);
		content.setContentAlignment(Alignment.CENTER_HORIZONTAL);
		content.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		// Top and bottom margins of 10 separate the message from the header separator above and
		// the buttons below.
		content.setMarginTop(10);
		content.setMarginBottom(10);
		return content;
	}

	private void initHeader(VerticalLayout dialogLayout, String title) {
		VerticalLayout headerContainer = (VerticalLayout) dialogLayout.findView(R.id.header_container);
		// The header is centred and stretched to full width so that the centred title spans the
		// whole dialog.
		headerContainer.setLayoutAlignment(Alignment.CENTER_HORIZONTAL);
		headerContainer.setContentAlignment(Alignment.CENTER_HORIZONTAL);
		headerContainer.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

		TextLabel txtTitle = (TextLabel) headerContainer.findView(R.id.header_title);
		txtTitle.setStretchHorizontalMode(StretchMode.FILL);
		txtTitle.setTextColor(Colors.CROUS_NEW_RED);
		txtTitle.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
		txtTitle.setTextSize(16);
		txtTitle.setContentAlignment(Alignment.CENTER_HORIZONTAL);
		txtTitle.setLayoutAlignment(Alignment.CENTER_HORIZONTAL);

		// The title must not be null, because it is upper-cased here. String.toUpperCase uses the
		// default locale.
		txtTitle.setText(title.toUpperCase());
		txtTitle.setPaddingBottom(10);
		txtTitle.setPaddingTop(10);

		// The separator is added after the title, so it draws a line beneath it.
		headerContainer.addView(new ListSeparator());
	}

	private View createButtons() {
		// A vertical layout stacks the buttons one under another. Each button gets a bottom margin
		// of 20 and side margins of 5.
		VerticalLayout buttons = new VerticalLayout();
		buttons.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		buttons.setContentAlignment(Alignment.CENTER_HORIZONTAL);
		this.firstButton = this.createButton();
		this.firstButton.setMarginBottom(20);
		this.firstButton.setMarginLeft(5);
		this.firstButton.setMarginRight(5);
		ButtonUtils.setButtonAllCaps(false,this.firstButton);
		// The second slot uses the white button class, so only the first and third buttons are
		// red.
		this.secondButton = this.createButtonWhite();
		this.secondButton.setMarginBottom(20);
		this.secondButton.setMarginLeft(5);
		this.secondButton.setMarginRight(5);
		ButtonUtils.setButtonAllCaps(false,this.secondButton);
		this.thirdButton = this.createButton();
		this.thirdButton.setMarginBottom(20);
		this.thirdButton.setMarginLeft(5);
		this.thirdButton.setMarginRight(5);
		ButtonUtils.setButtonAllCaps(false,this.thirdButton);

		buttons.addView(this.firstButton);
		buttons.addView(this.secondButton);
		buttons.addView(this.thirdButton);

		return buttons;
	}

	private CROUSRedButton createButton() {
		CROUSRedButton button = new CROUSRedButton();
		button.setVisible(false);
		return button;
	}

	private CROUSWhiteButton createButtonWhite() {
		CROUSWhiteButton button = new CROUSWhiteButton();
		button.setVisible(false);
		return button;
	}

	public void setFirstBtnText(String str) {
		this.firstButton.setText(str);
		this.firstButton.setVisible(true);
	}

	public void setSecondBtnText(String str) {
		this.secondButton.setText(str);
		this.secondButton.setVisible(true);
	}

	public void setThirdBtnText(String str) {
		this.thirdButton.setText(str);
		this.thirdButton.setVisible(true);
		// Showing the third button replaces its left margin of 5 with DIALOG_SPACING, while its
		// right margin stays at 5.
		this.thirdButton.setMarginLeft(DIALOG_SPACING);
	}

	public void setFirstBtnListener(ClickListener clickListener) {
		this.firstButton.setClickListener(clickListener);
	}

	public void setSecondBtnListener(ClickListener clickListener) {
		this.secondButton.setClickListener(clickListener);
	}

	public void setThirdBtnListener(ClickListener clickListener) {
		this.thirdButton.setClickListener(clickListener);
	}

}

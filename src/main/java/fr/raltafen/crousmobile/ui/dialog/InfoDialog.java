/*
 * Alert dialog with a title header, a message and up to three red buttons placed side by side. The
 * constructor inflates the shared dialog layout and fills its header, then stacks the message and
 * the button row beneath it. All three buttons start hidden, and a button appears only after its
 * text setter is called. The listener setters attach click handling without changing visibility,
 * so callers must set text on each button they want shown.
 */
package fr.raltafen.crousmobile.ui.dialog;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.CustomDialog;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.view.ListSeparator;

/**
 * Alert Dialog personnalisé
 */
public final class InfoDialog extends CustomDialog {

	/**
	 * Spacing and side margins are larger on tablets: 20 and 200 there, against 10 and 20 on
	 * phones.
	 */
	public static final int DIALOG_SPACING = DeviceInfo.isTablet() ? 20 : 10;
	private static final int DIALOG_MARGIN = DeviceInfo.isTablet() ? 200 : 20;
	/**
	 * Button width is a multiple of the button height: three heights on tablets and two on phones.
	 * A height of 40 gives 120 or 80.
	 */
	private static final int DIALOG_BUTTON_WIDTH = DialogButton.HEIGHT * (DeviceInfo.isTablet() ? 3 : 2);
	/**
	 * One third of the large font size, used as the width of the red bar in front of the title.
	 */
	private static final int HEADER_COLORED_RECT_SIZE = Fonts.FONT_SIZE_LARGE.getSize() / 3;

	private DialogButton firstButton;
	private DialogButton secondButton;
	private DialogButton thirdButton;

	public InfoDialog(String title, String message) {
		// The inflated layout must contain header_container, with header_colored_rect and
		// header_title inside it, because initHeader casts these views without checking them.
		VerticalLayout dialogLayout = (VerticalLayout) ResManager.getLayout(R.layout.abstractdialog);
		dialogLayout.setMarginLeft(DIALOG_MARGIN);
		dialogLayout.setMarginRight(DIALOG_MARGIN);
		dialogLayout.setPadding(DIALOG_SPACING);
		dialogLayout.setBackgroundColor(Colors.LIGHT_GREY);

		// The header is filled before the content is added, so it stays above the message and the
		// buttons in the vertical layout.
		this.initHeader(dialogLayout, title);

		VerticalLayout textLayout = new VerticalLayout();
		textLayout.addView(this.createContent(message));
		View buttons = this.createButtons();
		if (buttons != null) {
			buttons.setMarginTop(DIALOG_SPACING);
			textLayout.addView(buttons);
		}

		dialogLayout.addView(textLayout);
		this.setContent(dialogLayout);
	}

	private TextLabel createContent(String message) {
		TextLabel content = new TextLabel(message);
		content.setFont(Fonts.FONT_SIZE_MEDIUM);
		content.setContentAlignment(Alignment.LEFT);
		content.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		return content;
	}

	private void initHeader(VerticalLayout dialogLayout, String title) {
		VerticalLayout headerContainer = (VerticalLayout) dialogLayout.findView(R.id.header_container);
		headerContainer.setContentAlignment(Alignment.LEFT);

		TextLabel coloredRectangle = (TextLabel) headerContainer.findView(R.id.header_colored_rect);
		coloredRectangle.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
		coloredRectangle.setWidth(HEADER_COLORED_RECT_SIZE);
		coloredRectangle.setBackgroundColor(Colors.CROUS_RED);

		TextLabel txtTitle = (TextLabel) headerContainer.findView(R.id.header_title);
		txtTitle.setText(title);
		txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
		txtTitle.setPaddingLeft(DIALOG_SPACING);

		// The separator is appended after the existing header children, so it draws a line under
		// the title.
		headerContainer.addView(new ListSeparator());
	}

	private View createButtons() {
		HorizontalLayout buttons = new HorizontalLayout();
		buttons.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		buttons.setContentAlignment(Alignment.CENTER);

		// The fields assigned here are what the text and listener setters act on later.
		this.firstButton = this.createButton();
		this.secondButton = this.createButton();
		this.thirdButton = this.createButton();

		buttons.addView(this.firstButton);
		buttons.addView(this.secondButton);
		buttons.addView(this.thirdButton);

		return buttons;
	}

	private DialogButton createButton() {
		DialogButton button = new DialogButton(DIALOG_BUTTON_WIDTH);
		button.setTextColor(Color.WHITE);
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
		// Only the second and third buttons get a left margin when shown, which spaces each one
		// from the button before it. The first button keeps no left margin.
		this.secondButton.setMarginLeft(DIALOG_SPACING);
	}

	public void setThirdBtnText(String str) {
		this.thirdButton.setText(str);
		this.thirdButton.setVisible(true);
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

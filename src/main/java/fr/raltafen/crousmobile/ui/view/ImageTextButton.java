/*
 * Wraps an image button, a text label and a disabled-state overlay in one frame and exposes that
 * frame through getUI(), since the class itself is not a view. All three children are sized to the
 * normal image, so the frame never grows to fit long text. Constructors taking resource ids
 * resolve them through ResManager and chain to the image-based constructor, which builds the whole
 * tree. Enabling toggles two things together: the button's clickability and the overlay's
 * visibility.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageButton;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

public class ImageTextButton implements StretchMode, Alignment {

	/**
	 * Only this child gets the click listener and the pressed/focused images; the label and
	 * overlay are set non-clickable.
	 */
	private ImageButton image;
	private TextLabel label;
	private FrameLayout ui;
	private VerticalLayout disabledOverlay;
	/**
	 * Field initialisers run before the constructor body, so the overlay is built hidden.
	 */
	private boolean isEnabled = true;

	/**
	 * Frame size comes from the normal image, so the pressed image should have the same size to
	 * avoid being cropped or stretched.
	 */
	public ImageTextButton(Image image, Image pressedImage) {
		ui = new FrameLayout();

		ui.setSize(image.getWidthDP(), image.getHeightDP());
		
		this.image = new ImageButton(image);
		this.image.setImageFocused(pressedImage);
		this.image.setImagePressed(pressedImage);
		this.image.setSize(image.getWidthDP(), image.getHeightDP());
		this.image.setLayoutAlignment(Alignment.CENTER);
		ui.addView(this.image);
		
		label = new TextLabel();
		label.setFont(Fonts.FONT_SIZE_MEDIUM);
		label.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		label.setClickable(false);
		label.setContentAlignment(Alignment.CENTER);
		label.setLayoutAlignment(Alignment.CENTER);
		label.setSize(image.getWidthDP(), image.getHeightDP());
		ui.addView(label);
		
		// Overlay shown over the button while it is disabled
		disabledOverlay = new VerticalLayout();
		disabledOverlay.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		disabledOverlay.setBackgroundColor(Colors.TRANSPARENT_DARK_GREY);
		disabledOverlay.setClickable(false);
		disabledOverlay.setVisible(!isEnabled);
		// Added last so it sits above both the image and the text when shown.
		ui.addView(disabledOverlay);
	}

	public ImageTextButton(int imageId, int pressedImageId) {
		this(ResManager.getImage(imageId), ResManager.getImage(pressedImageId));
	}

	public ImageTextButton(int textId, int imageId, int pressedImageId) {
		this(ResManager.getString(textId), ResManager.getImage(imageId),
				ResManager.getImage(pressedImageId));
	}
	
	/**
	 * The image constructor builds the views first; only then does the label exist to take the
	 * text.
	 */
	public ImageTextButton(String text, Image image, Image pressedImage) {
		this(image, pressedImage);
		label.setText(text);
	}

	public void setTextColor(Color textColor) {
		label.setTextColor(textColor);
	}
	
	public void setText(String text) {
		label.setText(text);
	}
	
	public void setText(int rstId) {
		label.setText(ResManager.getString(rstId));
	}
	
	public void setFont(Font font) {
		label.setFont(font);
	}
	
	/**
	 * @return the isEnable
	 */
	public boolean isEnabled() {
		return isEnabled;
	}


	/**
	 * @param isEnable
	 *            the isEnable to set
	 */
	public void setEnabled(boolean isEnable) {
		// The flag is kept so isEnabled() answers without querying the child views.
		this.isEnabled = isEnable;
		image.setClickable(isEnable);
		disabledOverlay.setVisible(!isEnable);
	}

	public View getUI() {
		return ui;
	}
	
	public void setClickListener(ClickListener clickListener) {
		// The listener is attached to the inner button, so the view it receives is that button,
		// not the frame from getUI().
		image.setClickListener(clickListener);
	}
}

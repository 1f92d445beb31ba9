/*
 * Builds one tutorial step: a full-screen layer holding an arrow image and a white caption.
 * Margins place them so the arrow points at a spot given by marginTop and marginHorizontal. The
 * type picks one of five arrow images and decides which screen edge the arrow and caption are
 * anchored to. setupMargin does all the placement, then sets the arrow image and a caption height
 * of twice the arrow height.
 */
package fr.raltafen.crousmobile.ui.tutorial;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Fonts;

public class TutorialStep extends FrameLayout {

	/**
	 * These are the only types the constructor accepts; any other value makes setupMargin throw
	 * IllegalArgumentException.
	 */
	public final static int TYPE_TOP_LEFT = 1;
	public final static int TYPE_TOP_RIGHT = 2;
	public final static int TYPE_BOTTOM_LEFT = 3;
	public final static int TYPE_BOTTOM_RIGHT = 4;
	public final static int TYPE_BOTTOM = 5;
	/**
	 * Gap kept between the caption and the screen edge away from the arrow.
	 */
	private final static int PADDING = 8;

	/**
	 * Loaded once when the class is initialized and shared by every step.
	 */
	private final static Image ARROW_TOP_LEFT = ResManager
			.getImage(R.drawable.top_left);
	private final static Image ARROW_TOP_RIGHT = ResManager
			.getImage(R.drawable.top_right);
	private final static Image ARROW_BOTTOM_LEFT = ResManager
			.getImage(R.drawable.bottom_left);
	private final static Image ARROW_BOTTOM_RIGHT = ResManager
			.getImage(R.drawable.bottom_right);
	private final static Image ARROW_BOTTOM = ResManager
			.getImage(R.drawable.bottom);

	/**
	 * marginTop is measured from the top; marginHorizontal is measured from the left or right
	 * edge, depending on the type.
	 */
	private int marginTop = 0;
	private int marginHorizontal = 0;

	/**
	 * Constructs a new tutorial step.
	 */
	public TutorialStep(int type, int marginTop, int marginHorizontal, int text) {
		super();
		// The margins must be stored before setupMargin runs, because it reads these fields.
		this.marginTop = marginTop;
		this.marginHorizontal = marginHorizontal;
		setStretchMode(StretchMode.FILL, StretchMode.FILL);

		ImageLabel image = new ImageLabel();
		image.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		image.setImageScaleType(2);
		addView(image);

		TextLabel textView = new TextLabel(text);
		textView.setStretchHorizontalMode(StretchMode.FILL);
		textView.setFont(Fonts.TUTO_FONT);
		textView.setTextColor(Color.WHITE);
		addView(textView);

		setupMargin(image, textView, type);
	}

	private void setupMargin(ImageLabel image, TextLabel textView, int alignment) {

		Image arrow = null;

		// Top types place both arrow and caption at marginTop, with the caption pushed past the
		// arrow's width. For example, marginHorizontal 20 and an arrow 40 wide give the caption a
		// side margin of 60.
		if (alignment == TYPE_TOP_LEFT) {
			arrow = ARROW_TOP_LEFT;
			image.setLayoutAlignment(Alignment.LEFT | Alignment.TOP);
			image.setMarginTop(marginTop);
			image.setMarginLeft(marginHorizontal);

			textView.setLayoutAlignment(Alignment.LEFT | Alignment.TOP);
			textView.setMarginTop(marginTop);
			textView.setMarginLeft(marginHorizontal + arrow.getWidthDP());
			textView.setMarginRight(PADDING);
			textView.setContentAlignment(Alignment.LEFT | Alignment.CENTER_VERTICAL);
		} else if (alignment == TYPE_BOTTOM_LEFT) {
			// Bottom types raise the arrow by its height and the caption by twice that. With an
			// arrow 30 high and marginTop 200, the arrow spans 170 to 200 and the 60-high caption
			// spans 140 to 200, so both end at marginTop.
			arrow = ARROW_BOTTOM_LEFT;
			image.setLayoutAlignment(Alignment.LEFT | Alignment.TOP);
			image.setMarginTop(marginTop - arrow.getHeightDP());
			image.setMarginLeft(marginHorizontal);

			textView.setLayoutAlignment(Alignment.LEFT | Alignment.TOP);
			textView.setMarginTop(marginTop - arrow.getHeightDP() * 2);
			textView.setMarginLeft(marginHorizontal + arrow.getWidthDP());
			textView.setMarginRight(PADDING);
			textView.setContentAlignment(Alignment.LEFT | Alignment.CENTER_VERTICAL);
		} else if (alignment == TYPE_TOP_RIGHT) {
			// Mirrors the left case, measuring marginHorizontal from the right edge and putting
			// PADDING on the left.
			arrow = ARROW_TOP_RIGHT;
			image.setLayoutAlignment(Alignment.RIGHT | Alignment.TOP);
			image.setMarginTop(marginTop);
			image.setMarginRight(marginHorizontal);

			textView.setLayoutAlignment(Alignment.RIGHT | Alignment.TOP);
			textView.setMarginTop(marginTop);
			textView.setMarginRight(marginHorizontal + arrow.getWidthDP());
			textView.setMarginLeft(PADDING);
			textView.setContentAlignment(Alignment.RIGHT | Alignment.CENTER_VERTICAL);
		} else if (alignment == TYPE_BOTTOM_RIGHT) {
			arrow = ARROW_BOTTOM_RIGHT;
			image.setLayoutAlignment(Alignment.RIGHT | Alignment.TOP);
			image.setMarginTop(marginTop - arrow.getHeightDP());
			image.setMarginRight(marginHorizontal);

			textView.setLayoutAlignment(Alignment.RIGHT | Alignment.TOP);
			textView.setMarginTop(marginTop - arrow.getHeightDP() * 2);
			textView.setMarginRight(marginHorizontal + arrow.getWidthDP());
			textView.setMarginLeft(PADDING);
			textView.setContentAlignment(Alignment.RIGHT | Alignment.CENTER_VERTICAL);
		} else if (alignment == TYPE_BOTTOM) {
			// The caption is raised by three arrow heights so it sits above the arrow, padded on
			// both sides. With an arrow 30 high and marginTop 200, the arrow spans 170 to 200 and
			// the caption 110 to 170.
			arrow = ARROW_BOTTOM;

			image.setMarginTop(marginTop - arrow.getHeightDP());
			image.setLayoutAlignment(Alignment.LEFT | Alignment.TOP);
			image.setMarginLeft(marginHorizontal);

			textView.setLayoutAlignment(Alignment.TOP);
			textView.setMarginTop(marginTop - arrow.getHeightDP() * 3);
			textView.setMarginLeft(PADDING);
			textView.setMarginRight(PADDING);
			textView.setContentAlignment(Alignment.CENTER_HORIZONTAL | Alignment.BOTTOM);
		} else
			throw new IllegalArgumentException(
					"TutorialView unknown alignment: " + alignment);

		// Done after the branches because each branch chooses the arrow. The caption height of two
		// arrow heights is what the bottom offsets above rely on.
		image.setImage(arrow);
		textView.setHeight(arrow.getHeightDP() * 2);

	}
}

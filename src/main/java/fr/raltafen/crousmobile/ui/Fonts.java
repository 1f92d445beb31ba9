/*
 * Builds the app's fonts once, at class load, by passing a font resource id and a size to
 * ResManager.getFont. Private ids name the Montserrat faces and one handwritten face, and private
 * sizes run from 12 to 24. The public constants pair them up. The private constructor keeps the
 * class from being instantiated.
 */
package fr.raltafen.crousmobile.ui;

import com.evradex.app.ResManager;
import com.evradex.graphics.Font;

import fr.raltafen.crousmobile.Res;

/**
 * Fonts of the application. The MONTSERRAT_* fonts carry a default size that callers usually
 * change with setTextSize; FONT_SIZE_* (regular) and FONT_BOLD_SIZE_* (bold) set face and size at
 * once.
 */
public final class Fonts {

	private Fonts() {
	}

	/**
	 * Resource ids of the faces. They are only passed on to ResManager.getFont and never shown.
	 */
	private static final int REGULAR = Res.font.montserrat_regular;
	private static final int ALTERNATE_SEMI_BOLD = Res.font.montserrat_alternates_semi_bold;
	private static final int ALTERNATE_BOLD = Res.font.montserrat_alternates_bold;
	private static final int SEMI_BOLD = Res.font.montserrat_semi_bold;
	private static final int LIGHT = Res.font.montserrat_light;
	private static final int ARCHITECTS_DAUGHTER = Res.font.ArchitectsDaughter;
	private static final int BOLD = Res.font.montserrat_bold;

	/**
	 * The sizes are passed as the second argument of getFont. MEDIUM_LARGE is used only by
	 * FONT_SIZE_MEDIUM_LARGE, and XLARGE only by FONT_BOLD_SIZE_XLARGE.
	 */
	private static final int SMALL = 12;
	private static final int MEDIUM = 14;
	private static final int MEDIUM_LARGE = 16;
	private static final int LARGE = 20;
	private static final int XLARGE = 24;

	/**
	 * Every MONTSERRAT_* font uses MEDIUM, so MONTSERRAT_REGULAR is asked for with the same face
	 * and size as FONT_SIZE_MEDIUM.
	 */
	public static final Font MONTSERRAT_REGULAR = ResManager.getFont(REGULAR, MEDIUM);
	public static final Font MONTSERRAT_LIGHT = ResManager.getFont(LIGHT, MEDIUM);
	public static final Font MONTSERRAT_SEMI_BOLD = ResManager.getFont(SEMI_BOLD, MEDIUM);
	public static final Font MONTSERRAT_BOLD = ResManager.getFont(BOLD, MEDIUM);
	public static final Font MONTSERRAT_ALTERNATE_SEMI_BOLD = ResManager.getFont(ALTERNATE_SEMI_BOLD, MEDIUM);
	public static final Font MONTSERRAT_ALTERNATE_BOLD = ResManager.getFont(ALTERNATE_BOLD, MEDIUM);
	/** Handwritten face of the tutorial bubbles. */
	public static final Font TUTO_FONT = ResManager.getFont(ARCHITECTS_DAUGHTER, LARGE);

	public static final Font FONT_SIZE_SMALL = ResManager.getFont(REGULAR, SMALL);
	public static final Font FONT_SIZE_MEDIUM = ResManager.getFont(REGULAR, MEDIUM);
	public static final Font FONT_SIZE_MEDIUM_LARGE = ResManager.getFont(REGULAR, MEDIUM_LARGE);
	public static final Font FONT_SIZE_LARGE = ResManager.getFont(REGULAR, LARGE);

	/**
	 * Only three bold sizes exist. RestaurantItem takes the extra-large one for its titles and the
	 * small one for its button labels.
	 */
	public static final Font FONT_BOLD_SIZE_SMALL = ResManager.getFont(BOLD, SMALL);
	public static final Font FONT_BOLD_SIZE_MEDIUM = ResManager.getFont(BOLD, MEDIUM);
	public static final Font FONT_BOLD_SIZE_XLARGE = ResManager.getFont(BOLD, XLARGE);
}

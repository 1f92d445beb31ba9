package fr.raltafen.crousmobile.ui;

import com.evradex.graphics.Display;
import com.evradex.util.DeviceInfo;

/**
 * Dimensions of the application, in dp like every framework size. Screen-based values are read
 * once, when the class is loaded.
 */
public final class Dim {

	private Dim() {
	}

	public static final int SCREEN_WIDTH = Display.getWidthDP();
	public static final int SCREEN_HEIGHT = Display.getHeightDP();

	/** Grids of the category lists (8 dp paddings and spacings). */
	public static final class CategoryList {
		public static final int COLUMN_NB = 2;
		public static final int ITEM_WIDTH = (SCREEN_WIDTH - 16 - 8 * (COLUMN_NB - 1)) / COLUMN_NB;
		public static final int ITEM_HEIGHT = ITEM_WIDTH * 3 / 4;
	}

	public static final class Guide {
		public static final int GUIDE_THUMBNAIL_SIZE = 64;
	}

	public static final class HouseItem {
		public static final int WEBVIEW_PADDING = 8;
	}

	public static final class ItemRestoDetail {
		/** Height of the restaurant picture: half of the smaller screen side. */
		public static final int IMAGE_HEIGHT = Math.min(SCREEN_WIDTH, SCREEN_HEIGHT) / 2;
		public static final int PADDING = 15;
	}

	public static final class ItemWithImage {
		public static final int ROW_HEIGHT = 80;
	}

	public static final class RestoDetail {
		public static final int PADDING = 4;
	}

	public static final class SplashUI {
		public static final int REGION_LOGO_WIDTH = SCREEN_WIDTH / 2;
	}

	public static final class ToolBar {
		public static final int TOOLBAR_HEIGHT = 48;
		/** Horizontal offset of the closed share bar: its whole width, out of the screen. */
		public static final int INITIAL_POSITION = Math.min(SCREEN_WIDTH, SCREEN_HEIGHT);
	}

	public static final class WizikList {
		public static final int COLUMN_NB = DeviceInfo.isTablet() ? 2 : 1;
	}
}

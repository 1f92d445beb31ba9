package com.evradex.app;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the application's resources: strings, images, fonts and layouts by resource id, and
 * bundled files (assets) by name.
 */
public final class ResManager {

	/**
	 * Font ids of the generated Res class (0x8F02xxxx): id - FIRST_ASSET_FONT is the index of the
	 * font name in Res.mapping.font, and the font file is the asset res/font/name.ttf. Other font
	 * ids are Android font resources (R.font).
	 */
	private static final int FIRST_ASSET_FONT = 0x8F020000;
	private static final int DEFAULT_FONT_SIZE = 14;

	private static final Map<Integer, Typeface> typefaces = new HashMap<Integer, Typeface>();
	private static String[] assetFontNames;

	private ResManager() {
	}

	private static Context context() {
		return Application.getActivityOrContext();
	}

	public static String getString(int id) {
		return context().getResources().getString(id);
	}

	public static Image getImage(int id) {
		Drawable drawable = ContextCompat.getDrawable(context(), id);
		return new Image(drawable);
	}

	/** The font at its default size (14). */
	public static Font getFont(int id) {
		return getFont(id, DEFAULT_FONT_SIZE);
	}

	public static Font getFont(int id, int size) {
		return new Font(getTypeface(id), size);
	}

	private static synchronized Typeface getTypeface(int id) {
		Typeface typeface = typefaces.get(id);
		if (typeface == null) {
			Context context = Application.getCurrent();
			if ((id & 0xFFFF0000) == FIRST_ASSET_FONT) {
				String name = getAssetFontNames(context)[id - FIRST_ASSET_FONT];
				typeface = Typeface.createFromAsset(context.getAssets(), "res/font/" + name + ".ttf");
			} else {
				typeface = ResourcesCompat.getFont(context, id);
			}
			typefaces.put(id, typeface);
		}
		return typeface;
	}

	/** Res.mapping.font of the application package, read once. */
	private static String[] getAssetFontNames(Context context) {
		if (assetFontNames == null) {
			try {
				assetFontNames = (String[]) Class.forName(context.getPackageName() + ".Res$mapping").getField("font").get(null);
			} catch (ReflectiveOperationException e) {
				throw new ResourceNotFoundException("No font table Res.mapping.font in " + context.getPackageName(), e);
			}
		}
		return assetFontNames;
	}

	/** Inflates a framework XML layout (res/layout). */
	public static View getLayout(int id) {
		return View.inflateXML(id);
	}

	/**
	 * Opens a bundled file (src/main/assets).
	 *
	 * @return the stream, null when there is no such file
	 */
	public static InputStream getResourceAsStream(String name) {
		try {
			return Application.getCurrent().getAssets().open(name);
		} catch (IOException e) {
			return null;
		}
	}
}

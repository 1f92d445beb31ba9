package com.evradex.graphics.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap operations.
 */
public final class BitmapUtils {

	private BitmapUtils() {
	}

	/**
	 * @return a new bitmap: the source turned clockwise by the given degrees
	 */
	public static Bitmap rotateBitmap(Bitmap source, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
}

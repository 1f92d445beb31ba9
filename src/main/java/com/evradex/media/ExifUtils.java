package com.evradex.media;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the orientation that a camera stored in a picture's EXIF data.
 */
public final class ExifUtils {

	private ExifUtils() {
	}

	/**
	 * @return the clockwise rotation in degrees (0, 90, 180 or 270) that shows the picture upright
	 */
	public static int getExifOrientation(Context context, Uri uri) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		if (in == null) {
			return 0;
		}
		try {
			int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} finally {
			in.close();
		}
	}
}

package fr.raltafen.crousmobile.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.evradex.app.Application;
import com.evradex.graphics.Image;
import com.evradex.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image cache of an ImageLoader, behind its memory cache: images as PNG files in a folder of the
 * app's cache named after the prefix, so they survive a restart.
 */
public class MixedImageCache {

	private final String prefix;

	public MixedImageCache(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * The image stored under key, or null. Runs on a background thread.
	 */
	public Image getImage(String key) {
		Image image = null;
		File file = getFile(key);
		if (file.exists()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				image = Image.createImage(in);
			} catch (IOException e) {
				Log.error("MixedImageCache.getImage() - " + key, e);
			} finally {
				close(in);
			}
		}
		return image;
	}

	/**
	 * Stores the image under key (bitmap images only).
	 */
	public void putImage(String key, Image image) {
		if (!(image.mAndroidDrawable instanceof BitmapDrawable)) {
			return;
		}
		File file = getFile(key);
		file.getParentFile().mkdirs();
		// Written aside then renamed, so that getImage never reads a file being written.
		File part = new File(file.getPath() + "." + Thread.currentThread().getId());
		OutputStream out = null;
		boolean written = false;
		try {
			out = new FileOutputStream(part);
			written = ((BitmapDrawable) image.mAndroidDrawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.error("MixedImageCache.putImage() - " + key, e);
		} finally {
			close(out);
		}
		if (!written || !part.renameTo(file)) {
			part.delete();
		}
	}

	private File getFile(String key) {
		File folder = new File(Application.getCurrent().getCacheDir(), prefix);
		return new File(folder, Integer.toHexString(key.hashCode()) + ".png");
	}

	private static void close(java.io.Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				Log.error(e);
			}
		}
	}
}

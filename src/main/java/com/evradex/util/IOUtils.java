package com.evradex.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtils {

	private IOUtils() {
	}

	/**
	 * Reads the stream to its end and closes it. A read error is logged and the bytes read so far
	 * are returned.
	 */
	public static byte[] toByteArray(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			Log.error("IOUtils.toByteArray()", e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
		return out.toByteArray();
	}
}

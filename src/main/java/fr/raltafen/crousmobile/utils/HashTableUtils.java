package fr.raltafen.crousmobile.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Turns a table of String keys and values into a URL query string ("a=1&b=x%3By") and back. Keys
 * are written in sorted order, so equal tables give equal strings.
 */
public final class HashTableUtils {

	private static final String UTF8 = "UTF-8";

	private HashTableUtils() {
	}

	public static String serialize(Hashtable table) {
		Vector keys = new Vector(table.keySet());
		Collections.sort(keys);
		StringBuffer buffer = new StringBuffer();
		try {
			for (int i = 0; i < keys.size(); i++) {
				String key = (String) keys.elementAt(i);
				if (i > 0) {
					buffer.append('&');
				}
				buffer.append(URLEncoder.encode(key, UTF8)).append('=').append(URLEncoder.encode(String.valueOf(table.get(key)), UTF8));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return buffer.toString();
	}

	/**
	 * A null or empty string gives an empty table.
	 */
	public static Hashtable deserialize(String serialized) {
		Hashtable table = new Hashtable();
		if (serialized == null || serialized.length() == 0) {
			return table;
		}
		try {
			String[] pairs = serialized.split("&");
			for (int i = 0; i < pairs.length; i++) {
				int equal = pairs[i].indexOf('=');
				if (equal > 0) {
					table.put(URLDecoder.decode(pairs[i].substring(0, equal), UTF8), URLDecoder.decode(pairs[i].substring(equal + 1), UTF8));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return table;
	}
}

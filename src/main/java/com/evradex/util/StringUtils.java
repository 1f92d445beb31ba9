package com.evradex.util;

import java.util.Vector;

/**
 * String helpers working on literal (not regular expression) separators.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * Returns the value, or "" for null.
	 */
	public static String neverEmpty(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Replaces every occurrence of the literal pattern.
	 */
	public static String replace(String source, String pattern, String replacement) {
		if (source == null || isNullOrEmpty(pattern)) {
			return source;
		}
		return source.replace(pattern, replacement == null ? "" : replacement);
	}

	/**
	 * Splits on the literal separator and keeps empty parts: split("a--b-", "-") gives
	 * {"a", "", "b", ""}. A string without the separator gives a one-element array.
	 */
	public static String[] split(String source, String separator) {
		Vector<String> parts = new Vector<String>();
		int start = 0;
		int index;
		while ((index = source.indexOf(separator, start)) >= 0) {
			parts.addElement(source.substring(start, index));
			start = index + separator.length();
		}
		parts.addElement(source.substring(start));
		return parts.toArray(new String[parts.size()]);
	}
}

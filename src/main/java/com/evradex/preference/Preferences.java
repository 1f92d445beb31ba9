/*
 * Wraps one private SharedPreferences file of the current application; each put uses its own
 * editor and apply, so the value is readable at once while the disk write runs in the background.
 */
package com.evradex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.evradex.app.Application;

/**
 * Values persisted on the device in a named preference file.
 */
public class Preferences {

	private final SharedPreferences preferences;

	private Preferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/**
	 * Each call makes a new wrapper, but Android returns one SharedPreferences per file name, so
	 * wrappers of one file see each other's writes.
	 */
	public static Preferences getPreferences(String fileName) {
		return new Preferences(Application.getCurrent().getSharedPreferences(fileName, Context.MODE_PRIVATE));
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}
}

package com.evradex.json;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * A JSON object (name/value pairs), backed by org.json.
 */
public class JSONObject {

	private final org.json.JSONObject json;

	public JSONObject() {
		json = new org.json.JSONObject();
	}

	/**
	 * Parses JSON object text.
	 */
	public JSONObject(String source) throws JSONException {
		try {
			json = new org.json.JSONObject(source);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	/**
	 * Copies the map's entries.
	 */
	public JSONObject(Map map) {
		json = new org.json.JSONObject(map);
	}

	/**
	 * Stores a String, Number, Boolean, or a JSON value; a null value removes the name.
	 */
	public JSONObject put(String name, Object value) throws JSONException {
		try {
			json.put(name, value instanceof JSONObject ? ((JSONObject) value).json : value);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
		return this;
	}

	/**
	 * The value as stored (a String, Number, Boolean...); throws when the name is absent.
	 */
	public Object get(String name) throws JSONException {
		try {
			Object value = json.get(name);
			return value instanceof org.json.JSONObject ? new JSONObject(value.toString()) : value;
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public boolean has(String name) {
		return json.has(name);
	}

	/**
	 * The value as a String, or fallback when the name is absent or null.
	 */
	public String optString(String name, String fallback) {
		return json.optString(name, fallback);
	}

	public Object remove(String name) {
		return json.remove(name);
	}

	public int length() {
		return json.length();
	}

	/**
	 * The names, as Strings.
	 */
	public Enumeration keys() {
		Vector<String> names = new Vector<String>();
		for (Iterator<String> it = json.keys(); it.hasNext();) {
			names.addElement(it.next());
		}
		return Collections.enumeration(names);
	}

	/**
	 * The JSON text of this object.
	 */
	@Override
	public String toString() {
		return json.toString();
	}
}

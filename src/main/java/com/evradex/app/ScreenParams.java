package com.evradex.app;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Parameters given to a screen when it opens, or returned by it as its result. They travel in the
 * screen activity's Intent as a Bundle.
 */
public class ScreenParams {

	/**
	 * Objects cannot travel in an Intent's Bundle: they stay in this process-wide table and the
	 * Bundle holds their number under OBJECT_PREFIX + key.
	 */
	private static final Map<Long, Object> OBJECTS = new ConcurrentHashMap<Long, Object>();
	private static final AtomicLong nextObjectId = new AtomicLong();
	private static final String OBJECT_PREFIX = "_neomadObject:";

	private final Bundle bundle;

	public ScreenParams() {
		this(new Bundle());
	}

	public ScreenParams(Bundle bundle) {
		this.bundle = bundle;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void putString(String key, String value) {
		bundle.putString(key, value);
	}

	public String getString(String key) {
		return bundle.getString(key);
	}

	public void putInt(String key, int value) {
		bundle.putInt(key, value);
	}

	/** @return the value, 0 when absent */
	public int getInt(String key) {
		return bundle.getInt(key);
	}

	public void putBoolean(String key, boolean value) {
		bundle.putBoolean(key, value);
	}

	/** @return the value, false when absent */
	public boolean getBoolean(String key) {
		return bundle.getBoolean(key);
	}

	public void putObject(String key, Object value) {
		if (value == null) {
			bundle.remove(OBJECT_PREFIX + key);
			return;
		}
		long id = nextObjectId.incrementAndGet();
		OBJECTS.put(id, value);
		bundle.putLong(OBJECT_PREFIX + key, id);
	}

	/** @return the object, null when absent */
	public Object getObject(String key) {
		return bundle.containsKey(OBJECT_PREFIX + key) ? OBJECTS.get(bundle.getLong(OBJECT_PREFIX + key)) : null;
	}

	public boolean containsKey(String key) {
		return bundle.containsKey(key) || bundle.containsKey(OBJECT_PREFIX + key);
	}
}

package com.evradex.app;

import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns a screen launch into the extras of a {@link ScreenActivity} Intent, creates the screen
 * back from those extras, and hands a closed screen's result to its {@link ScreenResultListener}.
 */
public class ScreenSerializer {

	public static final String STACK_INDEX = "_neomadStackIndex";
	public static final String SCREEN_PARAMS = "_neomadScreenParams";
	public static final String RESULT_LISTENER = "SCREEN_RESULT_LISTENER";

	/**
	 * Request codes stay in 16 bits (FragmentActivity rejects larger ones) and above the codes of
	 * {@link ActivityRequestCode}.
	 */
	private static final int FIRST_REQUEST_CODE = 0x1000;
	private static final int LAST_REQUEST_CODE = 0xFFFF;

	/** Listeners waiting for a result, by the request code their screen was started with. */
	private final Map<Integer, ScreenResultListener> listeners = new ConcurrentHashMap<Integer, ScreenResultListener>();
	private final Class<? extends Screen> firstScreenClass;
	private int nextRequestCode = FIRST_REQUEST_CODE;

	/**
	 * @param firstScreenClass the screen of an activity started without a screen class (the
	 *            launcher activity)
	 */
	public ScreenSerializer(Class<? extends Screen> firstScreenClass) {
		this.firstScreenClass = firstScreenClass;
	}

	public synchronized Bundle serialize(int stackIndex, Class<?> screenClass, ScreenParams params, ScreenResultListener listener) {
		Bundle bundle = new Bundle();
		bundle.putInt(STACK_INDEX, stackIndex);
		bundle.putString(Controller.EXTRA_CLASSNAME, screenClass.getName());
		if (params != null) {
			bundle.putBundle(SCREEN_PARAMS, params.getBundle());
		}
		if (listener != null) {
			int requestCode = nextRequestCode;
			nextRequestCode = requestCode == LAST_REQUEST_CODE ? FIRST_REQUEST_CODE : requestCode + 1;
			listeners.put(requestCode, listener);
			bundle.putInt(RESULT_LISTENER, requestCode);
		}
		return bundle;
	}

	/**
	 * Creates the screen named in the extras (the first screen when they name none) and attaches
	 * it to its container, controller and parameters. The caller then calls doCreate.
	 */
	public Screen instantiateScreen(Bundle extras, Controller controller, ScreenContainer container) throws Exception {
		String className = extras != null ? extras.getString(Controller.EXTRA_CLASSNAME) : null;
		Class<?> screenClass = className != null ? Class.forName(className) : firstScreenClass;
		Constructor<?> constructor = screenClass.getDeclaredConstructor();
		constructor.setAccessible(true);
		Screen screen = (Screen) constructor.newInstance();
		screen.setScreenContainer(container);
		screen.controller = controller;
		Bundle params = extras != null ? extras.getBundle(SCREEN_PARAMS) : null;
		screen.screenParams = new ScreenParams(params != null ? params : new Bundle());
		return screen;
	}

	/**
	 * Gives the result of a closed screen to the listener it was pushed with, if any.
	 *
	 * @param extras the extras the closed screen was started with
	 */
	public void performActivityResult(ScreenParams result, Bundle extras) {
		if (extras != null && extras.containsKey(RESULT_LISTENER)) {
			ScreenResultListener listener = listeners.remove(extras.getInt(RESULT_LISTENER));
			if (listener != null) {
				listener.onScreenResult(result);
			}
		}
	}
}

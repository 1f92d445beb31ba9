/*
 * Shows or hides the soft keyboard through the system input method service, for whichever view has
 * focus in the root controller's current activity; both calls do nothing when there is no current
 * activity or no focused view.
 */
package com.evradex.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for the focused view of the current activity.
 */
public final class KeyboardManager implements Keyboard {

	private static final KeyboardManager INSTANCE = new KeyboardManager();

	/**
	 * The private constructor keeps INSTANCE the only object; callers reach it through
	 * getInstance.
	 */
	private KeyboardManager() {
	}

	public static Keyboard getInstance() {
		return INSTANCE;
	}

	@Override
	public void show() {
		View view = getFocusedView();
		if (view != null) {
			// SHOW_IMPLICIT makes this an implicit request rather than a forced one.
			getInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	@Override
	public void hide() {
		View view = getFocusedView();
		if (view != null) {
			getInputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Looks up the focus afresh on each call, so it follows the activity that is current at that
	 * moment.
	 */
	private static View getFocusedView() {
		Activity activity = Application.getCurrent().getRootController().getCurrentActivity();
		return activity != null ? activity.getCurrentFocus() : null;
	}

	private static InputMethodManager getInputMethodManager(View view) {
		return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}

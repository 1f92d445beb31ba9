package com.evradex.app;

/**
 * A hardware key pressed or released.
 */
public class KeyEvent {

	private final android.view.KeyEvent androidEvent;

	public KeyEvent(android.view.KeyEvent androidEvent) {
		this.androidEvent = androidEvent;
	}

	/** The Android key code (android.view.KeyEvent.KEYCODE_*). */
	public int getKeyCode() {
		return androidEvent.getKeyCode();
	}
}

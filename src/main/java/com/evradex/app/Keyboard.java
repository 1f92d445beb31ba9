package com.evradex.app;

/**
 * The soft keyboard.
 */
public interface Keyboard {

	void show();

	void hide();
}

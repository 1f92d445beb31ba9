package com.evradex.app;

/**
 * Receives the result that a pushed screen sets (Screen.setResult) when it closes.
 */
public interface ScreenResultListener {

	void onScreenResult(ScreenParams result);
}

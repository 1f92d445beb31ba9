package com.evradex.app;

import android.view.MotionEvent;

/**
 * A touch on the screen. One object follows a whole gesture: {@link #setAndroidEvent} updates it.
 */
public class TouchEvent {

	private int action;

	/**
	 * @param contentY top of the screen content in the window (unused: only the gesture phase is
	 *            kept)
	 */
	public TouchEvent(MotionEvent event, float contentY) {
		setAndroidEvent(event, contentY);
	}

	public void setAndroidEvent(MotionEvent event, float contentY) {
		action = event.getActionMasked();
	}

	public boolean isPressed() {
		return action == MotionEvent.ACTION_DOWN;
	}

	/** True when the gesture ended, lifted or cancelled. */
	public boolean isReleased() {
		return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
	}

	public boolean isCancelled() {
		return action == MotionEvent.ACTION_CANCEL;
	}
}

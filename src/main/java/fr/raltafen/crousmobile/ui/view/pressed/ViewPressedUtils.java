package fr.raltafen.crousmobile.ui.view.pressed;

import com.evradex.app.TouchEvent;
import com.evradex.ui.View;
import com.evradex.ui.listeners.TouchListener;

/**
 * Attaches a ViewPressedListener to a view: the touch reports the pressed state, the click reports
 * the click.
 */
public final class ViewPressedUtils {

	private ViewPressedUtils() {
	}

	/**
	 * A press gives onViewPressed(view, true, false); its release or cancel gives
	 * onViewPressed(view, false, false); a click (which follows the release) gives
	 * onViewPressed(view, false, true).
	 */
	public static void attachToViewClickListener(View view, final ViewPressedListener listener) {
		view.setTouchListener(new TouchListener() {
			@Override
			public boolean onTouchEvent(View emitter, TouchEvent event) {
				if (event.isPressed()) {
					listener.onViewPressed(emitter, true, false);
				} else if (event.isReleased() || event.isCancelled()) {
					listener.onViewPressed(emitter, false, false);
				}
				// Not consumed, so the view still performs its click.
				return false;
			}
		});
		view.setClickListener(new ViewListenerToViewPressed(listener));
	}
}

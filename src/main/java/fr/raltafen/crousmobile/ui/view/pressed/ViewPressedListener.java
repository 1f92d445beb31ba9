package fr.raltafen.crousmobile.ui.view.pressed;

import com.evradex.ui.View;

/**
 * Pressed-state feedback of a view: called with pressed true when the touch starts, then with
 * pressed false when it ends; click is true only for the call that reports the click.
 */
public interface ViewPressedListener {

	void onViewPressed(View view, boolean pressed, boolean click);
}

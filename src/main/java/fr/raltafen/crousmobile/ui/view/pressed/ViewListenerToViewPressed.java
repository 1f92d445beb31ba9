package fr.raltafen.crousmobile.ui.view.pressed;

import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

/**
 * ClickListener that reports each click to a ViewPressedListener as a release with click.
 */
public class ViewListenerToViewPressed implements ClickListener {

	private final ViewPressedListener listener;

	public ViewListenerToViewPressed(ViewPressedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		listener.onViewPressed(view, false, true);
	}
}

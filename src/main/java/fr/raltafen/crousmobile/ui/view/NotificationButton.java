/*
 * An on/off switch drawn with two images, holding its own boolean state. A click on the image
 * toggles the state, redraws, then forwards the click to the listener with this button as the
 * view. Disabling forces the off image without touching the stored state, so re-enabling redraws
 * the last real state.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.graphics.Color;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;

public class NotificationButton extends FrameLayout {

	private ImageLabel imageLabel;
	/**
	 * The stored on/off value; it can differ from the image shown while the switch is disabled.
	 */
	private boolean state = true;
	private ClickListener clickListener;
	private boolean isEnabled = true;

	public NotificationButton(boolean isActive, boolean clickable) {
		setSize(50, 30);
		setBackgroundColor(Color.TRANSPARENT);

		HorizontalLayout switchLayout = new HorizontalLayout();
		switchLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		addView(switchLayout);

		imageLabel = new ImageLabel();
		imageLabel.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		imageLabel.setImage(R.drawable.switch_crous_off);
		// With clickable false, the image gets no listener, so the state changes only through
		// setState().
		if (clickable) {
			imageLabel.setClickListener(new ClickListener() {
				public void onClick(View view) {
					onSwitchClicked();
				}
			});
		}
		switchLayout.addView(imageLabel);

		// Being final, setState cannot be overridden, so this call from the constructor always
		// runs the body below.
		setState(isActive);
	}

	public NotificationButton(boolean isActive) {
        this(isActive, true);
    }

	/**
	 * Toggles before notifying, so a listener reading getState() sees the new value.
	 */
	private void onSwitchClicked() {
		setState(!state);
		if (clickListener != null)
			clickListener.onClick(this);
	}

	/**
	 * @param clickListener
	 *            the clickListener to set
	 */
	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * @param isActive
	 *            the isActive to set
	 */
	public final void setState(boolean isActive) {
		// While disabled the state is left unchanged and only the off image is shown; clicks then
		// leave the state as it was.
		if (isEnabled) {
			this.state = isActive;
			if (this.state)
				imageLabel.setImage(R.drawable.switch_crous_on);
			else
				imageLabel.setImage(R.drawable.switch_crous_off);
		} else {
			imageLabel.setImage(R.drawable.switch_crous_off);
		}
	}

	/**
	 * @return the switch state
	 */
	public boolean getState() {
		return state;
	}

	/**
	 * @param isEnable
	 *            the isEnable to set
	 */
	public void setEnabled(boolean isEnable) {
		this.isEnabled = isEnable;
		// Re-applies the stored state so the image matches the new enabled flag.
		setState(state);
	}

}

/*
 * Wraps a clickable Android ImageView that uses the platform menu item background, and forwards
 * enabled, visibility and drawable changes to it. Changing the enabled state also fades or
 * restores the drawable the view holds at that moment.
 */
package com.evradex.ui.menu.fullsizeimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class MenuItemFullSizeImageView implements FullSizeImageView {

	private final ImageView mFullSizeImageView;

	public MenuItemFullSizeImageView(Context aContext) {

		mFullSizeImageView = new ImageView(aContext);
		mFullSizeImageView.setBackgroundResource(android.R.drawable.menuitem_background);
		mFullSizeImageView.setClickable(true);
	}

	@Override
	public void setEnabled(boolean aEnabled) {
		mFullSizeImageView.setEnabled(aEnabled);
		// Only the drawable present now is restyled; one set later keeps its own alpha until
		// setEnabled runs again.
		Drawable drawable = mFullSizeImageView.getDrawable();
		updateEnabledStyle(aEnabled, drawable);
	}

	@Override
	public void setVisible(boolean aVisible) {
		// INVISIBLE rather than GONE, so the hidden view still takes up its layout space.
		mFullSizeImageView.setVisibility(aVisible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void setDrawable(Drawable aDrawable) {
		mFullSizeImageView.setImageDrawable(aDrawable);
	}

	@Override
	public View getImageView() {
		return mFullSizeImageView;
	}

	private void updateEnabledStyle(boolean aEnabled, Drawable aDrawable) {
		if (aDrawable != null) {
			// Alpha runs from 0 to 255: 0xFF is fully opaque and 70 gives about 27 percent
			// opacity.
			int alpha = aEnabled ? 0xFF : 70;
			// mutate() gives this drawable its own state, so the alpha change does not spread to
			// other drawables sharing the same constant state.
			aDrawable.mutate().setAlpha(alpha);
		}
	}
}

/*
 * A no-op image view for menu items with no full-size image: every setter ignores its argument.
 */
package com.evradex.ui.menu.fullsizeimage;

import android.graphics.drawable.Drawable;
import android.view.View;

public class NoFullSizeImageView implements FullSizeImageView {

	public NoFullSizeImageView() {
	}

	@Override
	public void setEnabled(boolean aEnabled) {
		// Nothing
	}

	@Override
	public void setVisible(boolean aVisible) {
		// Nothing
	}

	@Override
	public void setDrawable(Drawable aDrawable) {
		// Nothing
	}

	@Override
	public View getImageView() {
		// There is no view, so callers get null and must handle it.
		return null;
	}

}

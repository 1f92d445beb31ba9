/*
 * Contract for an optional full-size image shown for a menu item.
 */
package com.evradex.ui.menu.fullsizeimage;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface FullSizeImageView {
	void setEnabled(boolean aEnabled);

	void setVisible(boolean aVisible);

	void setDrawable(Drawable aDrawable);

	View getImageView();
}

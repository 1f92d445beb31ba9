/*
 * Single-method interface for anything that can switch the home-as-up display on or off.
 */
package com.evradex.ui.menu.homeup;

public interface HomeAsUpSetter {
	void setDisplayHomeAsUpEnabled(boolean aShowHomeAsUp);
}

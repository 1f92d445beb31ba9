/*
 * Records a home-as-up request without applying it, so a caller can later check isSet and read the
 * stored value.
 */
package com.evradex.ui.menu.homeup;

public class HomeAsUpEmpty implements HomeAsUpSetter {

	/**
	 * Null means no value has been set yet.
	 */
	private Boolean mHomeAsUpEnabled;

	public HomeAsUpEmpty() {
		mHomeAsUpEnabled = null;
	}

	@Override
	public void setDisplayHomeAsUpEnabled(boolean aShowHomeAsUp) {
		mHomeAsUpEnabled = aShowHomeAsUp;
	}

	public boolean isSet() {
		return mHomeAsUpEnabled != null;
	}

	public boolean getValue() {
		// Unboxing throws NullPointerException before any set, so check isSet first.
		return mHomeAsUpEnabled.booleanValue();
	}

}

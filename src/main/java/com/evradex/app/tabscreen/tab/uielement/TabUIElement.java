package com.evradex.app.tabscreen.tab.uielement;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One customizable element of a tab, with a value for the normal state and one for the selected
 * state. A subclass applies a value by overriding the performUpdateTab variant (frame or text)
 * that it styles; the other variant does nothing.
 */
public abstract class TabUIElement<T> {

	private T mNormal;
	private T mSelected;

	public T getNormal() {
		return mNormal;
	}

	public void setNormal(T normal) {
		mNormal = normal;
	}

	public T getSelected() {
		return mSelected;
	}

	public void setSelected(T selected) {
		mSelected = selected;
	}

	/**
	 * Applies a value to the frame holding the tab item.
	 */
	public void performUpdateTab(ViewGroup tabFrame, T value) {
	}

	/**
	 * Applies a value to the text view of the tab item.
	 */
	public void performUpdateTab(TextView tabText, T value) {
	}
}

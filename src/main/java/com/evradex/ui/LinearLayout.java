package com.evradex.ui;

/**
 * A layout that lines its children up, on an android LinearLayout; the content alignment is the
 * android gravity.
 */
public abstract class LinearLayout extends Layout
{
	protected LinearLayout(int orientation)
	{
		super(new android.widget.LinearLayout(currentContext()));
		((android.widget.LinearLayout) androidView).setOrientation(orientation);
	}

	@Override
	public void setContentAlignment(int alignment)
	{
		super.setContentAlignment(alignment);
		((android.widget.LinearLayout) androidView).setGravity(toGravity(alignment));
	}
}

package com.evradex.ui;

/**
 * A push button with a text, on an android Button.
 */
public class Button extends TextLabel
{
	public Button()
	{
		super(new android.widget.Button(currentContext()));
	}
}

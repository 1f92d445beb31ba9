package com.evradex.ui.dialog;

import com.evradex.app.ResManager;

/**
 * An AlertDialog with two buttons: the DialogClickListener gets 1 or 2.
 */
public class ConfirmDialog extends AlertDialog
{
	/** Text of button 1 (left), from a string resource. */
	public void setButton1Text(int textId)
	{
		setButtonText(textId);
	}

	/** Text of button 2 (right), from a string resource. */
	public void setButton2Text(int textId)
	{
		buttonTexts[1] = ResManager.getString(textId);
	}
}

package com.evradex.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.evradex.app.ResManager;
import com.evradex.ui.listeners.DialogClickListener;

/**
 * A message with a title and a button, on an android AlertDialog. A button closes the dialog and
 * calls the DialogClickListener with its number (1).
 */
public class AlertDialog extends Dialog
{
	private String title;
	private String message;
	/** Texts of buttons 1 and 2; null for an absent button. */
	final String[] buttonTexts = new String[2];
	private DialogClickListener listener;

	/** Title, from a string resource. */
	public void setTitle(int textId)
	{
		title = ResManager.getString(textId);
	}

	/** Message, from a string resource. */
	public void setMessage(int textId)
	{
		message = ResManager.getString(textId);
	}

	/** Text of the button, from a string resource. */
	public void setButtonText(int textId)
	{
		buttonTexts[0] = ResManager.getString(textId);
	}

	public void setDialogClickListener(DialogClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected android.app.Dialog createAndroidDialog(Context context)
	{
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
				.setTitle(title).setMessage(message);
		// Button 1 on the left (negative), button 2 on the right (positive).
		if (buttonTexts[0] != null)
			builder.setNegativeButton(buttonTexts[0], clickOn(1));
		if (buttonTexts[1] != null)
			builder.setPositiveButton(buttonTexts[1], clickOn(2));
		return builder.create();
	}

	private DialogInterface.OnClickListener clickOn(final int button)
	{
		return new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (listener != null)
					listener.onDialogClick(AlertDialog.this, button);
			}
		};
	}
}

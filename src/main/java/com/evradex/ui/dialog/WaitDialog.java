package com.evradex.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.evradex.app.ResManager;

/**
 * A spinner with an optional message, on an android ProgressDialog.
 */
public class WaitDialog extends Dialog
{
	private String message;

	/** Message, from a string resource. */
	public void setMessage(int textId)
	{
		message = ResManager.getString(textId);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected android.app.Dialog createAndroidDialog(Context context)
	{
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setIndeterminate(true);
		dialog.setMessage(message);
		return dialog;
	}
}

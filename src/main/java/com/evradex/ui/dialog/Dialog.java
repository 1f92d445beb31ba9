package com.evradex.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.evradex.app.Application;
import com.evradex.app.controller.ActivityController;

/**
 * A popup over the current activity, on an android Dialog. It is shown through
 * Controller.showDialog (which calls doShow) and is then the controller's current dialog until
 * it is hidden or dismissed (back key, button).
 */
public abstract class Dialog
{
	private android.app.Dialog androidDialog;
	private boolean cancellable = true;

	/** Builds the android dialog for the current activity. */
	protected abstract android.app.Dialog createAndroidDialog(Context context);

	/** A cancellable dialog closes with the back key. */
	public void setCancellable(boolean cancellable)
	{
		this.cancellable = cancellable;
		if (androidDialog != null)
			androidDialog.setCancelable(cancellable);
	}

	public void doShow()
	{
		final ActivityController controller = Application.getCurrent().getRootController();
		androidDialog = createAndroidDialog(Application.getActivityOrContext());
		androidDialog.setCancelable(cancellable);
		androidDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if (controller.getCurrentDialog() == Dialog.this)
					controller.setCurrentDialog(null);
			}
		});
		controller.setCurrentDialog(this);
		androidDialog.show();
	}

	public void doHide()
	{
		if (androidDialog != null)
		{
			androidDialog.dismiss();
			androidDialog = null;
		}
	}
}

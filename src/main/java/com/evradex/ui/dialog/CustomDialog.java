package com.evradex.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evradex.app.Application;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;

/**
 * A dialog showing any view, centred on a transparent window over the current activity. A view
 * that does not fill the window is shown over a dimmed screen.
 */
public abstract class CustomDialog extends Dialog
{
	private View content;

	public void setContent(View content)
	{
		this.content = content;
	}

	/** Shows this dialog through the application's controller. */
	public void show()
	{
		Application.getCurrent().getRootController().showDialog(this);
	}

	@Override
	protected android.app.Dialog createAndroidDialog(Context context)
	{
		android.app.Dialog dialog = new android.app.Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		FrameLayout frame = new FrameLayout();
		frame.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		frame.setContentAlignment(Alignment.CENTER);
		frame.addView(content);
		dialog.setContentView(frame.getUI());
		ViewGroup.LayoutParams params = content.getUI().getLayoutParams();
		if (params.width != ViewGroup.LayoutParams.MATCH_PARENT || params.height != ViewGroup.LayoutParams.MATCH_PARENT)
		{
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.getWindow().setDimAmount(0.5f);
		}
		return dialog;
	}
}

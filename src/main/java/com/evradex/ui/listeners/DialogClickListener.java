package com.evradex.ui.listeners;

import com.evradex.ui.dialog.Dialog;

/** Called when a dialog button is pressed; index is the button's position, from 0. */
public interface DialogClickListener
{
	void onDialogClick(Dialog dialog, int index);
}

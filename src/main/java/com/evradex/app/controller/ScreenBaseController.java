/*
 * Base for controllers that belong to a screen: dialogs, bottom sheets and UI-thread work are
 * handed to the application's root activity controller, while the parent given at construction is
 * kept for getParentController.
 */
package com.evradex.app.controller;

import com.evradex.app.Controller;
import com.evradex.ui.CrossThreadException;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.sheet.ModalBottomSheet;

public abstract class ScreenBaseController extends BaseController {
	
	private final Controller mParentController;

	/**
	 * The parent supplies the application and must be non-null, as its getApplication is called
	 * immediately.
	 */
	protected ScreenBaseController(Controller inParentController) {
		super(inParentController.getApplication());
		mParentController=inParentController;
	}

	@Override
	public void showDialog(Dialog inDialog) throws CrossThreadException {
		getActivityController().showDialog(inDialog);
	}

	@Override
	public void hideDialog() throws CrossThreadException {
		getActivityController().hideDialog();
	}

	@Override
	public void showBottomSheet(ModalBottomSheet bottomSheet) throws CrossThreadException {
		getActivityController().showBottomSheet(bottomSheet);
	}

	@Override
	public void runOnUiThread(Runnable inRunnable) {
		getActivityController().runOnUiThread(inRunnable);
	}
	
	@Override
	public Controller getRootController() {
		return getActivityController();
	}
	
	@Override
	public Controller getParentController() {
		return mParentController;
	}
	
	@Override
	public ActivityController getActivityController() {
		// Looked up on each call rather than stored, so it follows whatever root the application
		// returns at that moment.
		return getApplication().getRootController();
	}
	
	

}

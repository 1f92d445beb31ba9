/*
 * Forwards each of its overridden Controller methods to a single delegate set through
 * setDelegated, so callers keep one controller object while the implementation behind it can be
 * swapped. It keeps no state besides the delegate, and setDelegated must be called before any
 * forwarded method, since each one calls the delegate directly.
 */
package com.evradex.app.controller;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;
import com.evradex.io.Vibrator;
import com.evradex.preference.Preferences;
import com.evradex.ui.CrossThreadException;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.sheet.ModalBottomSheet;

public class DelegatedController extends Controller {
	
	/**
	 * Null until setDelegated is called; it may be replaced at any time, and each later call goes
	 * to the new delegate.
	 */
	private Controller mDelegated;

	/**
	 * Package-private, so only code in the controller package can create one.
	 */
	DelegatedController(Application inApplication) {
		super(inApplication);
	}
	
	public void setDelegated(Controller inController) {
		mDelegated=inController;
	}

	/**
	 * Dialog-first back handling happens in the delegate, for example
	 * BaseController.popScreenOrDialog when the delegate extends it.
	 */
	@Override
	public void popScreenOrDialog() {
		mDelegated.popScreenOrDialog();
	}

	@Override
	public void replace(Class<?> inClass, ScreenParams inParams) {
		mDelegated.replace(inClass, inParams);
	}

	@Override
	public void push(Class<?> inClass, ScreenParams inParams, ScreenResultListener inScreenResultListener) {
		mDelegated.push(inClass, inParams, inScreenResultListener);
	}
	
	@Override
	public void reset(Class<?> inClass, ScreenParams inParams) {
		mDelegated.reset(inClass, inParams);
	}

	@Override
	public void showDialog(Dialog inDialog) throws CrossThreadException {
		mDelegated.showDialog(inDialog);
		
	}

	@Override
	public void hideDialog() throws CrossThreadException {
		mDelegated.hideDialog();
	}

	@Override
	public void showBottomSheet(ModalBottomSheet bottomSheet) throws CrossThreadException {
		mDelegated.showBottomSheet(bottomSheet);
	}

	@Override
	public void runOnUiThread(Runnable inRunnable) {
		mDelegated.runOnUiThread(inRunnable);
	}

	@Override
	public void runOnBackgroundThread(Runnable inRunnable) {
		mDelegated.runOnBackgroundThread(inRunnable);
	}

	@Override
	public Screen getCurrent() {
		return mDelegated.getCurrent();
	}

	@Override
	public Preferences getPreferences(String inFileName) {
		return mDelegated.getPreferences(inFileName);
	}

	@Override
	public Vibrator getVibrator() {
		return mDelegated.getVibrator();
	}

	/**
	 * Root and parent come from the delegate, so this delegating controller never appears as
	 * either.
	 */
	@Override
	public Controller getRootController() {
		return mDelegated.getRootController();
	}
	
	@Override
	public Controller getParentController() {
		return mDelegated.getParentController();
	}
	
	@Override
	public void startService(Class<?> inServiceClass) {
		mDelegated.startService(inServiceClass);
	}	
	
	@Override
	public void scheduleService(Class<?> inServiceClass) {
		mDelegated.scheduleService(inServiceClass);
	}

	@Override
	public void scheduleService(Class<?> inServiceClass, long inIntervalInMillis) {
		mDelegated.scheduleService(inServiceClass,inIntervalInMillis);
	}	
	
	@Override
	public void stopService(Class<?> inServiceClass) {
		mDelegated.stopService(inServiceClass);
	}
	
	@Override
	public int getScreenCount() {
		return mDelegated.getScreenCount();
	}

	/**
	 * For an ActivityController delegate this is the delegate itself, since that class returns
	 * this.
	 */
	@Override
	public ActivityController getActivityController() {
		return mDelegated.getActivityController();
	}
	
	

}

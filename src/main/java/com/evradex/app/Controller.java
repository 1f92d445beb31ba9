/*
 * Abstract base for screen-stack controllers. Subclasses supply navigation, dialogs, services,
 * threading, vibration and preferences, while the final pushScreen, resetScreenStack,
 * replaceCurrentScreen and popScreen wrappers run the matching abstract operation and then notify
 * the registered ControllerListener. The Application is fixed at construction, and the listener
 * may be replaced or cleared at any time.
 */
package com.evradex.app;

import com.evradex.app.controller.ActivityController;
import com.evradex.app.controller.ControllerListener;
import com.evradex.io.Vibrator;
import com.evradex.preference.Preferences;
import com.evradex.ui.CrossThreadException;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.sheet.ModalBottomSheet;

public abstract class Controller {

	public static final String EXTRA_CLASSNAME = "EXTRA_CLASSNAME";
	public static final String EXTRA_INTERVAL = "EXTRA_INTERVAL";

	/**
	 * Only one listener is held; setting another replaces it, and null turns notifications off.
	 */
	private ControllerListener mControllerListener;

	private final Application mApplication;

	protected Controller(Application application) {
		mApplication = application;
	}

	public Application getApplication() {
		return mApplication;
	}

	public abstract Controller getRootController();

	public abstract Controller getParentController();
	
	public abstract Screen getCurrent();
	
	public abstract int getScreenCount();

	public abstract Preferences getPreferences(String fileName);

	public abstract void startService(Class<?> serviceClass);

	public abstract void scheduleService(Class<?> serviceClass, long intervalMillis);

	public abstract void scheduleService(Class<?> serviceClass);

	public abstract void stopService(Class<?> serviceClass);

	public abstract ActivityController getActivityController();

	final public void pushScreen(Class<?> newScreenClass) {
		// The shorter overloads pass null for the missing arguments, so push receives null
		// parameters or a null result listener.
		pushScreen(newScreenClass, null, null);
	}

	final public void pushScreen(Class<?> newScreenClass, ScreenParams parameters) {
		pushScreen(newScreenClass, parameters, null);
	}

	final public void pushScreen(Class<?> newScreenClass, ScreenParams parameters, ScreenResultListener listener) {
		push(newScreenClass, parameters, listener);
		// Notification follows push, so the listener sees the stack after the change; if push
		// throws, no notification is sent.
		handleLifecycleEvent();
	}

	/**
	 * Subclass hook; calling it directly sends no screen-change notification, unlike pushScreen.
	 */
	public abstract void push(Class<?> newScreenClass, ScreenParams parameters, ScreenResultListener listener);

	public abstract void reset(Class<?> newScreenClass, ScreenParams parameters);

	public abstract void replace(Class<?> newScreenClass, ScreenParams parameters);

	public abstract void popScreenOrDialog();

	public abstract void showDialog(Dialog dialog) throws CrossThreadException;

	public abstract void hideDialog() throws CrossThreadException;

	public abstract void showBottomSheet(ModalBottomSheet bottomSheet) throws CrossThreadException;

	public abstract void runOnBackgroundThread(Runnable task);

	public abstract void runOnUiThread(Runnable task);

	public final void resetScreenStack(Class<?> newScreenClass) {
		resetScreenStack(newScreenClass, null);
	}

	public final void resetScreenStack(Class<?> newScreenClass, ScreenParams parameters) {
		reset(newScreenClass, parameters);
		handleLifecycleEvent();
	}

	public final void replaceCurrentScreen(Class<?> newScreenClass) {
		replaceCurrentScreen(newScreenClass, null);
	}

	public final void replaceCurrentScreen(Class<?> newScreenClass, ScreenParams parameters) {
		replace(newScreenClass, parameters);
		handleLifecycleEvent();
	}

	public final void popScreen() {
		// The listener is notified after every call, whatever popScreenOrDialog removed.
		popScreenOrDialog();
		handleLifecycleEvent();
	}

	private void handleLifecycleEvent() {
		if (mControllerListener != null) {
			// Passes this controller, so the listener can query getCurrent or getScreenCount for
			// the new state.
			mControllerListener.onScreenChanged(this);
		}
	}

	public void setControllerListener(ControllerListener controllerListener) {
		mControllerListener = controllerListener;
	}

	public abstract Vibrator getVibrator();
}

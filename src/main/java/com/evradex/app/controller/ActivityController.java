/*
 * Tracks the foreground Android activity through application lifecycle callbacks and moves between
 * screens by launching one activity per screen. Each screen intent carries a stack index;
 * getScreenCount reads the current activity's index plus one, and push, replace and reset turn
 * that count into the index for the next intent. It also holds the current dialog, shows bottom
 * sheets on the current activity and returns itself as activity, parent and root controller.
 */
package com.evradex.app.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;
import com.evradex.app.ScreenSerializer;
import com.evradex.app.UiThreadUtils;
import com.evradex.ui.CrossThreadException;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.sheet.ModalBottomSheet;

public class ActivityController extends BaseController {

	/**
	 * Set when a tracked activity is created or any activity resumes, cleared when it is
	 * destroyed; while null, getContext falls back to the application and getScreenCount returns
	 * 0.
	 */
	private Activity mCurrentActivity;
	/**
	 * Activity left behind by replace; it is finished on the next resume, so the old screen stays
	 * until its successor is in front.
	 */
	private Activity mActivityToFinish;
	private Dialog mCurrentDialog;
	private boolean mIsStartingAnActivity=false;

	public ActivityController(Application app) {
		super(app);
		app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
	}

	public boolean isStartingAnActivity() {
		return mIsStartingAnActivity;
	}

	public synchronized void setStartingAnActivity(boolean startingAnActivity) {
		this.mIsStartingAnActivity = startingAnActivity;
	}

	@Override
	public void pop() {
		if(mCurrentActivity!=null) {
			mCurrentActivity.finish();
		}
	}

	/**
	 * Screens run inside the application's screen activity with class, params and listener
	 * serialized into extras; plain activities get the params bundle directly; index 0 also clears
	 * the task.
	 */
	private Intent buildIntent(int inStackIndex, Class<?> inClass, ScreenParams inParams, ScreenResultListener inScreenResultListener) {
		Intent aIntent = null;

		// It's a Screen
		if (Screen.class.isAssignableFrom(inClass)) {
			Application app = getApplication();
			aIntent = new Intent(getContext(), app.getScreenActivityClass());
			Bundle bundle = app.getScreenSerializer().serialize(inStackIndex, inClass, inParams, inScreenResultListener);
			aIntent.putExtras(bundle);
		}
		// It's an Activity
		else if (Activity.class.isAssignableFrom(inClass)) {
			aIntent = new Intent(getContext(), inClass);
			aIntent.putExtras(inParams.getBundle());
		} else {
			throw new IllegalArgumentException("Bad type of class parameter '"+inClass+"' should extends Screen in its hierarchy");
		}

		if (inStackIndex == 0) {
			aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}

		return aIntent;
	}

	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	@Override
	public void runOnUiThread(Runnable inRunnable) {
		// On the UI thread the runnable runs at once; otherwise it is posted to the current
		// activity, and if there is none or it is finishing the runnable is not run.
		if (UiThreadUtils.isOnUiThread()) {
			inRunnable.run();
		} else {
			Activity aCurrentActivity=getCurrentActivity();
			if(aCurrentActivity!=null && !aCurrentActivity.isFinishing()) {
				aCurrentActivity.runOnUiThread(inRunnable);
			}
		}
	}
	
	
	public Context getContext() {
		if (mCurrentActivity!=null) {
			return mCurrentActivity;
		} else {
			return getApplication();
		}
	}

	/**
	 * hideDialog starts with a UI-thread check, so this is meant to be called on the UI thread.
	 */
	public void destroy() {
		// Clear all data or free items
		hideDialog();
		destroyTask();
	}
	
	public void showError(final Throwable inThrowable) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alert=new AlertDialog.Builder(getContext());
				alert.setTitle("Error");
				alert.setMessage(inThrowable.getClass().getSimpleName() + "\n\n"+inThrowable.getMessage()+"\n\n See LogCat for more details");
				alert.create().show();
				Log.e("AndroidRuntime", inThrowable.getMessage(), inThrowable);				
			}
		});
	}
	

	/**
	 * Returns the Screen associated to the current Activity
	 * @return current screen or NULL if none
	 */
	@Override
	public Screen getCurrent() {
		ScreenActivity aScreenActivity=null;

		try {
			Activity activity = getCurrentActivity();
			// An activity that is not a ScreenActivity is logged and yields null instead of a
			// screen; a null activity casts to null without error.
			aScreenActivity=(ScreenActivity)activity;
		} catch (final ClassCastException e) {
			Log.e("NeoMAD", "Current activity is not a ScreenActivity",e);
		}

		return aScreenActivity != null ? aScreenActivity.screen : null;
	}
	

	/**
	 * Shows a dialog popup, hiding the current one first
	 * @param inDialog dialog to open
	 */
	@Override
	public void showDialog(Dialog inDialog) {
		UiThreadUtils.checkUiThread();
		// hideDialog re-enters this lock, which Java allows, so hiding the old dialog and showing
		// the new one happen as one step.
		synchronized(this) {
			hideDialog();
			if(inDialog!=null) {
				inDialog.doShow();
			}
		}
	}
	
	/**
	 * Hides the current dialog popup
	 */
	@Override
	public void hideDialog() {
		UiThreadUtils.checkUiThread();
		synchronized(this) {
			if(mCurrentDialog!=null) {
				mCurrentDialog.doHide();
			}
			mCurrentDialog=null;
		}
	}	

	@Override
	public void showBottomSheet(ModalBottomSheet bottomSheet) throws CrossThreadException {
		UiThreadUtils.checkUiThread();

		synchronized(this) {
			if(mCurrentActivity!=null) {
				// The current activity must be an AppCompatActivity to supply the fragment
				// manager; with no current activity the sheet is not shown.
				bottomSheet.showNow(((AppCompatActivity)mCurrentActivity).getSupportFragmentManager(), "ModalBottomSheet");
			}
		}
	}

	/**
	 * Returns true if a dialog is displayed
	 * @return true if a dialog is displayed, false otherwise
	 */
	public boolean hasDialog() {
		return mCurrentDialog!=null;
	}

	/**
	 * Hides the current dialog if any
	 * @return true if dialog was popped or false if no dialog was currently opened
	 */
	boolean popDialog() {
		// Used by popScreenOrDialog in BaseController: a back action closes an open dialog first
		// and pops the screen only when none was open.
		boolean ok=hasDialog();
		if(ok) {
			hideDialog();
		}
		return ok;
	}

	
	// Controller
	@Override
	public int getScreenCount() {
		// For example a stack index of 2 gives 3 screens; an intent without the extra counts as
		// index 0.
		return mCurrentActivity!=null ? 
				mCurrentActivity.getIntent().getIntExtra(ScreenSerializer.STACK_INDEX, 0) + 1 
				: 0;
	}
	
	@Override
	public void push(Class<?> inClass, ScreenParams inParams, ScreenResultListener inScreenResultListener) {
		startActivity(getScreenCount(), inClass, inParams, inScreenResultListener);

	}
	
	private void startActivity(final int inScreenCount, Class<?> inClass, ScreenParams inParams, ScreenResultListener inScreenResultListener) {
		if(inClass!= null) {
			// A negative count, as replace gives with no current activity (0 - 1 = -1), is clamped
			// to 0, making this a root launch.
			int aStackIndex = inScreenCount < 0 ? 0 : inScreenCount;
			// The root screen never reports a result
			ScreenResultListener aListener = aStackIndex==0 ? null : inScreenResultListener;
			Intent aIntent = buildIntent(aStackIndex, inClass, inParams, aListener);

			if (aIntent != null) {
				setStartingAnActivity(true);
				Activity aActivity=getCurrentActivity();
				if(aActivity!=null && aListener!=null) {
					// The request code comes from the extra the serializer wrote; Android returns
					// no result for a negative code, as with the -1 default.
					aActivity.startActivityForResult(aIntent, aIntent.getIntExtra(ScreenSerializer.RESULT_LISTENER, -1));
				} else {
					getContext().startActivity(aIntent);
				}
			}
		}
	}

	@Override
	public void reset(Class<?> inClass, ScreenParams inParams) {
		// Index 0 drops any listener and makes buildIntent clear the task, so the given screen
		// becomes the only one.
		startActivity(0, inClass, inParams, null);
	}

	@Override
	public void replace(Class<?> inClass, ScreenParams inParams) {
		startActivity(getScreenCount() - 1, inClass, inParams, null);
		Activity aActivity=getCurrentActivity();
		if(aActivity!=null) {
			mActivityToFinish = aActivity;
		}
	}

	class ActivityLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {

		@Override
		public void onActivityCreated(Activity inActivity	, Bundle savedInstanceState) {
			Intent intent=inActivity.getIntent();
			// Only activities whose intent carries a stack index become current on creation, while
			// every resumed activity becomes current.
			if(intent!=null && intent.getExtras()!=null && intent.getExtras().containsKey(ScreenSerializer.STACK_INDEX)) {
				mCurrentActivity=inActivity;
			}			
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity inActivity) {
			mCurrentActivity=inActivity;
			if(mActivityToFinish!=null) {
				mActivityToFinish.finish();
				mActivityToFinish=null;
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// A destroyed activity is no longer current, so it is not used as the context again.
			if(mCurrentActivity==activity) {
				mCurrentActivity=null;
			}
		}
	}

	public Dialog getCurrentDialog() {
		return mCurrentDialog;
	}

	public void setCurrentDialog(Dialog dialog) {
		mCurrentDialog=dialog;
	}
	
	private void destroyTask() {
	}

	@Override
	public ActivityController getActivityController() {
		return this;
	}

	@Override
	public Controller getParentController() {
		return this;
	}

	@Override
	public Controller getRootController() {
		return this;
	}
}

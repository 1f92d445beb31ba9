package com.evradex.app.controller;

import android.app.AlarmManager;

import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.evradex.app.Application;
import com.evradex.app.BackgroundPool;
import com.evradex.app.Controller;
import com.evradex.app.ServiceExecutor;
import com.evradex.io.Vibrator;
import com.evradex.preference.Preferences;

import java.util.concurrent.TimeUnit;

/**
 * Behaviour shared by all controllers: background pool, preferences, vibrator and WorkManager
 * services.
 */
public abstract class BaseController extends Controller {
	/**
	 * Static, so every controller instance posts to the same pool.
	 */
	private static BackgroundPool backgroundPool = new BackgroundPool();

	BaseController(Application inApplication) {
		super(inApplication);
	}

	/**
	 * Runs the runnable on the shared background pool
	 */
	@Override
	public void runOnBackgroundThread(Runnable inRunnable) {
		backgroundPool.postRunnable(inRunnable);

	}
	
	/**
	 * Returns access to preferences stored (persisted) on device
	 * 
	 * @param inFileName
	 *            name of preference file
	 * @return Preferences of current activity
	 */
	@Override
	public Preferences getPreferences(String inFileName) {
		return Preferences.getPreferences(inFileName);
	}
	
	/**
	 * Returns default vibrator
	 * 
	 * @return default Vibrator
	 */
	@Override
	public Vibrator getVibrator() {
		return Vibrator.getVibrator();
	}	

	public abstract void pop();

	@Override
	public final void popScreenOrDialog() {
		// A displayed dialog is always closed first; the screen is popped only when there was
		// none.
		boolean aDialogHasBeenPopped = getActivityController().popDialog();
		if (!aDialogHasBeenPopped) {
			pop();
		}
	}

	/**
	 * Start a service used to perform long or repetitive operation in background 
	 * @param inServiceClass class of the service, run through {@link ServiceExecutor}
	 */
	@Override
	public void startService(Class inServiceClass) {
		// One-shot job; the interval argument is ignored for non-periodic work.
		scheduleNativeJob(inServiceClass,false, 0);
	}
	

	/**
	 * Schedule a service used to perform long or repetitive operation in background 
	 * @param inServiceClass class of the service, run through {@link ServiceExecutor}
     * Unfortunately, there is no support for periodic tasks that are shorter than MIN_PERIODIC_INTERVAL_MILLIS (currently defined to be 15 minutes).
	 */
	@Override
	public void scheduleService(Class inServiceClass) {
		// Half an hour, above WorkManager's 15-minute minimum period.
		scheduleNativeJob(inServiceClass,true, AlarmManager.INTERVAL_HALF_HOUR);
	}
	
	@Override
	public void scheduleService(Class inServiceClass, long intervalMillis) {
		scheduleNativeJob(inServiceClass,true, intervalMillis);
	}	
	
	/**
	 * Stop a service
	 * @param inServiceClass class of the service, run through {@link ServiceExecutor}
	 */
	@Override
	public void stopService(Class inServiceClass) {
		WorkManager workManager = WorkManager.getInstance(Application.getCurrent());
		// Unique work name is the class name, matching scheduleNativeJob, so it cancels both
		// one-shot and periodic jobs.
		workManager.cancelUniqueWork(inServiceClass.getName());
	}

	private void scheduleNativeJob(Class inServiceClass, boolean inPeriodicJob, long inIntervalInMillis) {
		// Milliseconds are truncated to whole seconds. Example: 1,800,000 ms gives 1800 s; 999 ms
		// gives 0.
		final int intervalSeconds = (int) (inIntervalInMillis / 1000);

		if (inPeriodicJob) {
			// WorkManager raises periods under 15 minutes to 15 minutes. Failed runs retry with
			// exponential backoff starting at 30 s.
			WorkRequest workRequest = new PeriodicWorkRequest.Builder(ServiceExecutor.class, intervalSeconds, TimeUnit.SECONDS)
					.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
					.setInputData(new Data.Builder().putString(ServiceExecutor.SERVICE_CLASS_NAME, inServiceClass.getName()).build())
					.build();

			// REPLACE keeps one job per service class: scheduling it again cancels the pending
			// one.
			WorkManager.getInstance(Application.getCurrent()).enqueueUniquePeriodicWork(inServiceClass.getName(), ExistingPeriodicWorkPolicy.REPLACE, (PeriodicWorkRequest) workRequest);
		} else {
			WorkRequest workRequest = new OneTimeWorkRequest.Builder(ServiceExecutor.class)
					.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
					.setInputData(new Data.Builder().putString(ServiceExecutor.SERVICE_CLASS_NAME, inServiceClass.getName()).build())
					.build();

			WorkManager.getInstance(Application.getCurrent()).enqueueUniqueWork(inServiceClass.getName(), ExistingWorkPolicy.REPLACE, (OneTimeWorkRequest) workRequest);
		}
	}

}

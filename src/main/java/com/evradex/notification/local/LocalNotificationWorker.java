/*
 * WorkManager worker that creates the notification service named in its input data and turns that
 * service's callback into the worker's result future. startWork resolves the class by reflection.
 * If loading or instantiating it fails, the error is logged and the future completes with failure.
 * Otherwise the worker's input data is passed on, and onSuccess or onError set success or failure.
 */
package com.evradex.notification.local;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.evradex.app.ServiceCallback;
import com.evradex.mad.DoNotObfuscate;
import com.evradex.util.Log;

public class LocalNotificationWorker extends ListenableWorker implements DoNotObfuscate {

	/**
	 * This is the input-data key, not the class name itself; its value must be a fully qualified
	 * class name, because Class.forName resolves it.
	 */
	public static final String SERVICE_NOTIFICATION_CLASS_NAME="LocalNotificationWorker";

	public LocalNotificationWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public ListenableFuture<Result> startWork () {
		String serviceClassName = getInputData().getString(SERVICE_NOTIFICATION_CLASS_NAME);
		LocalNotificationService service = null;
		try {
			// newInstance requires an accessible no-argument constructor, and the result is cast
			// to LocalNotificationService.
			service=(LocalNotificationService) Class.forName(serviceClassName).newInstance();
		} catch (ClassNotFoundException e) {
			Log.error("Cannot found service class: "+serviceClassName, e);
		} catch (IllegalAccessException e) {
			Log.error("Cannot instanciate service: "+serviceClassName, e);
		} catch (InstantiationException e) {
			Log.error("Cannot instanciate service: "+serviceClassName, e);
		}
		final LocalNotificationService finalService = service;
		return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
			@Override
			public Object attachCompleter(@NonNull final CallbackToFutureAdapter.Completer<Result> completer) throws Exception {
				ServiceCallback callback=new ServiceCallback() {
					@Override
					public void onError () {
						completer.set(Result.failure());
					}

					@Override
					public void onSuccess () {
						completer.set(Result.success());
					}
				};
				if (finalService!=null)
					finalService.performNotificationService(callback, getInputData());
				else
					completer.set(Result.failure());
				// The returned object only labels the future for debugging; the future completes
				// only when one of the callback methods runs or the failure branch above sets it.
				return callback;
			}
		});
	}
}

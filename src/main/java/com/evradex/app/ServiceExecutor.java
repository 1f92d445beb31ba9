/*
 * Background worker that runs a Service named in its input data. startWork creates the class by
 * name through its no-argument constructor, then returns a future that is completed through a
 * ServiceCallback. The future resolves to success when the service reports success and to failure
 * when it reports an error. It also resolves to failure when the class cannot be loaded or
 * created.
 */
package com.evradex.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.evradex.mad.DoNotObfuscate;
import com.evradex.util.Log;

public class ServiceExecutor extends ListenableWorker implements DoNotObfuscate {

  public static final String SERVICE_CLASS_NAME = "SERVICE_CLASS_NAME";

  public ServiceExecutor(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  @NonNull
  @Override
  public ListenableFuture<Result> startWork() {
    // The class name comes from the SERVICE_CLASS_NAME entry of the input data; the three
    // reflection failures caught here are logged and leave the service null.
    final String serviceClassName = getInputData().getString(SERVICE_CLASS_NAME);
    Service newService = null;
    try {
      newService = (Service) Class.forName(serviceClassName).newInstance();
    } catch (ClassNotFoundException iE) {
      Log.error("Cannot found service class: " + serviceClassName, iE);
    } catch (IllegalAccessException iE) {
      Log.error("Cannot instanciate service: " + serviceClassName, iE);
    } catch (InstantiationException iE) {
      Log.error("Cannot instanciate service: " + serviceClassName, iE);
    }
    // A final copy, so that the anonymous resolver can capture it.
    final Service service = newService;
    return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
      @Override
      public Object attachCompleter(@NonNull final CallbackToFutureAdapter.Completer<Result> completer) throws Exception {
        ServiceCallback serviceCallback = new ServiceCallback() {
          @Override
          public void onSuccess() {
            completer.set(Result.success());
          }

          @Override
          public void onError() {
            completer.set(Result.failure());
          }
        };
        // With no service, the future fails at once instead of waiting.
        if (service != null) {
          service.performService(serviceCallback);
        } else {
          completer.set(Result.failure());
        }
        // The returned object serves only as the future's debug label.
        return serviceCallback;
      }
    });
  }
}

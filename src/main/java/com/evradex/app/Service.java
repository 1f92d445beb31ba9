/*
 * Base for background jobs: performService stores the callback and runs onExecute, and the
 * subclass later calls serviceFinished to report success.
 */
package com.evradex.app;

import com.evradex.mad.DoNotObfuscate;

public abstract class Service implements DoNotObfuscate {
  public final static long INTERVAL_MINUTE = 60000L;

  /**
   * Intervals in milliseconds; for example, 30 × 60000 = 1,800,000.
   */
  public final static long INTERVAL_30_MINUTES = 30 * INTERVAL_MINUTE;

  public final static long INTERVAL_HOUR = 60 * INTERVAL_MINUTE;

  public final static long INTERVAL_DAY = 24 * INTERVAL_HOUR;

  private ServiceCallback serviceCallback;

  protected abstract void onExecute();

  /**
   * Only valid after performService has stored a callback.
   */
  public final void serviceFinished() {
    serviceCallback.onSuccess();
  }

  public void performService(ServiceCallback iCallback) {
    serviceCallback = iCallback;
    onExecute();
  }
}

/*
 * Completion signal for a Service: success or error.
 */
package com.evradex.app;

public interface ServiceCallback {
  void onSuccess();

  void onError();
}

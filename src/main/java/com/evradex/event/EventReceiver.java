package com.evradex.event;

/**
 * Receives the events of the types it is registered for on the EventBus, on the UI thread.
 */
public interface EventReceiver {

	void onReceiveEvent(Event event);
}

package com.evradex.event;

import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Delivers each sent event to the receivers registered for its type, on the UI thread: at once
 * when sent from the UI thread, else through a main-looper Handler.
 */
public class EventBus {

	private final Hashtable<String, Vector<EventReceiver>> receivers = new Hashtable<String, Vector<EventReceiver>>();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	/**
	 * Registers the receiver for one type; registering it twice for a type has no effect.
	 */
	public synchronized void register(String type, EventReceiver receiver) {
		Vector<EventReceiver> list = receivers.get(type);
		if (list == null) {
			list = new Vector<EventReceiver>();
			receivers.put(type, list);
		}
		if (!list.contains(receiver)) {
			list.addElement(receiver);
		}
	}

	/**
	 * Unregisters the receiver from every type.
	 */
	public synchronized void unregister(EventReceiver receiver) {
		for (Vector<EventReceiver> list : receivers.values()) {
			list.removeElement(receiver);
		}
	}

	public synchronized void unregister(String type, EventReceiver receiver) {
		Vector<EventReceiver> list = receivers.get(type);
		if (list != null) {
			list.removeElement(receiver);
		}
	}

	public void send(final Event event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(event);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					deliver(event);
				}
			});
		}
	}

	/**
	 * Calls the receivers registered when delivery starts, skipping those unregistered meanwhile.
	 */
	private void deliver(Event event) {
		EventReceiver[] targets;
		synchronized (this) {
			Vector<EventReceiver> list = receivers.get(event.getType());
			if (list == null) {
				return;
			}
			targets = list.toArray(new EventReceiver[list.size()]);
		}
		for (EventReceiver receiver : targets) {
			if (isRegistered(event.getType(), receiver)) {
				receiver.onReceiveEvent(event);
			}
		}
	}

	private synchronized boolean isRegistered(String type, EventReceiver receiver) {
		Vector<EventReceiver> list = receivers.get(type);
		return list != null && list.contains(receiver);
	}
}

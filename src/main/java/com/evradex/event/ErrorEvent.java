package com.evradex.event;

/**
 * An event that reports a failure.
 */
public class ErrorEvent extends Event {

	public ErrorEvent(Object source, Object value, String type) {
		super(source, value, type);
	}
}

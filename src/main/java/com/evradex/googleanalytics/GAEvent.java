/*
 * Immutable holder for one analytics event; GAEventManager fills category, action and label and
 * passes it to the tracker's trackEvent.
 */
package com.evradex.googleanalytics;

/**
 * An analytics event. The value is optional (null when not sent).
 */
public class GAEvent {

	private final String category;
	private final String action;
	private final String label;
	/**
	 * Boxed so that null can mean no value; traceChangeCrous passes the region id, the other
	 * callers pass null.
	 */
	private final Long value;

	public GAEvent(String category, String action, String label, Long value) {
		this.category = category;
		this.action = action;
		this.label = label;
		this.value = value;
	}

	public String getCategory() {
		return category;
	}

	public String getAction() {
		return action;
	}

	public String getLabel() {
		return label;
	}

	public Long getValue() {
		return value;
	}
}

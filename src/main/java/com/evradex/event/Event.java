package com.evradex.event;

/**
 * Something that happened, sent on the EventBus to the receivers registered for its type.
 */
public class Event {

	private final Object source;
	private final Object value;
	private final String type;

	/**
	 * @param source
	 *            who sent it (may be null)
	 * @param value
	 *            what it carries (may be null)
	 * @param type
	 *            the type the receivers register for
	 */
	public Event(Object source, Object value, String type) {
		this.source = source;
		this.value = value;
		this.type = type;
	}

	public Object getSource() {
		return source;
	}

	public Object getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	public boolean hasType(String type) {
		return this.type != null && this.type.equals(type);
	}

	/**
	 * True for a com.evradex.content.ContentResponse.
	 */
	public boolean isContentResponseEvent() {
		return false;
	}

	/**
	 * True for a com.evradex.content.ContentError.
	 */
	public boolean isContentErrorEvent() {
		return false;
	}
}

package com.evradex.content.event;

import com.evradex.content.Query;
import com.evradex.event.Event;

/**
 * Asks the ContentManager (registered on the bus for TYPE) to run a query.
 */
public class QueryEvent extends Event {

	public static final String TYPE = "com.evradex.content.event.QueryEvent";

	public QueryEvent(Object sender, Query query) {
		super(sender, query, TYPE);
	}

	public Query getQuery() {
		return (Query) getValue();
	}
}

package com.evradex.content;

import com.evradex.event.Event;

/**
 * The answer to a ContentQuery: its type is the query's getContentResponseType(), its source the
 * query and its value the parsed object. An intermediate answer comes from the cache while the
 * network answer is still on its way.
 */
public class ContentResponse extends Event {

	private final boolean intermediate;

	public ContentResponse(ContentQuery query, Object value, boolean intermediate) {
		super(query, value, query.getContentResponseType());
		this.intermediate = intermediate;
	}

	public ContentQuery getQuery() {
		return (ContentQuery) getSource();
	}

	public boolean isIntermediate() {
		return intermediate;
	}

	@Override
	public boolean isContentResponseEvent() {
		return true;
	}
}

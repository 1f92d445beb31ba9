package com.evradex.content;

/**
 * A request for content, posted to the ContentManager (see ContentQuery).
 */
public interface Query {
}

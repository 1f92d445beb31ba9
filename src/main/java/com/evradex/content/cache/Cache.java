package com.evradex.content.cache;

import com.evradex.content.parser.Parser;

/**
 * Stores query answers under a key (ContentQuery.getCacheTable()).
 */
public interface Cache {

	/**
	 * The stored value, or null.
	 */
	Object get(String key);

	/**
	 * Stores an answer: its parsed value, the bytes it came from and the parser that read them.
	 */
	void put(String key, Object value, byte[] data, Parser parser);
}

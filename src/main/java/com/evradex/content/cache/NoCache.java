package com.evradex.content.cache;

import com.evradex.content.parser.Parser;

/**
 * A cache that keeps nothing: a query using it always goes to the network.
 */
public class NoCache implements Cache {

	public Object get(String key) {
		return null;
	}

	public void put(String key, Object value, byte[] data, Parser parser) {
	}
}

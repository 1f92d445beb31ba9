package com.evradex.bidouille;

/**
 * Null checks for values coming from the platform (view tags and such).
 */
public class NilUtils {

	public boolean isNil(Object value) {
		return value == null;
	}
}

package com.evradex.media;

/**
 * A media capture that cannot be done (no camera, no storage...).
 */
public class MediaException extends RuntimeException {

	public MediaException(String message) {
		super(message);
	}
}

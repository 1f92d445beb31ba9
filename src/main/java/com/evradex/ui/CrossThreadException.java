package com.evradex.ui;

/**
 * Thrown when UI work is called from another thread than the UI thread.
 */
public class CrossThreadException extends RuntimeException {

	public CrossThreadException(String message) {
		super(message);
	}
}

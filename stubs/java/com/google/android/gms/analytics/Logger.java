package com.google.android.gms.analytics;

/** Stand-in for Google Analytics' Logger: not the real SDK; it only keeps its log level. */
public class Logger {

	private int logLevel;

	public void setLogLevel(int level) {
		logLevel = level;
	}

	public int getLogLevel() {
		return logLevel;
	}
}

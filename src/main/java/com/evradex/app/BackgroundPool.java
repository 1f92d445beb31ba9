package com.evradex.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A pool of background threads for work that must not run on the UI thread.
 */
public class BackgroundPool {

	private static final int THREADS = 4;

	private final ExecutorService executor = Executors.newFixedThreadPool(THREADS, new ThreadFactory() {
		private int count;

		@Override
		public synchronized Thread newThread(Runnable runnable) {
			// Daemon threads, so pending work does not keep the process alive.
			Thread thread = new Thread(runnable, "BackgroundPool-" + (++count));
			thread.setDaemon(true);
			return thread;
		}
	});

	public void postRunnable(Runnable runnable) {
		executor.execute(runnable);
	}
}

package com.evradex.io.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one HttpRequest on a background thread and hands the response to the request's listener
 * there.
 */
public class AndroidHttpAsyncTask {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	public void execute(final HttpRequest request) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HttpResponse response = request.execute();
				if (request.listener != null) {
					request.listener.onHttpResponse(request, response);
				}
			}
		});
	}
}

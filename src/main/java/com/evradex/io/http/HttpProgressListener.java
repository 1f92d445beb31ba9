package com.evradex.io.http;

/**
 * Told of upload or download progress: bytes done so far and the total (-1 when unknown).
 */
public interface HttpProgressListener {

	void onProgressUpdate(long count, long total);
}

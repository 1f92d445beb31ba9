package com.evradex.media;

import java.io.InputStream;

/**
 * Receives the picture or video taken or picked through {@link Camera}.
 */
public interface CameraListener {

	void onMediaCaptured(InputStream data);

	void onMediaCaptureCancelled();
}

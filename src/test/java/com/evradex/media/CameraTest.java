/*
 * Checks that Camera.takePicture passes the bytes a camera app wrote to the camera listener. The
 * test launches the app in a region and registers a fake camera activity. The app then asks for
 * the camera permission and gets it. The test reads the chooser intent the app started, writes the
 * picture to the file provider URI that intent carries, and returns an OK result so that the
 * listener receives the bytes.
 */
package com.evradex.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import fr.raltafen.crousmobile.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

	private static final byte[] PICTURE = { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 };

	@Before
	public void startServer() throws Exception {
		AppDriver.startServer();
	}

	@Test
	public void takePictureHandsThePictureTheCameraWroteToItsListener() throws Exception {
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		installCameraApp();
		// A one-slot array, so that the anonymous listener can store its result. A cancel stores
		// an empty array, and no call leaves null; either way the final assertion fails.
		final byte[][] captured = new byte[1][];
		Camera.getDefault().takePicture(new CameraListener() {
			@Override
			public void onMediaCaptured(InputStream data) {
				try {
					captured[0] = data.readAllBytes();
				} catch (IOException e) {
					throw new AssertionError(e);
				}
			}

			@Override
			public void onMediaCaptureCancelled() {
				captured[0] = new byte[0];
			}
		});
		app.run(300); // the camera permission is asked and granted first

		// The chooser is the last intent started. Its initial intents must hold exactly one
		// capture intent, the one for the fake camera installed above.
		Intent chooser = app.startedIntents.get(app.startedIntents.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Parcelable[] cameras = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, cameras.length);
		Uri output = ((Intent) cameras[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("fr.raltafen.crousmobile.fileprovider", output.getAuthority());
		try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
			out.write(PICTURE); // what the camera app does
		}
		// The result carries no data intent, so the listener can only get the picture from the
		// output URI written just above.
		shadowOf(app.activity()).receiveResult(chooser, Activity.RESULT_OK, null);
		app.run(100);

		assertArrayEquals(PICTURE, captured[0]);
	}

	/**
	 * Makes the package manager resolve ACTION_IMAGE_CAPTURE to one fake activity, so the app has
	 * a camera to offer.
	 */
	private static void installCameraApp() {
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "com.example.camera.Capture";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
	}
}

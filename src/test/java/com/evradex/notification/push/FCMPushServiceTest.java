/*
 * Drives the push messaging service the way the platform would, by building, starting and
 * destroying it once for each intent, and checks what the recording application receives. Two
 * new-token messages each replace the default push manager's current ID, and both are reported to
 * the app in order. A notification message delivered before the app is launched produces no push
 * message. The same message after a launch in region 20 arrives with its title, body and remaining
 * extras as JSON data, and a message with only extras arrives too.
 */
package com.evradex.notification.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evradex.notification.RecordingApplication;

import fr.raltafen.crousmobile.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = RecordingApplication.class)
public class FCMPushServiceTest {

	@Test
	public void aNewTokenIsStoredAndReportedAndAMessageReachesTheAppOnlyWhileItShows() throws Exception {
		// The @Config line makes the Robolectric application the recording one, so its lists show
		// what the service passed on.
		RecordingApplication app = (RecordingApplication) RuntimeEnvironment.getApplication();
		receive(new Intent().putExtra("message_type", "new_token").putExtra("token", "token-1"));
		assertEquals("token-1", PushServiceManager.getDefault().getCurrentID());
		receive(new Intent().putExtra("message_type", "new_token").putExtra("token", "token-2"));
		assertEquals("token-2", PushServiceManager.getDefault().getCurrentID());
		// Registrations add up across messages: each token is expected to be reported once,
		// token-1 before token-2.
		assertEquals(List.of("1 token-1", "3 token-2"), app.registrations);

		Intent message = new Intent().putExtra("notification.title", "Nouveau menu")
				.putExtra("notification.body", "Le menu est en ligne").putExtra("restaurant", "11");
		// The app is not launched yet. The count of 1 after the launch below shows that this
		// message is not held back for later.
		receive(message);
		assertTrue(app.pushMessages.isEmpty());

		// The launch needs the content server for the region's data. launchInRegion returns only
		// once the tab screen is open.
		AppDriver.startServer();
		AppDriver driver = new AppDriver().launchInRegion(20, "poitiers");
		receive(message);
		assertEquals(1, app.pushMessages.size());
		PushMessage received = app.pushMessages.get(0);
		assertEquals("Nouveau menu", received.getAlertAction());
		assertEquals("Le menu est en ligne", received.getAlertMessage());
		// The title and body are taken out of the extras, so only the remaining key ends up in the
		// JSON data.
		assertEquals("{\"restaurant\":\"11\"}", received.getData());

		receive(new Intent().putExtra("restaurant", "12")); // a data-only message
		assertEquals(2, app.pushMessages.size());
		assertEquals("{\"restaurant\":\"12\"}", app.pushMessages.get(1).getData());
		// Runs the app for half a second more so that work started by the messages gets its turn
		// on the main looper.
		driver.run(500);
	}

	/** Firebase starts the app's messaging service with the message. */
	private static void receive(Intent message) {
		// create, startCommand and destroy follow a service's lifecycle, so each message is
		// handled by a new service instance with the same fixed flags and start id.
		Robolectric.buildService(FCMPushService.class, message).create().startCommand(0, 1).destroy();
	}
}

/*
 * Tests local notifications and services run through WorkManager under Robolectric. Each test
 * schedules, cancels or starts something, then polls its unique work until it reaches the expected
 * state. It then checks where the result went: to the system notification manager, to the
 * RecordingApplication callback, or to the notification store. setUp clears the framework's shared
 * state, and the polling helper moves both the main looper and the real clock forward, because
 * delayed work depends on both.
 */
package com.evradex.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.evradex.app.Application;
import com.evradex.app.Service;

import fr.raltafen.crousmobile.AppDriver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotification;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
@Config(application = RecordingApplication.class)
public class LocalNotificationTest {

	private android.app.NotificationManager posted;

	@Before
	public void setUp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Each test has a new app: the framework's manager and WorkManager start anew (WorkManager
		// runs its workers at once for this app).
		java.lang.reflect.Field def = NotificationManager.class.getDeclaredField("def");
		def.setAccessible(true);
		def.set(null, null);
		Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).build();
		// setDelegate makes this instance the one WorkManager.getInstance returns, in place of any
		// left by an earlier test.
		WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
		// The platform manager. Its Robolectric shadow lists what was really posted to the system,
		// as opposed to what reached the application.
		posted = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void aNotificationScheduledForLaterIsPostedWhenItsWorkRuns() throws Exception {
		// Three seconds ahead, the notification is not posted at once. It becomes unique work
		// named after its id, here "7".
		NotificationManager.getDefault().schedule(notification(7, "Rappel", "Le RU ferme à 14 h"), inThreeSeconds());

		assertEquals(WorkInfo.State.ENQUEUED, work("7", info -> true).getState());
		assertEquals(0, shadowOf(posted).size());

		// Notification 7 is posted only after the delayed work finishes, and it is posted to the
		// system.
		assertEquals(WorkInfo.State.SUCCEEDED, work("7", info -> info.getState().isFinished()).getState());
		android.app.Notification notification = shadowOf(posted).getNotification(7);
		// Android refuses a notification without a small icon: it has the application's
		assertEquals(fr.raltafen.crousmobile.R.drawable.icon, notification.getSmallIcon().getResId());
		ShadowNotification shown = shadowOf(notification);
		assertEquals("Rappel", shown.getContentTitle());
		assertEquals("Le RU ferme à 14 h", shown.getContentText());
		// No screen was launched in this test, so the application callback received nothing; the
		// next test covers the opposite case.
		assertTrue(((RecordingApplication) Application.getCurrent()).localNotifications.isEmpty());
	}

	@Test
	public void whileTheAppShowsTheNotificationGoesToTheApplication() throws Exception {
		// With the app launched first, the same work passes notification 8 to
		// doLocalNotificationReceived, and nothing reaches the system manager.
		AppDriver.startServer();
		AppDriver app = new AppDriver().launchInRegion(20, "poitiers");
		NotificationManager.getDefault().schedule(notification(8, "Rappel", "Fermeture à 14 h"), inThreeSeconds());

		assertEquals(WorkInfo.State.SUCCEEDED, work("8", info -> info.getState().isFinished()).getState());
		List<Notification> received = ((RecordingApplication) Application.getCurrent()).localNotifications;
		assertEquals(1, received.size());
		assertEquals(8, received.get(0).getId());
		assertEquals(0, shadowOf(posted).size());
		app.run(500);
	}

	@Test
	public void aRepeatingNotificationIsKeptUntilItIsCancelled() throws Exception {
		Notification daily = notification(9, "Menu du jour", "Le menu est en ligne");
		// A one-day repeating schedule. Its work stays ENQUEUED, and the stored notification can
		// be found by id and read back as JSON.
		NotificationManager.getDefault().schedule(daily, NotificationManager.INTERVAL_DAY);

		assertEquals(WorkInfo.State.ENQUEUED, work("9", info -> true).getState());
		assertEquals("Menu du jour", NotificationManager.getDefault().findNotificationById(9).toJSONObject().getString("title"));

		// One cancel both ends the work as CANCELLED and removes the stored notification.
		NotificationManager.getDefault().cancel(daily);
		assertEquals(WorkInfo.State.CANCELLED, work("9", info -> info.getState().isFinished()).getState());
		assertNull(NotificationManager.getDefault().findNotificationById(9));
	}

	@Test
	public void startServiceRunsTheServiceThroughServiceExecutor() throws Exception {
		// The service is run as unique work named after its class, which is what work() looks up.
		Application.getCurrent().getRootController().startService(FinishingService.class);
		assertEquals(WorkInfo.State.SUCCEEDED, work(FinishingService.class.getName(), info -> info.getState().isFinished()).getState());
		assertEquals(1, FinishingService.runs);

		// a class that cannot be made fails its work
		Application.getCurrent().getRootController().startService(Service.class);
		assertEquals(WorkInfo.State.FAILED, work(Service.class.getName(), info -> info.getState().isFinished()).getState());
	}

	/** A service that ends at once. */
	public static class FinishingService extends Service {
		/**
		 * Static and never reset, so it counts runs across instances; the expected 1 holds only
		 * while no other test starts this service.
		 */
		static int runs;

		@Override
		protected void onExecute() {
			runs++;
			serviceFinished();
		}
	}

	/** Beyond the 2 s within which schedule posts at once; WorkManager waits by the wall clock. */
	private static Calendar inThreeSeconds() {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.SECOND, 3);
		return date;
	}

	private static Notification notification(int id, String title, String message) throws Exception {
		// The JSON keys id, title and message are what the assertions read back, for example
		// "title" from toJSONObject.
		return new Notification(new JSONObject().put("id", id).put("title", title).put("message", message));
	}

	/**
	 * The unique work of that name once it is in the wanted state; the main looper runs meanwhile
	 * (workers start on it, delayed work is posted to it).
	 */
	private static WorkInfo work(String name, Predicate<WorkInfo> wanted) throws Exception {
		// Gives up after 10 s of wall-clock time, and the error shows the last WorkInfo list seen.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idleFor moves the looper's clock forward, while the sleep below lets real time pass.
			// Delayed work waits on the wall clock, so the loop needs both.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(name).get();
			// Only the first WorkInfo of the name is checked. An empty list, meaning no work yet,
			// keeps the loop polling.
			if (!infos.isEmpty() && wanted.test(infos.get(0))) {
				return infos.get(0);
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("work " + name + ": " + infos);
			}
			Thread.sleep(50);
		}
	}
}

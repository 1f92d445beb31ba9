package fr.raltafen.crousmobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the content server stand-in, launches the app from its launcher
 * activity and prints each screen it shows. -Dtaps="text1|text2" taps those texts in turn.
 * -Dpush=file.json delivers that push notification payload (OneSignal stand-in) after the start.
 * -Dlocation=latitude,longitude puts the device there (else it has no location fix).
 * Not a test (its name keeps it out of the test run); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	private String shown;

	@Test
	public void start() throws Exception {
		AppDriver.startServer();
		String[] location = System.getProperty("location", "").split(",");
		if (location.length == 2) {
			AppDriver.locate(Double.parseDouble(location[0]), Double.parseDouble(location[1]));
		}
		AppDriver app = new AppDriver().launch(0);
		watch(app, 6000);
		String push = System.getProperty("push", "");
		if (!push.isEmpty()) {
			System.out.println("> push " + push);
			com.onesignal.OneSignal.deliver(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(push)), "UTF-8"), true);
			watch(app, 4000);
		}
		String taps = System.getProperty("taps", "");
		for (String text : taps.split("\\|")) {
			if (!text.isEmpty()) {
				System.out.println("> tap \"" + text + "\"");
				app.tap(text);
				watch(app, 4000);
			}
		}
	}

	private void watch(AppDriver app, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			app.run(200);
			String now = app.describe();
			if (!now.equals(shown)) {
				shown = now;
				System.out.println(now);
			}
		}
	}
}

package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import fr.raltafen.crousmobile.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launcherShowsTheSplashWithItsLogos() throws Exception {
		AppDriver.startServer();
		AppDriver app = new AppDriver().launch(500);

		assertTrue(app.describe(), app.screen() instanceof SplashScreen);
		android.view.View content = app.screen().getActivity().findViewById(android.R.id.content);
		assertTrue(countImages(content) >= 2);
	}

	private static int countImages(android.view.View view) {
		int n = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				n += countImages(group.getChildAt(i));
			}
		}
		return n;
	}
}

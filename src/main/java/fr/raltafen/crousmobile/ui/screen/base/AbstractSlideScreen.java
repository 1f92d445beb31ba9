package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.Screen;

import fr.raltafen.crousmobile.ui.screen.home.StandaloneHomeScreen;
import fr.raltafen.crousmobile.utils.ScreenUtils;

/**
 * Entry screen after the zone splash: it replaces itself with the screen its ScreenType names,
 * the standalone home for STANDALONE_HOME, else the tab bar screen, with the same params.
 */
public class AbstractSlideScreen extends Screen {

	@Override
	protected void onCreate() {
		final Class next = new AppParam(getScreenParams()).getScreenType() == ScreenType.STANDALONE_HOME
				? StandaloneHomeScreen.class : ScreenUtils.getAbstractScreenClass();
		controller.replaceCurrentScreen(next, getScreenParams());
	}
}

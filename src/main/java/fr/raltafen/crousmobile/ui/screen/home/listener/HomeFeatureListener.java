package fr.raltafen.crousmobile.ui.screen.home.listener;

/**
 * Receives the click on a home feature button.
 */
public interface HomeFeatureListener {

	/** @param nextScreen the screen class the feature opens */
	void onFeatureClicked(Class nextScreen);
}

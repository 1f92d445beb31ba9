/*
 * Callback told when the user closes the dialog that ends the tutorial.
 */
package fr.raltafen.crousmobile.ui.tutorial;

public interface TutorialListener {

	public void onTutorialFinished();
}

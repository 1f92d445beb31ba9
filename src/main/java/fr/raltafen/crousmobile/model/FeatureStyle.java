package fr.raltafen.crousmobile.model;

/**
 * A home feature button: its label, its icon and the screen it opens.
 */
public class FeatureStyle {

	private final int textId;
	private final int iconId;
	private final Class nextScreen;

	public FeatureStyle(int textId, int iconId, Class nextScreen) {
		this.textId = textId;
		this.iconId = iconId;
		this.nextScreen = nextScreen;
	}

	public int getTextId() {
		return textId;
	}

	public int getIconId() {
		return iconId;
	}

	public Class getNextScreen() {
		return nextScreen;
	}
}

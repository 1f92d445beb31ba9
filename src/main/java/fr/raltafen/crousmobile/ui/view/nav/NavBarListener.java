package fr.raltafen.crousmobile.ui.view.nav;

/**
 * Screen side of a CrousNavBar: fills its menu and handles the chosen items.
 */
public interface NavBarListener {

	void onNavMenuCreate(NavBarMenu menu);

	void onNavMenuAction(NavBarMenuItem item);
}

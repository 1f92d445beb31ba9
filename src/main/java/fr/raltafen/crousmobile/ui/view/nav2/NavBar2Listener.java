/*
 * Receives the nav bar's clicks, one method for the back arrow and one for the right-hand item.
 */
package fr.raltafen.crousmobile.ui.view.nav2;

public interface NavBar2Listener {
    void onBackClicked();
    void onRightItemClicked();
}

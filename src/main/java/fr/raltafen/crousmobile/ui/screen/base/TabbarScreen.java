/*
 * Sets up the app's main screen: a title bar in the red used across the app, with its left menu
 * item hidden, and below it a custom tab bar at the bottom of the screen holding four tabs (home,
 * proximity, favourites, personal space). All the setup runs in onCreate. Each tab is built from a
 * CustomTab, which gives an unselected view and a selected view.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.CustomTabBar;
import com.evradex.app.ResManager;
import com.evradex.app.TabScreen;
import com.evradex.app.TabSpec;
import com.evradex.ui.Alignment;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.screen.MySpaceScreen;
import fr.raltafen.crousmobile.ui.screen.ProximityScreen;
import fr.raltafen.crousmobile.ui.screen.base.tab.CustomTab;
import fr.raltafen.crousmobile.ui.screen.favorites.FavoriteScreen;
import fr.raltafen.crousmobile.ui.screen.home.HomeScreen;

/***
 * classe de base permettant d'afficher le header, le titre et la tabBar global
 *
 */
public class TabbarScreen extends TabScreen {

    /**
     * Initialize TitleBar
     */
    @Override
    protected void onCreate() {
        hideTitleBarLeftMenuItem();

        // The status bar takes the title bar's background colour, which is set on the next line.
        applyTitleBackgroundColorToStatusBar();
        setTitleBackgroundColor(Colors.CROUS_RED);

        // custom tab bar
        CustomTabBar customTabBar = new CustomTabBar();
        // The tab bar takes this image as its background instead of a plain colour.
        customTabBar.setBackgroundImage(R.drawable.tabbartabbackground);
        setCustomTabBar(customTabBar);

        // get custom tabs
        CustomTab home = new CustomTab(R.drawable.ic_tabbar_not_selected_home, R.drawable.ic_tabbar_selected_home, ResManager.getString(R.string.HOME));
        // Each CustomTab combines an unselected icon, a selected icon and a localized label, as
        // for the home tab above.
        CustomTab prox = new CustomTab(R.drawable.ic_tabbar_not_selected_map, R.drawable.ic_tabbar_selected_map, ResManager.getString(R.string.PROXIMITY));
        CustomTab fav = new CustomTab(R.drawable.ic_tabbar_not_selected_favori, R.drawable.ic_tabbar_selected_favori, ResManager.getString(R.string.FAVOURITE));
        CustomTab myspace = new CustomTab(R.drawable.ic_tabbar_not_selected_profil, R.drawable.ic_tabbar_selected_profil, ResManager.getString(R.string.MY_SPACE));

        // add tab to custom tab bar
        addTab(TabSpec.newTabSpec(HomeScreen.class).setParams(getScreenParams()).setView(home.getNormalView()).setSelectedView(home.getSelectedView()));
        // The four addTab calls differ only in the screen class and the CustomTab used, and each
        // tab screen gets this screen's params.
        addTab(TabSpec.newTabSpec(ProximityScreen.class).setParams(getScreenParams()).setView(prox.getNormalView()).setSelectedView(prox.getSelectedView()));
        addTab(TabSpec.newTabSpec(FavoriteScreen.class).setParams(getScreenParams()).setView(fav.getNormalView()).setSelectedView(fav.getSelectedView()));
        addTab(TabSpec.newTabSpec(MySpaceScreen.class).setParams(getScreenParams()).setView(myspace.getNormalView()).setSelectedView(myspace.getSelectedView()));

        // tab bar en bas de l'écran
        setTabBarPosition(Alignment.BOTTOM);
    }
}

package fr.raltafen.crousmobile.ui.view.nav;

import com.evradex.ui.menu.Menu;

/**
 * Navigation menu of a screen: the listener fills a NavBarMenu, whose items go to the screen's
 * options menu; choosing one is reported to the listener. Left actions (back or menu arrow) are
 * not options and are left out.
 */
public class CrousNavBar {

	private final NavBarListener listener;

	public CrousNavBar(NavBarListener listener) {
		this.listener = listener;
	}

	/** Called from the screen's onMenuCreate. */
	public void onMenuCreate(Menu menu) {
		NavBarMenu navMenu = new NavBarMenu();
		listener.onNavMenuCreate(navMenu);

		android.view.Menu androidMenu = menu.getAndroidMenu();
		for (int i = 0; i < navMenu.getItemCount(); i++) {
			final NavBarMenuItem item = navMenu.getItem(i);
			if (item.isLeftAction() || !item.isVisible()) {
				continue;
			}
			android.view.MenuItem option = androidMenu.add(android.view.Menu.NONE, item.getId(), i,
					item.getText() == null ? "" : item.getText());
			if (item.getImage() != null) {
				option.setIcon(item.getImage().mAndroidDrawable);
			}
			option.setEnabled(item.isEnabled());
			option.setShowAsAction(item.getShowAsAction());
			option.setOnMenuItemClickListener(new android.view.MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(android.view.MenuItem menuItem) {
					listener.onNavMenuAction(item);
					return true;
				}
			});
		}
	}
}

/*
 * Wraps an existing image pager layout as a list row: getUI returns the pager's own view, and
 * updateUI ignores its data, so the content comes only from the pager.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.ui.View;

import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.screen.home.layout.ImageUrlPagerLayout;

public class HomeHeaderItem extends Item {

	private final ImageUrlPagerLayout newAndHeadlinesLayout;

	public HomeHeaderItem(ImageUrlPagerLayout newAndHeadlinesLayout) {
		this.newAndHeadlinesLayout = newAndHeadlinesLayout;
	}

	@Override
	public View getUI() {
		return newAndHeadlinesLayout.getUI();
	}

	@Override
	public void updateUI(Object data, int pos, boolean selected) {}

}

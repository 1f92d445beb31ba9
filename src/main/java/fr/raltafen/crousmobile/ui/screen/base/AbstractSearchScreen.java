package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.ui.View;

/**
 * Base of the search forms. The form returns its criteria to the screen that opened it through
 * setResult.
 */
public abstract class AbstractSearchScreen extends AbstractScreen {

	@Override
	protected View createContent() {
		return createContentLayout();
	}

	/** The form. */
	protected abstract View createContentLayout();

	/** Called by the form's search button. */
	protected abstract void onSearchClick();

	/** @return the place type code chosen in the form, 0 for none */
	protected int getTypeLieu() {
		return 0;
	}

	/** @return the place code chosen in the form, 0 for none */
	protected int getCodeLieu() {
		return 0;
	}

	@Override
	public boolean isFavouriteButtonAvailable() {
		return false;
	}
}

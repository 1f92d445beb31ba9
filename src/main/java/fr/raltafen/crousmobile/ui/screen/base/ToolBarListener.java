package fr.raltafen.crousmobile.ui.screen.base;

import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.base.ModelObject;

/**
 * What the ToolBar (and the share manager) asks of the screen that shows it.
 */
public interface ToolBarListener {

	AppParam getAppParams();

	ModelObject getCurrentModel();

	String getGADisplayName();

	Region getRegion();

	Favourite getScreenFavourite();

	String getShareLink();

	String getShareText();

	boolean isFavouriteButtonAvailable();

	boolean isNavigateButtonAvailable();

	boolean isProximityButtonAvailable();

	boolean isShareButtonsAvailable();

	/** Result message of a share, shown to the user. */
	void socialFeedback(String message);
}

package fr.raltafen.crousmobile.ui.screen.house;

import fr.raltafen.crousmobile.model.HouseStyle;

/**
 * Receives the click on a residence detail button.
 */
public interface HouseDetailListener {

	void onItemClicked(HouseStyle style);
}

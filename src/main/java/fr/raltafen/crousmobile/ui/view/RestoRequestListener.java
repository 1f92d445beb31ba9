/*
 * Callbacks for actions requested on a restaurant, plus sending a mail identified by a string tag.
 */
package fr.raltafen.crousmobile.ui.view;

import fr.raltafen.crousmobile.model.Restaurant;

public interface RestoRequestListener {

	public void openItinary(Restaurant resto);
	
	public void seeOnMap(Restaurant resto);
	
	public void goToInfos(Restaurant resto);
	
	public void onSendMail(String infoTag);
}

/*
 * Callback that receives the menu and list position of a clicked day cell.
 */
package fr.raltafen.crousmobile.ui.list;

import fr.raltafen.crousmobile.model.Menu;

public interface CalendarListener {
	
	void onMenuClicked(Menu menu, int index);
	
}

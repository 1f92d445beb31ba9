package fr.raltafen.crousmobile.ui.list.cell.service;

/**
 * Receives taps on a single cell, on its bookmark toggle, and on a group's "see all" action.
 */
public interface ServiceCellContentListener
{
	void onItemClicked(ServiceCellContent content);

	void onFavoriteClicked(ServiceCellContent content);

	void onSeeAllClicked(ServiceCellsContent element);

}

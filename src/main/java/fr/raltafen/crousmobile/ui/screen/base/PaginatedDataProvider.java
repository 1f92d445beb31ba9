package fr.raltafen.crousmobile.ui.screen.base;

/**
 * Loads the next page of a PaginatedDataHandler; the page arrives later through
 * PaginatedDataHandler.onPaginatedListReceived.
 */
public interface PaginatedDataProvider {

	void loadData();
}

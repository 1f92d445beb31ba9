package fr.raltafen.crousmobile.ui.screen.base;

import fr.raltafen.crousmobile.model.PaginatedList;

import java.util.Vector;

/**
 * Items of a paginated list, gathered page after page. The list (its adapter) asks for the next
 * page through loadNextPage, which the provider loads once.
 */
public class PaginatedDataHandler {

	private final Vector data = new Vector();
	private int page;
	/** Where the items of the last page received start in data. */
	private int pageStart;
	private int nbResults;
	private boolean loading;
	private PaginatedDataProvider provider;

	public void setProvider(PaginatedDataProvider provider) {
		this.provider = provider;
	}

	/**
	 * Appends a received page; its page number and total count become the current ones. The same
	 * page again (the network answer after the cached one) replaces it.
	 */
	public void onPaginatedListReceived(PaginatedList list) {
		if (list.getPage() == page) {
			data.setSize(pageStart);
		} else {
			pageStart = data.size();
		}
		data.addAll(list);
		page = list.getPage();
		nbResults = list.getNbResults();
		loading = false;
	}

	/** Forgets every page, before a new search. */
	public void reset() {
		data.removeAllElements();
		page = 0;
		pageStart = 0;
		nbResults = 0;
		loading = false;
	}

	public Vector getData() {
		return data;
	}

	/** @return the last page received, 0 before the first one */
	public int getPage() {
		return page;
	}

	/** @return true while the results count more items than received */
	public boolean hasMoreData() {
		return data.size() < nbResults;
	}

	/** Asks the provider for the next page, unless one is loading or all are received. */
	public void loadNextPage() {
		if (!loading && hasMoreData()) {
			loading = true;
			provider.loadData();
		}
	}
}

package fr.raltafen.crousmobile.model;

import java.util.Vector;

/**
 * One page of a paginated answer: its items, its page number (from 1) and the total number of
 * results over all pages.
 */
public class PaginatedList extends Vector {

	private int page;
	private int nbResults;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getNbResults() {
		return nbResults;
	}

	public void setNbResults(int nbResults) {
		this.nbResults = nbResults;
	}
}

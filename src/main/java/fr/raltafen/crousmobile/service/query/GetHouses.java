/*
 * Builds the request for a region's residence list: the constructor sets the "houses" path, the
 * region URL parameter and a JSON list parser, and cloneQuery rebuilds an equal query from the
 * stored region id. GetHouse reuses its cache table.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonHouseListParser;

/**
 * The residences of a region: a Vector of House. GET houses?region=&lt;regionId&gt;.
 */
public class GetHouses extends ApiQuery {

	private final int regionId;

	public GetHouses(int regionId) {
		super("houses");
		this.regionId = regionId;
		putURLParameter("region", String.valueOf(regionId));
		setParser(new JsonHouseListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetHouses(regionId);
	}
}

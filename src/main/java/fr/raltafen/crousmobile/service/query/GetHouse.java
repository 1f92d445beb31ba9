package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonHouseParser;

/**
 * One residence of a region: a House. GET houses/&lt;id&gt;; from the cache, it is taken from
 * the cached GetHouses(regionId) list.
 */
public class GetHouse extends ApiQuery {

	private final int regionId;
	private final int id;

	public GetHouse(int regionId, int id) {
		super("houses/" + id);
		this.regionId = regionId;
		this.id = id;
		setParser(new JsonHouseParser());
		setShouldCache(false);
	}

	public String getCacheTable() {
		return new GetHouses(regionId).getCacheTable();
	}

	protected Object fromCache(Object cachedValue) {
		return findById(cachedValue, id);
	}

	public AbstractQuery cloneQuery() {
		return new GetHouse(regionId, id);
	}
}

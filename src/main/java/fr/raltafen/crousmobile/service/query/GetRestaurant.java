package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonRestaurantParser;

/**
 * One restaurant of a region: a Restaurant. GET restaurants/&lt;id&gt;; from the cache, it is
 * taken from the cached GetRestaurants(regionId) list.
 */
public class GetRestaurant extends ApiQuery {

	private final int regionId;
	private final int id;

	public GetRestaurant(int regionId, int id) {
		super("restaurants/" + id);
		this.regionId = regionId;
		this.id = id;
		setParser(new JsonRestaurantParser());
		setShouldCache(false);
	}

	public String getCacheTable() {
		GetRestaurants list = new GetRestaurants(regionId);
		if (isCacheOnly()) {
			list.setCacheOnly();
		}
		return list.getCacheTable();
	}

	protected Object fromCache(Object cachedValue) {
		return findById(cachedValue, id);
	}

	public AbstractQuery cloneQuery() {
		return new GetRestaurant(regionId, id);
	}
}

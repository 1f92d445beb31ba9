package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonRestaurantParser;

/**
 * One food truck: a FoodTruck. GET foodtrucks/&lt;id&gt;; from the cache, it is taken from the
 * cached GetFoodTrucks list.
 */
public class GetFoodTruck extends ApiQuery {

	private final int id;

	public GetFoodTruck(int id) {
		super("foodtrucks/" + id);
		this.id = id;
		setParser(new JsonRestaurantParser());
		setShouldCache(false);
	}

	public String getCacheTable() {
		return new GetFoodTrucks().getCacheTable();
	}

	protected Object fromCache(Object cachedValue) {
		return findById(cachedValue, id);
	}

	public AbstractQuery cloneQuery() {
		return new GetFoodTruck(id);
	}
}

/*
 * Builds the query for all food trucks, with no parameter, and reads the answer with
 * JsonRestaurantListParser. GetFoodTruck takes this query's cache table to look up one truck by
 * id.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonRestaurantListParser;

/**
 * Every food truck: a Vector of FoodTruck. GET foodtrucks.
 */
public class GetFoodTrucks extends ApiQuery {

	public GetFoodTrucks() {
		super("foodtrucks");
		setParser(new JsonRestaurantListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetFoodTrucks();
	}
}

package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonRestaurantListParser;

/**
 * The restaurants of a region (GET restaurants?region=&lt;id&gt;) or of a zone (GET
 * restaurants?zone_id=&lt;id&gt;): a Vector of Restaurant.
 */
public class GetRestaurants extends ApiQuery {

	private final int id;
	private final boolean byZone;

	public GetRestaurants(int regionId) {
		this(regionId, false);
	}

	/**
	 * @param byZone
	 *            true when id is a zone id
	 */
	public GetRestaurants(int id, boolean byZone) {
		super("restaurants");
		this.id = id;
		this.byZone = byZone;
		// "zone" is the zone's name in a restaurant record, so the zone id has its own field.
		putURLParameter(byZone ? "zone_id" : "region", String.valueOf(id));
		setParser(new JsonRestaurantListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetRestaurants(id, byZone);
	}
}

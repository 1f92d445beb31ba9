package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonRestaurantListParser;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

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

	/**
	 * A cache-only read of a region's list that was never fetched reads the selected zone's list:
	 * in the zone variant StandaloneHomeScreen fetches only that one, and the detail screens it
	 * opens read the region's list from the cache.
	 */
	public String getCacheTable() {
		String table = super.getCacheTable();
		if (isCacheOnly() && !byZone && FileStorageManager.getInstance().get(table) == null) {
			return new GetRestaurants(CROUSPreferences.getPreferences().getSelectedZoneId(), true).getCacheTable();
		}
		return table;
	}

	public AbstractQuery cloneQuery() {
		return new GetRestaurants(id, byZone);
	}
}

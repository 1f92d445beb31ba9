package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonMenuListParser;

import java.util.Timer;

/**
 * The menus of a restaurant, one per day: a Vector of Menu. GET menus?restaurant=&lt;id&gt;; a
 * restaurant without menus answers 404. The query also carries the caller's safety timer.
 */
public class GetMenus extends ApiQuery {

	private final int regionId;
	private final int restaurantId;
	private Timer timeout;

	public GetMenus(int regionId, int restaurantId) {
		super("menus");
		this.regionId = regionId;
		this.restaurantId = restaurantId;
		putURLParameter("restaurant", String.valueOf(restaurantId));
		setParser(new JsonMenuListParser());
	}

	public int getRestaurantId() {
		return restaurantId;
	}

	public Timer getTimeout() {
		return timeout;
	}

	public void setTimeout(Timer timeout) {
		this.timeout = timeout;
	}

	public AbstractQuery cloneQuery() {
		return new GetMenus(regionId, restaurantId);
	}
}

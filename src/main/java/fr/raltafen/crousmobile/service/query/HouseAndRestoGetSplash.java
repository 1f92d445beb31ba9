/*
 * Builds the request for a zone's splash: the constructor sets the "splash" path, the zone URL
 * parameter and a JSON splash parser. getContentResponseType is overridden with a fixed name, and
 * cloneQuery rebuilds the query from the kept zone id.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonSplashParser;

/**
 * The advertising splash of a zone: a Splash. GET splash?zone=&lt;zoneId&gt;.
 */
public class HouseAndRestoGetSplash extends ApiQuery {

	private final int zoneId;

	public HouseAndRestoGetSplash(int zoneId) {
		super("splash");
		this.zoneId = zoneId;
		putURLParameter("zone", String.valueOf(zoneId));
		setParser(new JsonSplashParser());
	}

	public String getContentResponseType() {
		return "GetHouseAndRestoSplashResponse";
	}

	public AbstractQuery cloneQuery() {
		return new HouseAndRestoGetSplash(zoneId);
	}
}

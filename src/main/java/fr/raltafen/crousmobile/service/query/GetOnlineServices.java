/*
 * Builds the request for a region's online services: the constructor sets the "online_services"
 * path, the region URL parameter and a JSON list parser, and cloneQuery rebuilds an equal query
 * from the kept region id.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonOnlineListParser;

/**
 * The online services of a region: a Vector of Online. GET online_services?region=&lt;regionId&gt;.
 */
public class GetOnlineServices extends ApiQuery {

	private final int regionId;

	public GetOnlineServices(int regionId) {
		super("online_services");
		this.regionId = regionId;
		putURLParameter("region", String.valueOf(regionId));
		setParser(new JsonOnlineListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetOnlineServices(regionId);
	}
}

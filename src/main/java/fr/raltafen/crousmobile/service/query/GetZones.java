/*
 * Builds the request for every zone: path "zones" with no URL parameter and a JSON zone list
 * parser; cloneQuery returns a fresh, equal query.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonZoneListParser;

/**
 * Every zone: a Vector of Zone. GET zones.
 */
public class GetZones extends ApiQuery {

	public GetZones() {
		super("zones");
		setParser(new JsonZoneListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetZones();
	}
}

package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonRegionListParser;

/**
 * Every region with its zones: a Vector of Region. GET regions?zones=true.
 */
public class GetRegionsWithZones extends ApiQuery {

	public GetRegionsWithZones() {
		super("regions");
		putURLParameter("zones", "true");
		setParser(new JsonRegionListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetRegionsWithZones();
	}
}

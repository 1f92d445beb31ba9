/*
 * Builds the request for every region: path "regions" with no URL parameter and a JSON region list
 * parser; cloneQuery returns a fresh, equal query.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonRegionListParser;

/**
 * Every region: a Vector of Region. GET regions.
 */
public class GetRegions extends ApiQuery {

	public GetRegions() {
		super("regions");
		setParser(new JsonRegionListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetRegions();
	}
}

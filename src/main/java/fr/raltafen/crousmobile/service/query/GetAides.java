/*
 * Builds the query for a region's aids: the region id becomes the "region" URL parameter, and
 * JsonScholarshipAndHelpParser reads the list. GetAide reuses this query's cache table to find one
 * aid in it.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonScholarshipAndHelpParser;

/**
 * The social aids of a region: a Vector of ScholarshipAndHelp. GET aides?region=&lt;regionId&gt;.
 */
public class GetAides extends ApiQuery {

	private final int regionId;

	public GetAides(int regionId) {
		super("aides");
		this.regionId = regionId;
		putURLParameter("region", String.valueOf(regionId));
		setParser(new JsonScholarshipAndHelpParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetAides(regionId);
	}
}

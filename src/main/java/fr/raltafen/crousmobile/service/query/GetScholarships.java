/*
 * Builds the request for a region's scholarships: the constructor sets the "scholarships" path,
 * the region URL parameter and a JSON parser, and cloneQuery rebuilds it from the kept region id.
 * GetScholarship reads single items from its cache table.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonScholarshipAndHelpParser;

/**
 * The scholarships of a region: a Vector of ScholarshipAndHelp. GET scholarships?region=&lt;regionId&gt;.
 */
public class GetScholarships extends ApiQuery {

	private final int regionId;

	public GetScholarships(int regionId) {
		super("scholarships");
		this.regionId = regionId;
		putURLParameter("region", String.valueOf(regionId));
		setParser(new JsonScholarshipAndHelpParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetScholarships(regionId);
	}
}

/*
 * Builds the query for a region's headlines: the region id becomes the "region" URL parameter, and
 * JsonNewsListParser reads the answer.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonNewsListParser;

/**
 * The headlines of a region: a Vector of HeadlineAndNews. GET headlines?region=&lt;regionId&gt;.
 */
public class GetHeadlines extends ApiQuery {

	private final int regionId;

	public GetHeadlines(int regionId) {
		super("headlines");
		this.regionId = regionId;
		putURLParameter("region", String.valueOf(regionId));
		setParser(new JsonNewsListParser());
	}

	/**
	 * Rebuilds the query from regionId alone, so the clone gets the same path, parameter and kind
	 * of parser.
	 */
	public AbstractQuery cloneQuery() {
		return new GetHeadlines(regionId);
	}
}

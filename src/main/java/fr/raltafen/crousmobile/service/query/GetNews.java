/*
 * Builds the request for a region's news: the constructor sets the "news" path, the region URL
 * parameter and a JSON news list parser, and cloneQuery rebuilds an equal query from the kept
 * region id.
 */
package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonNewsListParser;

/**
 * The news of a region: a Vector of HeadlineAndNews. GET news?region=&lt;regionId&gt;.
 */
public class GetNews extends ApiQuery {

	private final int regionId;

	public GetNews(int regionId) {
		super("news");
		this.regionId = regionId;
		putURLParameter("region", String.valueOf(regionId));
		setParser(new JsonNewsListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetNews(regionId);
	}
}

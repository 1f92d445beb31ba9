package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonGuideListParser;

/**
 * The student guides of a region: a Vector of Guide. GET guides?region=&lt;regionId&gt;.
 */
public class GetGuides extends ApiQuery {

	private final int regionId;

	public GetGuides(int regionId) {
		super("guides");
		this.regionId = regionId;
		putURLParameter("region", String.valueOf(regionId));
		setParser(new JsonGuideListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetGuides(regionId);
	}
}

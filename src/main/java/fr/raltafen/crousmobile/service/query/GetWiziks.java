package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonWizikListParser;

/**
 * The Wizik places of a region: a Vector of Wizik. GET wiziks?region=&lt;regionId&gt;.
 */
public class GetWiziks extends ApiQuery {

	private final int regionId;

	public GetWiziks(int regionId) {
		super("wiziks");
		this.regionId = regionId;
		putURLParameter("region", String.valueOf(regionId));
		setParser(new JsonWizikListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetWiziks(regionId);
	}
}

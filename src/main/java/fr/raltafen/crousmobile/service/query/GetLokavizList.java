package fr.raltafen.crousmobile.service.query;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.parsers.JsonLokavizListParser;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A page of housing offers: a PaginatedList of Lokaviz. GET lokaviz?region=&lt;id&gt;&amp;page=&lt;p&gt;,
 * or with search parameters in place of the region: "reflogsituation", "refloglogement",
 * "reflogmeuble" (codes joined with ";"), "pmr", "label", and "region" or "departement" for the
 * location (codes of LokavizJobavizUtils). Unchosen criteria are left out.
 */
public class GetLokavizList extends ApiQuery {

	public GetLokavizList(int regionId, int page) {
		this();
		putURLParameter("region", String.valueOf(regionId));
		putURLParameter("page", String.valueOf(page));
	}

	/**
	 * @param parameters
	 *            search parameters, as getUrlParameters() of the search constructor gives them
	 */
	public GetLokavizList(Hashtable parameters, int page) {
		this(parameters);
		putURLParameter("page", String.valueOf(page));
	}

	/**
	 * Search parameters only (no page): only getUrlParameters() is used.
	 */
	public GetLokavizList(Vector situations, Vector houseTypes, Vector equipments, int pmr, int label, int typeLieu, int codeLieu) {
		this();
		putCodes("reflogsituation", situations);
		putCodes("refloglogement", houseTypes);
		putCodes("reflogmeuble", equipments);
		putCode("pmr", pmr);
		putCode("label", label);
		putCode(LokavizJobavizUtils.LOCATION_DEPARTMENT.equals(String.valueOf(typeLieu)) ? "departement" : "region", codeLieu);
	}

	private GetLokavizList(Hashtable parameters) {
		this();
		putURLParameters(parameters);
	}

	private GetLokavizList() {
		super("lokaviz");
		setParser(new JsonLokavizListParser());
	}

	public AbstractQuery cloneQuery() {
		return new GetLokavizList(getUrlParameters());
	}
}

package fr.raltafen.crousmobile.utils;

import com.evradex.util.StringUtils;

import java.text.Collator;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * The search criteria of the job (Jobaviz) and housing (Lokaviz) offers: label to code tables
 * used by the search screens, and the labels of the codes stored in a favourite's parameters.
 * Codes are numeric strings, sent as they are in the URL parameters; several codes of one
 * criterion are joined with ";".
 */
public final class LokavizJobavizUtils {

	/** Location types; a location code is a region id (type 1) or a department number (type 2). */
	public static final String LOCATION_REGION = "1";
	public static final String LOCATION_DEPARTMENT = "2";

	private static final String[][] REGIONS = { { "Aix-Marseille", "1" }, { "Amiens", "2" }, { "Besançon", "3" },
			{ "Bordeaux-Aquitaine", "4" }, { "Caen", "5" }, { "Clermont-Ferrand", "6" }, { "Corse", "7" }, { "Créteil", "8" },
			{ "Dijon", "9" }, { "Grenoble", "10" }, { "Lille", "11" }, { "Limoges", "12" }, { "Lyon", "13" },
			{ "Montpellier", "14" }, { "Nancy-Metz", "15" }, { "Nantes", "16" }, { "Nice", "17" }, { "Orléans-Tours", "18" },
			{ "Paris", "19" }, { "Poitiers", "20" }, { "Reims", "21" }, { "Rennes", "22" }, { "Rouen", "23" },
			{ "Strasbourg", "24" }, { "Toulouse", "25" }, { "Versailles", "26" } };

	private static final String[][] DEPARTMENTS = { { "Charente (16)", "16" }, { "Charente-Maritime (17)", "17" },
			{ "Dordogne (24)", "24" }, { "Gironde (33)", "33" }, { "Landes (40)", "40" }, { "Lot-et-Garonne (47)", "47" },
			{ "Pyrénées-Atlantiques (64)", "64" }, { "Deux-Sèvres (79)", "79" }, { "Vienne (86)", "86" } };

	/** Job fields: label, code, then the jobs of the field as label and code pairs. */
	private static final String[][] JOB_FIELDS = {
			{ "Animation", "1", "Animateur", "11", "Centre de loisirs", "12" },
			{ "Commerce et vente", "2", "Vendeur", "21", "Caissier", "22", "Mise en rayon", "23" },
			{ "Enseignement", "3", "Soutien scolaire", "31", "Cours particuliers", "32" },
			{ "Hôtellerie et restauration", "4", "Serveur", "41", "Commis de cuisine", "42", "Plonge", "43" },
			{ "Logistique", "5", "Préparateur de commandes", "51", "Livreur", "52" },
			{ "Services à la personne", "6", "Garde d'enfants", "61", "Aide à domicile", "62" } };

	private static final String[][] CONTRACTS = { { "CDD", "1" }, { "CDI", "2" }, { "Intérim", "3" }, { "Vacation", "4" } };

	private static final String[][] SITUATIONS = { { "Chez l'habitant", "1" }, { "Logement indépendant", "2" },
			{ "Colocation", "3" }, { "Résidence", "4" } };

	private static final String[][] HOUSES = { { "Chambre", "1" }, { "Studio", "2" }, { "T1", "3" }, { "T2", "4" },
			{ "T3 et plus", "5" } };

	private static final String[][] EQUIPMENTS = { { "Meublé", "1" }, { "Non meublé", "2" } };

	private LokavizJobavizUtils() {
	}

	/**
	 * Location type label to { type code, table of place label to place code }.
	 */
	public static Hashtable<String, Object[]> getLocalization() {
		Hashtable<String, Object[]> table = new Hashtable<String, Object[]>();
		table.put("Région", new Object[] { LOCATION_REGION, toTable(REGIONS) });
		table.put("Département", new Object[] { LOCATION_DEPARTMENT, toTable(DEPARTMENTS) });
		return table;
	}

	/**
	 * Job field label to { field code, table of job label to job code }.
	 */
	public static Hashtable<String, Object[]> getJobField() {
		Hashtable<String, Object[]> table = new Hashtable<String, Object[]>();
		for (int i = 0; i < JOB_FIELDS.length; i++) {
			Hashtable<String, String> jobs = new Hashtable<String, String>();
			for (int j = 2; j + 1 < JOB_FIELDS[i].length; j += 2) {
				jobs.put(JOB_FIELDS[i][j], JOB_FIELDS[i][j + 1]);
			}
			table.put(JOB_FIELDS[i][0], new Object[] { JOB_FIELDS[i][1], jobs });
		}
		return table;
	}

	public static Hashtable<String, String> getContract() {
		return toTable(CONTRACTS);
	}

	public static Hashtable<String, String> getSituation() {
		return toTable(SITUATIONS);
	}

	public static Hashtable<String, String> getHouse() {
		return toTable(HOUSES);
	}

	public static Hashtable<String, String> getEquipment() {
		return toTable(EQUIPMENTS);
	}

	/**
	 * The strings of the enumeration, sorted in French alphabetical order.
	 */
	public static Vector sortAlphabetically(Enumeration keys) {
		Vector sorted = new Vector(Collections.list(keys));
		Collections.sort(sorted, Collator.getInstance(Locale.FRENCH));
		return sorted;
	}

	/**
	 * "field - job" for a job field code and a job code; either may be null. "" when neither is
	 * known.
	 */
	public static String getJobs(String domain, String type) {
		String field = "";
		String job = "";
		for (int i = 0; i < JOB_FIELDS.length; i++) {
			if (JOB_FIELDS[i][1].equals(domain)) {
				field = JOB_FIELDS[i][0];
			}
			for (int j = 2; j + 1 < JOB_FIELDS[i].length; j += 2) {
				if (JOB_FIELDS[i][j + 1].equals(type)) {
					job = JOB_FIELDS[i][j];
				}
			}
		}
		return join(field, job, " - ");
	}

	/**
	 * Labels of ";" joined contract codes, joined with ", ".
	 */
	public static String getContrats(String contracts) {
		return getLabels(CONTRACTS, contracts);
	}

	/**
	 * Labels of ";" joined situation, housing type and equipment codes, e.g.
	 * "Colocation - Studio, T1 - Meublé".
	 */
	public static String getInfomations(String situations, String houses, String equipments) {
		return join(join(getLabels(SITUATIONS, situations), getLabels(HOUSES, houses), " - "), getLabels(EQUIPMENTS, equipments), " - ");
	}

	private static String getLabels(String[][] pairs, String codes) {
		String labels = "";
		if (!StringUtils.isNullOrEmpty(codes)) {
			String[] split = codes.split(";");
			for (int i = 0; i < split.length; i++) {
				for (int j = 0; j < pairs.length; j++) {
					if (pairs[j][1].equals(split[i])) {
						labels = join(labels, pairs[j][0], ", ");
					}
				}
			}
		}
		return labels;
	}

	private static String join(String first, String second, String separator) {
		if (first.length() == 0) {
			return second;
		}
		return second.length() == 0 ? first : first + separator + second;
	}

	private static Hashtable<String, String> toTable(String[][] pairs) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		for (int i = 0; i < pairs.length; i++) {
			table.put(pairs[i][0], pairs[i][1]);
		}
		return table;
	}
}

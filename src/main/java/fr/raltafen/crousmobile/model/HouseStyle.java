/*
 * Defines a fixed set of row styles for the residence detail screen, each pairing a string
 * resource with a drawable. Each constant registers itself in a shared vector when it is built, so
 * the vector's order is the declaration order. The private constructor means these 13 constants
 * are the only instances.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.R;

import java.util.Vector;

/**
 * The rows of a residence detail screen, in display order, each with its label and icon.
 */
public final class HouseStyle {

	/**
	 * Must stay declared before the constants: static initialisers run in text order, so a later
	 * declaration would leave it null when the first constructor calls addElement, and class
	 * loading would fail.
	 */
	private static final Vector VALUES = new Vector();

	/**
	 * Declaration order is display order, so getValues gives INFORMATIONS first and DIRECTION
	 * last; moving a line here moves its row on screen.
	 */
	public static final HouseStyle INFORMATIONS = new HouseStyle(R.string.INFORMATIONS_HOUSE_TITLE, R.drawable.information);
	public static final HouseStyle SERVICES = new HouseStyle(R.string.SERVICES_HOUSE_TITLE, R.drawable.icon_services);
	public static final HouseStyle HORAIRES = new HouseStyle(R.string.HORAIRES_HOUSE_TITLE, R.drawable.horaire);
	public static final HouseStyle TELEPHONE = new HouseStyle(R.string.TELEPHONE_HOUSE_TITLE, R.drawable.telephone);
	public static final HouseStyle MAIL = new HouseStyle(R.string.MAIL_HOUSE_TITLE, R.drawable.mail);
	public static final HouseStyle INTERNET = new HouseStyle(R.string.INTERNET_HOUSE_TITLE, R.drawable.internet);
	public static final HouseStyle VISITE = new HouseStyle(R.string.VISITE_HOUSE_TITLE, R.drawable.visite);
	public static final HouseStyle PRENDRE = new HouseStyle(R.string.PRENDRE_HOUSE_TITLE, R.drawable.rendezvous);
	public static final HouseStyle DEMANDE = new HouseStyle(R.string.DEMANDE_HOUSE_TITLE, R.drawable.logementcles);
	public static final HouseStyle DEPANNAGE = new HouseStyle(R.string.DEPANNAGE_HOUSE_TITLE, R.drawable.reparations);
	public static final HouseStyle QUETION = new HouseStyle(R.string.QUETION_HOUSE_TITLE, R.drawable.icon_help);
	public static final HouseStyle MAP = new HouseStyle(R.string.MAP, R.drawable.icmap);
	public static final HouseStyle DIRECTION = new HouseStyle(R.string.DIRECTION, R.drawable.itineraire);

	private final int textId;
	private final int iconId;

	private HouseStyle(int textId, int iconId) {
		this.textId = textId;
		this.iconId = iconId;
		// Each of the 13 constants appends itself here once, when the class is initialised.
		VALUES.addElement(this);
	}

	/**
	 * Every style, in display order. The vector is shared: do not change it.
	 */
	public static Vector getValues() {
		return VALUES;
	}

	public int getTextId() {
		return textId;
	}

	public int getIconId() {
		return iconId;
	}
}

package fr.raltafen.crousmobile.model;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.LocalizableModel;

import java.util.Calendar;
import java.util.Vector;

/**
 * A university restaurant. The opening hours come as seven comma separated groups, Monday first,
 * of three flags (morning, midday, evening), e.g. "111,010,010,010,010,000,000". A closing value
 * of "1" means the restaurant is closed whatever the hours say.
 */
public class Restaurant extends LocalizableModel {

	/** Status texts by the three flags of a day read as bits: morning 4, midday 2, evening 1. */
	private static final int[] OPEN_STATUS = { R.string.CLOSED, R.string.OPEN_THIS_EVENING, R.string.OPEN_THIS_MIDDAY,
			R.string.OPEN_THIS_MIDDAY_AND_EVENING, R.string.OPEN_THIS_MORNING, R.string.OPEN_THIS_MORNING_AND_EVENING,
			R.string.OPEN_THIS_MORNING_AND_MIDDAY, R.string.OPEN_ALL_DAY };

	private String opening = "";
	private String closing;
	private Vector menus;

	public void setOpening(String opening) {
		this.opening = opening;
	}

	public void setClosing(String closing) {
		this.closing = closing;
	}

	/**
	 * "resto" for a restaurant; FoodTruck answers "foodtruck".
	 */
	public String getType() {
		return "resto";
	}

	public Vector getMenus() {
		return menus;
	}

	public void setMenus(Vector menus) {
		this.menus = menus;
	}

	public boolean isOpen() {
		return getTodayFlags() != 0;
	}

	/**
	 * Today's opening as a localized text, e.g. "Ouvert ce midi", or the CLOSED text.
	 */
	public String getOpenStatus() {
		return ResManager.getString(OPEN_STATUS[getTodayFlags()]);
	}

	/**
	 * Today's three flags as bits (morning 4, midday 2, evening 1); 0 when closed or unknown.
	 */
	private int getTodayFlags() {
		if ("1".equals(closing) || opening == null) {
			return 0;
		}
		String[] days = opening.split(",");
		// Calendar counts from Sunday = 1; the groups start on Monday.
		int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		if (day >= days.length) {
			return 0;
		}
		String flags = days[day].trim();
		int bits = 0;
		for (int i = 0; i < 3 && i < flags.length(); i++) {
			if (flags.charAt(i) == '1') {
				bits |= 4 >> i;
			}
		}
		return bits;
	}

	public Image getIcon() {
		return ResManager.getImage(R.drawable.pictorestauration);
	}
}

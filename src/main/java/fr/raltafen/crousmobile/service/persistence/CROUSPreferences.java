package fr.raltafen.crousmobile.service.persistence;

import com.evradex.preference.Preferences;

import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;

import java.util.Vector;

/**
 * The app's settings kept on the device: chosen region and zone, launch count, rating prompt
 * state, "enable notifications?" dialog state and push notification groups.
 */
public final class CROUSPreferences {

	private static final String FILE_NAME = "crous_preferences";

	private static final String REGION_CODE = "regionCode";
	private static final String REGION_ID = "regionId";
	private static final String ZONE_ID = "zoneId";
	private static final String LAUNCH_COUNT = "launchCount";
	private static final String RATING_DISABLED = "ratingDisabled";
	private static final String RATING_NEXT_LAUNCH = "ratingNextLaunch";
	private static final String NOTIFICATION_DIALOG = "notificationDialog";
	private static final String PUSH_GROUPS = "pushGroups";
	private static final String PUSH_INITIALIZED = "pushInitialized";

	/** The rating prompt comes at this launch, and again this many launches after "later". */
	private static final int RATING_LAUNCHES = 5;
	private static final String GROUP_SEPARATOR = ";";

	private final Preferences preferences;

	private CROUSPreferences() {
		preferences = Preferences.getPreferences(FILE_NAME);
	}

	/** The stored values are the application's shared preferences: every instance reads the same. */
	public static CROUSPreferences getPreferences() {
		return new CROUSPreferences();
	}

	public void setSelectedRegion(Region region) {
		preferences.putString(REGION_CODE, region.getCode());
		preferences.putInt(REGION_ID, region.getId());
	}

	/**
	 * null while no region was chosen.
	 */
	public String getSelectedRegionCode() {
		return preferences.getString(REGION_CODE, null);
	}

	/**
	 * 0 while no region was chosen.
	 */
	public int getSelectedRegionId() {
		return preferences.getInt(REGION_ID, 0);
	}

	public void setSelectedZone(Zone zone) {
		preferences.putInt(ZONE_ID, zone.getId());
	}

	/**
	 * 0 while no zone was chosen.
	 */
	public int getSelectedZoneId() {
		return preferences.getInt(ZONE_ID, 0);
	}

	public void incrementLaunchCount() {
		preferences.putInt(LAUNCH_COUNT, preferences.getInt(LAUNCH_COUNT, 0) + 1);
	}

	/**
	 * True from the 5th launch on, until the user rates; "later" puts it off by 5 launches.
	 */
	public boolean isRatingDialogToShow() {
		return !preferences.getBoolean(RATING_DISABLED, false)
				&& preferences.getInt(LAUNCH_COUNT, 0) >= preferences.getInt(RATING_NEXT_LAUNCH, RATING_LAUNCHES);
	}

	public void disableRating() {
		preferences.putBoolean(RATING_DISABLED, true);
	}

	public void showRatingLater() {
		preferences.putInt(RATING_NEXT_LAUNCH, preferences.getInt(LAUNCH_COUNT, 0) + RATING_LAUNCHES);
	}

	/**
	 * Whether opening a push notification still offers to set the notifications up (true until
	 * the user opens the settings or closes the dialog).
	 */
	public boolean isShownNotificationDialog() {
		return preferences.getBoolean(NOTIFICATION_DIALOG, true);
	}

	/**
	 * @param later
	 *            true to offer the dialog again next time, false never to offer it again
	 */
	public void showNotificationDialogLater(boolean later) {
		preferences.putBoolean(NOTIFICATION_DIALOG, later);
	}

	/**
	 * The enabled push groups (Vector of String, see NotificationManager keys); empty until
	 * stored once.
	 */
	public Vector getPushDiscriminatorGroups() {
		Vector groups = new Vector();
		String stored = preferences.getString(PUSH_GROUPS, "");
		String[] split = stored.split(GROUP_SEPARATOR);
		for (int i = 0; i < split.length; i++) {
			if (split[i].length() > 0 && !groups.contains(split[i])) {
				groups.addElement(split[i]);
			}
		}
		return groups;
	}

	/**
	 * Stores the enabled push groups; push counts as initialized from then on.
	 */
	public void setPushDiscriminatorGroups(Vector groups) {
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < groups.size(); i++) {
			joined.append(i > 0 ? GROUP_SEPARATOR : "").append(groups.elementAt(i));
		}
		preferences.putString(PUSH_GROUPS, joined.toString());
		preferences.putBoolean(PUSH_INITIALIZED, true);
	}

	public boolean isPushInitialized() {
		return preferences.getBoolean(PUSH_INITIALIZED, false);
	}
}

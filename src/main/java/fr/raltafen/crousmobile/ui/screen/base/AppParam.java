package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.ScreenParams;

import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;

import java.util.Hashtable;

/**
 * Typed access to the application's values in a screen's ScreenParams. It writes through to the
 * wrapped params, so setting a value on new AppParam(getScreenParams()) changes the screen's own
 * params.
 */
public class AppParam {

	private static final String REGION = "region";
	private static final String ZONE = "zone";
	private static final String MULTIPLE_ZONES = "multipleZonesAvailable";
	private static final String SCREEN_TYPE = "screenType";
	private static final String MODEL_ID = "modelId";
	private static final String MODEL_TITLE = "modelTitle";
	private static final String MODEL_TYPE = "modelType";
	private static final String LOCALIZABLE = "localizable";
	private static final String CATEGORY = "category";
	private static final String FILTER = "filter";
	private static final String HASHTABLE = "hashTable";
	private static final String URL_PARAMETERS = "urlParameters";
	private static final String URL_FAVORITES = "urlFavorites";
	private static final String WEB_TITLE = "webTitle";
	private static final String WEB_URL = "webUrl";
	private static final String CACHE_ONLY = "cacheOnly";
	private static final String SCHOLARSHIP = "scholarship";
	private static final String SPLASH_DISPLAY_TIME = "splashDisplayTime";
	private static final String SPLASH_IMAGE_URL = "splashImageUrl";
	private static final String NOTIFICATION_DIALOG = "notificationDialog";
	private static final String HOUSE_SPECIFIC_TITLE = "houseSpecificTitle";
	private static final String HOUSE_RICH_TEXT = "houseRichText";
	private static final String HOUSE_CONTENT = "houseContent";
	private static final String HOUSE_ID = "houseId";

	/**
	 * The region last set or read. Params built with new AppParam() for a sub-screen (the search
	 * sub-sections) carry no region, and every screen needs one, so they get this one.
	 */
	private static Region currentRegion;

	private final ScreenParams params;

	public AppParam() {
		this(new ScreenParams());
	}

	public AppParam(ScreenParams params) {
		this.params = params;
	}

	public ScreenParams getScreenParams() {
		return params;
	}

	// ---------- Region and zone ---------- //

	public Region getRegion() {
		Region region = (Region) params.getObject(REGION);
		if (region == null) {
			return currentRegion;
		}
		currentRegion = region;
		return region;
	}

	public void setRegion(Region region) {
		params.putObject(REGION, region);
		if (region != null) {
			currentRegion = region;
		}
	}

	public Zone getZone() {
		return (Zone) params.getObject(ZONE);
	}

	public void setZone(Zone zone) {
		params.putObject(ZONE, zone);
	}

	public void setMultipleZonesAvailable(boolean available) {
		params.putBoolean(MULTIPLE_ZONES, available);
	}

	// ---------- Navigation ---------- //

	/** @return the screen type, null when none was set */
	public ScreenType getScreenType() {
		String name = params.getString(SCREEN_TYPE);
		return name == null ? null : ScreenType.valueOf(name);
	}

	public void setScreenType(ScreenType screenType) {
		params.putString(SCREEN_TYPE, screenType == null ? null : screenType.name());
	}

	public boolean getNotificationDialog() {
		return params.getBoolean(NOTIFICATION_DIALOG);
	}

	public void setNotificationDialog(boolean show) {
		params.putBoolean(NOTIFICATION_DIALOG, show);
	}

	// ---------- Model ---------- //

	/** Keeps the id and title of the model. */
	public void setModel(ModelObject model) {
		setModelId(model.getId());
		setModelTitle(model.getTitle());
	}

	/** Keeps the id and title of the model with its type (e.g. "foodtruck"). */
	public void setModel(ModelObject model, String type) {
		setModel(model);
		params.putString(MODEL_TYPE, type);
	}

	/** @return the model id, -1 when none was set */
	public int getModelId() {
		return params.containsKey(MODEL_ID) ? params.getInt(MODEL_ID) : -1;
	}

	public void setModelId(int id) {
		params.putInt(MODEL_ID, id);
	}

	public String getModelTitle() {
		return params.getString(MODEL_TITLE);
	}

	public void setModelTitle(String title) {
		params.putString(MODEL_TITLE, title);
	}

	public String getModelType() {
		return params.getString(MODEL_TYPE);
	}

	public Localizable getLocalizable() {
		return (Localizable) params.getObject(LOCALIZABLE);
	}

	public void setLocalizable(Localizable localizable) {
		params.putObject(LOCALIZABLE, localizable);
	}

	public String getCategory() {
		return params.getString(CATEGORY);
	}

	public void setCategory(String category) {
		params.putString(CATEGORY, category);
	}

	public boolean isCacheOnly() {
		return params.getBoolean(CACHE_ONLY);
	}

	public void setCacheOnly(boolean cacheOnly) {
		params.putBoolean(CACHE_ONLY, cacheOnly);
	}

	public boolean isScholarship() {
		return params.getBoolean(SCHOLARSHIP);
	}

	public void setScholarship(boolean scholarship) {
		params.putBoolean(SCHOLARSHIP, scholarship);
	}

	// ---------- Searches (Jobaviz / Lokaviz) ---------- //

	/** Ids joined by ';' that a push notification asks to keep. */
	public String getFilter() {
		return params.getString(FILTER);
	}

	public void setFilter(String filter) {
		params.putString(FILTER, filter);
	}

	public Hashtable getHashTable() {
		return (Hashtable) params.getObject(HASHTABLE);
	}

	public void setHashTable(Hashtable table) {
		params.putObject(HASHTABLE, table);
	}

	/** Serialized URL parameters of a search (HashTableUtils). */
	public String getUrlParameters() {
		return params.getString(URL_PARAMETERS);
	}

	public void setUrlParameters(String urlParameters) {
		params.putString(URL_PARAMETERS, urlParameters);
	}

	/** Serialized URL parameters of a favourite search (HashTableUtils). */
	public String getUrlFavorites() {
		return params.getString(URL_FAVORITES);
	}

	public void setUrlFavorites(String urlParameters) {
		params.putString(URL_FAVORITES, urlParameters);
	}

	// ---------- Web page ---------- //

	public String getWebTitle() {
		return params.getString(WEB_TITLE);
	}

	public void setWebTitle(String title) {
		params.putString(WEB_TITLE, title);
	}

	public String getWebUrl() {
		return params.getString(WEB_URL);
	}

	public void setWebUrl(String url) {
		params.putString(WEB_URL, url);
	}

	// ---------- Advertising splash ---------- //

	/** @return the display time in ms */
	public int getSplashDisplayTime() {
		return params.getInt(SPLASH_DISPLAY_TIME);
	}

	public void setSplashDisplayTime(int time) {
		params.putInt(SPLASH_DISPLAY_TIME, time);
	}

	public String getSplashImageUrl() {
		return params.getString(SPLASH_IMAGE_URL);
	}

	public void setSplashImageUrl(String url) {
		params.putString(SPLASH_IMAGE_URL, url);
	}

	// ---------- Residence detail page ---------- //

	/** @return the string resource id of the title */
	public int getHouseSpecificTitle() {
		return params.getInt(HOUSE_SPECIFIC_TITLE);
	}

	public void setHouseSpecificTitle(int titleId) {
		params.putInt(HOUSE_SPECIFIC_TITLE, titleId);
	}

	/**
	 * @param richText true when content is plain text for a RichTextLabel, false when it is HTML
	 * @param content the text or HTML to show
	 * @param houseId id of the residence
	 */
	public void setParamForHouseSpecific(boolean richText, String content, int houseId) {
		params.putBoolean(HOUSE_RICH_TEXT, richText);
		params.putString(HOUSE_CONTENT, content);
		params.putInt(HOUSE_ID, houseId);
	}

	public boolean getRichTextAvailable() {
		return params.getBoolean(HOUSE_RICH_TEXT);
	}

	public String getHouseContent() {
		return params.getString(HOUSE_CONTENT);
	}

	public int getHouseId() {
		return params.getInt(HOUSE_ID);
	}
}

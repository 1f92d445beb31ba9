/*
 * Singleton that keeps push-notification tags in step with user settings and shows opened
 * notifications as dialogs. On creation it subscribes to favourite-list and region-change events,
 * loads the enabled groups from preferences and registers itself as the handler for opened
 * notifications. update() builds a tag object from the selected region, the enabled groups and the
 * favourite restaurants, sends it, and deletes server tags that are no longer in it. An opened
 * notification is stored and shown at once only when not pending; otherwise
 * processPendingNotification shows it later. The dialog's See button navigates to a screen built
 * from the payload and the cached regions.
 */
package fr.raltafen.crousmobile.service;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.io.Network;
import com.evradex.json.JSONException;
import com.evradex.json.JSONObject;
import com.evradex.onesignal.GetTagsHandler;
import com.evradex.onesignal.NotificationOpenHandler;
import com.evradex.onesignal.OneSignal;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.service.query.GetRegions;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * Handles push notifications.
 * Singleton
 * 
 */
public final class NotificationManager implements EventReceiver, NotificationOpenHandler {
	/**
	 * This key is removed from opened-notification data, so a payload holding only it counts as
	 * empty and gets the OK-only dialog.
	 */
	private final static String IOS_ONE_SIGNAL_SOUND_KEY = "sound"; 
	
	private final static String SENDER_ID = "YOUR_SENDER_ID"; 
	private final static String APP_ID = "YOUR_ONESIGNAL_APP_ID";

	public static final String KEY_REGION = "region";
	public static final String KEY_GENERAL = "general";
	public static final String KEY_NEWS = "news";
	public static final String KEY_RESTO = "restaurant";
	public static final String KEY_JOB = "job";
	public static final String KEY_HOUSING = "housing";

	/**
	 * Order matters for getKeyFromIndex: position 0 is the general group, which acts as the master
	 * switch for all the others.
	 */
	private static final String[] KEYS = new String[] {KEY_GENERAL, KEY_NEWS, KEY_JOB, KEY_HOUSING, KEY_RESTO};
	
	private static NotificationManager instance;

	private CROUSPreferences pref;

	private JSONObject notification;
	private String message;
	
	/**
	 * Keys of the enabled groups. It is loaded from preferences in the constructor and written
	 * back while update's callback runs.
	 */
	private Vector discriminatorGroups = new Vector();
	
	/**
	 * Starts true, so a notification opened before the app is ready is only stored until
	 * processPendingNotification is called.
	 */
	private boolean pending = true;
	
	
	/**
	 * Maps a list position to a group key. A position outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static synchronized String getKeyFromIndex(int position) {
		return KEYS[position];
	}
	
	private NotificationManager() {
		Application.getCurrent().getEventBus().register("FavouriteListUpdated", this);
		Application.getCurrent().getEventBus().register("OnRegionChanged", this);
		
		this.pref = CROUSPreferences.getPreferences();
		discriminatorGroups = pref.getPushDiscriminatorGroups();
		
		// Passing this as the handler makes notificationOpened receive every opened notification.
		OneSignal.init(SENDER_ID, APP_ID, this);		
	}
	
	/**
	 * Get {@link NotificationManager} instance.
	 * 
	 * @return notification manager
	 */
	public synchronized static NotificationManager getInstance() {
		if (instance == null) {
			instance = new NotificationManager();
		}
		
		return instance;
	}
	
	/* ------------------------------------------------------------------------- */
	/* ----------------- UI preferences * Interface ---------------------------- */
	/*--------------------------------------------------------------------------*/

	/**
	 * Activate/Deactivate group
	 */
	public void setGroupEnabled(String group, boolean enabled) {
		// Turning general off removes only general, so the other groups stay in the list and come
		// back when general is re-enabled. Any other group can change only while general is
		// present. For example, with {news} and general absent, setGroupEnabled("job", true) does
		// nothing.
		if (KEY_GENERAL.equals(group) && !enabled) {
			discriminatorGroups.removeElement(KEY_GENERAL);
		} else if (discriminatorGroups.contains(KEY_GENERAL) || KEY_GENERAL.equals(group)) {
			if (enabled) {
				discriminatorGroups.addElement(group);
			} else {
				discriminatorGroups.removeElement(group);
			}
		}
	}
	
	/**
	 * Adds "true" for the group only if it is enabled. The restaurant group also adds one tag per
	 * favourite restaurant. Saves the group list on each call.
	 */
	private void updateGroup(JSONObject tag, String group) throws JSONException {
		if (discriminatorGroups.contains(group)) {
			if(KEY_RESTO.equals(group)) {
				tag.put(group, "true");
				sendMenuDks(tag);
			} else {
				tag.put(group, "true");
			}
		}
		pref.setPushDiscriminatorGroups(discriminatorGroups);
	}
	
	public synchronized boolean isGroupEnabled(String group) {
		return discriminatorGroups.contains(group);
	}
	
	public synchronized void update() {
		if (!Network.isConnected()) {
			return;
		}
		
		/* Region not yet selected. */
		if (pref.getSelectedRegionId() == 0) {
			return;
		}
		
		// Before push is initialised, every group in KEYS is enabled by default.
		if (!pref.isPushInitialized()) {
			for (int i = 0; i < KEYS.length; i++) {
				discriminatorGroups.addElement(KEYS[i]);
			}
		}
		
		// The callback receives the tags currently stored on the server, or null, and replaces
		// them with the newly built set.
		OneSignal.getTags(new GetTagsHandler(){
			
			public void tagsAvailable(JSONObject tagsToSend) {
				try {
					JSONObject tag = new JSONObject();
					// The region tag is always sent, even when general is disabled and no group
					// tags are added.
					tag.put(KEY_REGION, pref.getSelectedRegionId());
	
					if (discriminatorGroups.contains(KEY_GENERAL)) {
						for(int i = 0; i < KEYS.length; i++) {
							updateGroup(tag, KEYS[i]);
						}
					}
					OneSignal.sendTags(tag);
					pref.setPushDiscriminatorGroups(discriminatorGroups);
					
					// Server keys missing from the new tag are deleted. For example, server
					// {region, news, r12} and new tag {region, general, news} delete only r12.
					if (tagsToSend != null) {
						List keysToDelete = new ArrayList();
						for (Enumeration e = tagsToSend.keys(); e.hasMoreElements();) {
							String currentKey = (String) e.nextElement();
							if(!tag.has(currentKey)) {
								keysToDelete.add(currentKey);
							}
						}
						OneSignal.deleteTags(keysToDelete);
					}
				} catch (JSONException e) {
					Log.error(e);
				}
			}
		});		
	}
	
	/**
	 * Tags each favourite of type DETAIL_RESTAURANTS as "r" plus its model id. For example, id 42
	 * gives "r42" = true.
	 */
	private void sendMenuDks(JSONObject tag) {
		Vector favourites = FileStorageManager.getInstance().getFavouriteLists();
		try {
			for(int i = 0; i < favourites.size(); i++) {
				Favourite favourite = (Favourite)favourites.elementAt(i);
				if(favourite.getType().equals("DETAIL_RESTAURANTS")) {
					tag.put("r"+favourite.getModelId(), true);
				}
			}
		} catch (JSONException e) {
			Log.error(e);
		}
	}
	
	/* ------------------------------------------------------------------------- */
	/* ---------------------- EventReceiver Interface -------------------------- */
	/*--------------------------------------------------------------------------*/

	public void onReceiveEvent(Event event) {
		// && binds tighter than ||, so a region change always triggers update, while a favourite
		// change does so only when the restaurant group is enabled.
		if (event.hasType("FavouriteListUpdated") && isMenuEnabled() 
		|| event.hasType("OnRegionChanged")) {
		   update();
		}
	}
	
	private boolean isMenuEnabled() {
		return discriminatorGroups.contains(KEY_RESTO);
	}
	
	/**
	 * The payload's region overrides the selected one. The first key found among news, restaurant,
	 * job and housing picks the screen: news and restaurant give a model id, job and housing give
	 * a filter. Any parse error is logged and no navigation happens.
	 */
	private void handleDialogAction(final JSONObject data, Controller controller) {
		int regionId = pref.getSelectedRegionId();
		AppParam param = new AppParam();
		ScreenType screenType = null;
		String filter = null;
		int modelId = -1;
		try {
			if (data.has(KEY_REGION)) {
				regionId = Integer.parseInt((String) data.get(KEY_REGION));
			}
			
			if (data.has(KEY_NEWS)) {
				screenType = ScreenType.NEWS_DETAIL;
				// Appending "" turns any value type into a string before parsing.
				modelId = Integer.parseInt(data.get(KEY_NEWS) + "");
			} else if (data.has(KEY_RESTO)) {
				screenType = ScreenType.RESTO_DETAIL;
				modelId = Integer.parseInt(data.get(KEY_RESTO) + "");
			} else if (data.has(KEY_JOB)) {
				screenType = ScreenType.JOBAVIZ;
				filter = data.get(KEY_JOB) + "";
			} else if (data.has(KEY_HOUSING)) {
				screenType = ScreenType.LOKAVIZ;
				filter = data.get(KEY_HOUSING) + "";
			}
			
			if(filter != null) {
				param.setFilter(filter);
			}
			
			if (pref.isShownNotificationDialog()) {
				param.setNotificationDialog(true);
			}
			
			showScreen(controller, param, regionId, screenType, modelId);
		} catch (Exception e) {
			Log.error(e);
		}
	}

	/**
	 * Looks up the region by id in the cached region list. If no region matches, nothing happens.
	 * Otherwise the region becomes the selected one and the current screen is replaced. A modelId
	 * of -1 means none is set.
	 */
	private void showScreen(Controller controller, AppParam param, int regionId, ScreenType screenType, int modelId) {		
		/* Get info region from cache. */
		Vector regions = (Vector) FileStorageManager.getInstance().get(new GetRegions().getCacheTable());
		Region region = null;
		for (int i = 0; i < regions.size(); i++) {
			Region currentRegion = (Region) regions.elementAt(i);
			if (currentRegion.getId() == regionId) {
				region = (Region) regions.elementAt(i);
				break;
			}
		}
		
		if (region != null) {
			param.setRegion(region);
			if (modelId != -1) {
				param.setModelId(modelId);
			}
			param.setScreenType(screenType);
			CROUSPreferences.getPreferences().setSelectedRegion(region);
			controller.getRootController().replaceCurrentScreen(ScreenUtils.getAbstractScreenClass(), param.getScreenParams());
		}
	}
	
	
	/* ------------------------------------------------------------------------- */
	/* ---------------- NotificationOpenHandler Interface ---------------------- */
	/*--------------------------------------------------------------------------*/	
	
	public void notificationOpened(String message, JSONObject additionalData) {
	   // A null payload becomes an empty object, which leads to the OK-only dialog.
	   JSONObject data = additionalData;
		if (data == null) {
			data = new JSONObject();
		}
		
		if (data.has(IOS_ONE_SIGNAL_SOUND_KEY)) {
			data.remove(IOS_ONE_SIGNAL_SOUND_KEY);
		}
		
		// Only the latest opened notification is kept; a second one opened before processing
		// overwrites the first.
		this.message = message;
		this.notification = data;
		
		/* Show it right away when notifications are not pending. */
		if (!pending) {
			processPendingNotification(((CrousMobile)Application.getCurrent()).getRootControler());
		}
	}
	
	/**
	 * Clears the stored notification after showing it, so each one is displayed once. Returns
	 * whether a dialog was shown.
	 */
	public synchronized boolean processPendingNotification(Controller controller) {
		if (notification != null) {
			initDialogNotification(controller, message, notification);
			message = null;
			notification = null;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Push counts as enabled exactly when the general group is in the list.
	 */
	public synchronized boolean isPushEnabled() {
		return discriminatorGroups.contains(KEY_GENERAL);
	}
		
	
	/**
	 * Builds and shows the dialog on the UI thread. An empty message is replaced by a text chosen
	 * by the first key found. The title comes from the payload's "title", or a default resource
	 * when it is absent.
	 */
	private void initDialogNotification(final Controller controller, final String message, final JSONObject data) {
		controller.runOnUiThread(new Runnable() {

			public void run() {
				String defaultMessage	= message;
				
				/* Set default message when message is empty. */
				if (StringUtils.isNullOrEmpty(defaultMessage)) {
				    if (data.has(KEY_NEWS)) {
				       defaultMessage = "Une nouvelle actualité est disponible dans votre région!";
				    } else if (data.has(KEY_RESTO)) {
				       defaultMessage = "Un nouveau menu a été publié dans votre restaurant favoris !";
				    } else if (data.has(KEY_JOB)) {
				       defaultMessage = "De nouvelles offres d'emploi sont disponibles dans votre région\u00a0!";
				    } else if (data.has(KEY_HOUSING)) {
				       defaultMessage = "De nouvelles offres de logement sont disponibles dans votre région\u00a0!";
				    }
				}
				
				InfoDialog infoDialog = new InfoDialog(data.optString("title", ResManager.getString(R.string.DEFAULT_NOTIF_TITLE)), defaultMessage);
                // With empty data there is nothing to open, so only OK is shown. Otherwise Close
                // and See appear, and See hides the dialog and navigates through
                // handleDialogAction.
                if (data.length() == 0) {
         			infoDialog.setFirstBtnText(ResManager.getString(R.string.OK));
         		} else {
         			infoDialog.setFirstBtnText(ResManager.getString(R.string.CLOSE));
        			infoDialog.setSecondBtnText(ResManager.getString(R.string.SEE));
         			infoDialog.setSecondBtnListener(new ClickListener() {
         				public void onClick(View v) {
         					controller.hideDialog();
         					handleDialogAction(data, controller);
         				}
        			});
                }
				infoDialog.setFirstBtnListener(new ClickListener() {
					public void onClick(View v) {
						controller.hideDialog();
					}
				});
				controller.showDialog(infoDialog);
			}
		});
	}
	
	public void setNotificationsPending(boolean pending) {
		this.pending = pending;
	}

}

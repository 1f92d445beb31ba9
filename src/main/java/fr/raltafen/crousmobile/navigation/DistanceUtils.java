package fr.raltafen.crousmobile.navigation;

import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.location.Location;
import com.evradex.location.LocationErrorStatus;
import com.evradex.location.LocationListener;
import com.evradex.location.LocationManager;
import com.evradex.permission.RuntimePermissionCallback;
import com.evradex.permission.RuntimePermissionUtil;
import com.evradex.ui.dialog.AlertDialog;
import com.evradex.ui.listeners.DialogClickListener;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContent;
import fr.raltafen.crousmobile.ui.screen.service.CROUSServiceType;

import java.util.Vector;

/**
 * Util class to simplify the use of LocationManager.
 * Handle the retrieval of distances to myObjects and sort them by proximity to user.
 */
public final class DistanceUtils {
	/**
	 * Divisor for distanceTo results. For example, 2500 / 1000 = 2.5, which is stored as 2 after
	 * the int cast.
	 */
	private static final int ONE_KM = 1000;
	/**
	 * Value is in milliseconds: 600000 ms = 10 minutes. A location older than this makes
	 * sortByDistance call init() again.
	 */
	public static final int TIME_UPDATE = 600000; // toutes les 10 minutes
	private static Location lastKnownLocation;
	private static LocationUpdateListener listener;
	/**
	 * visibleDialog starts true so that the first init() without location support reports failure
	 * once. It is set back to true on every received fix.
	 */
	private static boolean waitingForAnswer, visibleDialog = true;
	private static long lastUpdateTime;
	private static boolean isLocationEnabled = false;

	/**
	 * Constructor. Private should be use as this is only access from static methods.
	 */
	private DistanceUtils() {}
	
	/**
	 * Initializes the permissions management of the application by requesting access to gps data.
	 */
	public static synchronized void initAndroidPermitions(RuntimePermissionCallback callback) {
		// While a request is outstanding, further calls do nothing. PermissionCallback clears the
		// flag when the answer arrives.
		if(!waitingForAnswer) {
			waitingForAnswer = true;
			Screen screen = CrousMobile.getInstance().getRootControler().getCurrent();
			new RuntimePermissionUtil().requestLocationPermission(screen, callback);
		}
	}
	
	public synchronized static void init() {
		if(LocationManager.getDefault().isSupported()) {
			initAndroidPermitions(new PermissionCallback());
		} else if(visibleDialog) {
			visibleDialog = false;
			listener.onLocationUpdate(false);
		}
	}
	
	private static void updateLocation() {
		LocationManager.getDefault().requestMyLocation(new LocationListener() {
			
			@Override
			public void onLocationChanged(Location location) {
				//On met à jour lastUpdateTime
				lastUpdateTime = System.currentTimeMillis();
				lastKnownLocation = location;
				visibleDialog = true;
			}
			

			@Override
			public void onLocationFailed(LocationErrorStatus status) {
			}
		});
		
		// The listener is told as soon as the request is made, not when onLocationChanged delivers
		// the fix.
		if(listener != null) {
			listener.onLocationUpdate(true);
		}
	}
	
	/**
	 * Shows a dialog to inform on the impossibility of locate the user.
	 * 
	 * @param listener
	 * @param screen
	 */
	public static void showLocationDialog(DialogClickListener listener, final Controller screen) {
		final AlertDialog confirmDlg = new AlertDialog();
		confirmDlg.setTitle(R.string.LOCATION_ERROR_TITLE);
		confirmDlg.setMessage(R.string.LOCATION_ERROR_CONTENT);
		confirmDlg.setCancellable(true);
		confirmDlg.setDialogClickListener(listener);
		confirmDlg.setButtonText(R.string.OK);
		
		// The dialog is built on the caller's thread but shown on the UI thread.
		screen.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				screen.showDialog(confirmDlg);
			}
		});
	}
	
	/**
	 * Sorts the given list to proximity order. Only Localizable items and service cells are handled.
	 * 
	 * @param list
	 * @return The new list sorted
	 */
	public static Vector sortByDistance(Vector list) {
		Vector sorted = new Vector();
		
		LocationManager locationManager = LocationManager.getDefault();
		// With no fix yet, this falls back to the platform's last known location. If there is
		// still none, the input list itself is returned, unsorted.
		if(lastKnownLocation == null) {
			init();
			lastKnownLocation = locationManager.getLastKnownLocation();
			if(lastKnownLocation == null) {
				return list;
			}
		} else {
			long currentTime = System.currentTimeMillis();
			// The refresh is only started here. This sort still uses the current location, even if
			// it is old.
			if (currentTime - lastUpdateTime >= TIME_UPDATE) {
				init();
			}
		}
		
		//Calcul des distances
		int size = list.size();
		Location myLocation = lastKnownLocation;
		// Insertion sort. Items of neither handled type are dropped from the result. A new item
		// goes before the first strictly greater distance, so equal distances keep input order.
		// Distances are whole kilometres, so 1.2 km and 1.9 km count as equal.
		for(int i = 0; i < size; i++) {
			if (list.elementAt(i) instanceof Localizable) {
				Localizable element = (Localizable) list.elementAt(i);
				Location location = new Location(element.getLatitude(), element.getLongitude());
				float distance = myLocation.distanceTo(location)/ONE_KM;
				element.setDistanceTo((int)distance);
				
				//On place le myObject au bon endroit dans le tableau
				int size2 = sorted.size();
				boolean added = false;
				for(int j = 0; j < size2; j++) {
					// The input must hold one kind only. Both inner loops cast every earlier
					// result entry to their own kind.
					Localizable element2 = (Localizable) sorted.elementAt(j);
					if(element.getDistanceTo() < element2.getDistanceTo()) {
						sorted.insertElementAt(element, j);
						added = true;
						break;
					}
				}
				//On ajoute le myObject
				if(!added) {
					sorted.addElement(element);
				}
			} else if (list.elementAt(i) instanceof ServiceCellContent) {
				ServiceCellContent content = (ServiceCellContent) list.elementAt(i);
				
				Localizable element = (Localizable) content.getOriginalObject();
				Location location = new Location(element.getLatitude(), element.getLongitude());
				float distance = myLocation.distanceTo(location)/ONE_KM;
				element.setDistanceTo((int)distance);
				
				// The rebuilt cell wraps the same original object. Any other type keeps the
				// existing cell.
				switch(content.getType()) {
				case RESTO:
					content = new ServiceCellContent(((Restaurant)content.getOriginalObject()), CROUSServiceType.RESTO);
					break;
				case FOOD_TRUCKS:
					content = new ServiceCellContent(((Restaurant)content.getOriginalObject()), CROUSServiceType.FOOD_TRUCKS);
					break;
				case LOGEMENT:
					content = new ServiceCellContent((House)content.getOriginalObject());
					break;
				}
				
				//On place le myObject au bon endroit dans le tableau
				int size2 = sorted.size();
				boolean added = false;
				for(int j = 0; j < size2; j++) {
					ServiceCellContent element2 = (ServiceCellContent) sorted.elementAt(j);
					Localizable originalElement2 = (Localizable) element2.getOriginalObject();
					if(element.getDistanceTo() < originalElement2.getDistanceTo()) {
						sorted.insertElementAt(content, j);
						added = true;
						break;
					}
				}
				//On ajoute le myObject
				if(!added) {
					sorted.addElement(content);
				}
			}
		}
		return sorted;
	}

	/**
	 * Define the listener to inform on location changes.
	 * 
	 * @param listener
	 */
	public static void setListener(LocationUpdateListener listener) {
		DistanceUtils.listener = listener;
	}

	/**
	 * Check if the permission on platform side was granted.
	 * 
	 * @return true if granted, false otherwise
	 */
	public static boolean isLocationEnabled() {
		return isLocationEnabled;
	}

	private static class PermissionCallback implements RuntimePermissionCallback {

		@Override
		public void onRuntimePermissionResult(boolean success) {
			// Cleared first so that a later initAndroidPermitions call can ask again.
			// isLocationEnabled reflects the latest answer.
			waitingForAnswer = false;
			isLocationEnabled = success;
			if(success) {
				updateLocation();
			} else {
				listener.onLocationUpdate(false);
			}
		}
		
	}
	
}

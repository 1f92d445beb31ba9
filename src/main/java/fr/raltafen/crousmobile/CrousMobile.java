package fr.raltafen.crousmobile;

import android.content.Intent;
import android.net.Uri;

import com.evradex.app.Application;
import com.evradex.app.Screen;
import com.evradex.app.controller.ActivityController;
import com.evradex.content.ContentManager;
import com.evradex.content.image.ImageLoader;
import com.evradex.event.EventReceiver;

import fr.raltafen.crousmobile.service.ShareManager;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.event.OpenURLEvent;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.ui.screen.SplashScreen;
import fr.raltafen.crousmobile.utils.MixedImageCache;

/**
 * The Crous Mobile application (declared in the manifest). It starts on the splash screen.
 */
public class CrousMobile extends Application {

	private static final String IMAGE_CACHE_NAME = "crous_images";

	private static ImageLoader imageLoader;

	private static ShareManager shareManager;

	public static CrousMobile getInstance() {
		return (CrousMobile) getCurrent();
	}

	/** The content manager that runs the application's queries. */
	public static ContentManager getManager() {
		return getCurrent().getContentManager();
	}

	/** The loader shared by the images shown from a URL. */
	public static synchronized ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(new MixedImageCache(IMAGE_CACHE_NAME));
		}
		return imageLoader;
	}

	/** The share manager that answers the tool bar's share events. */
	public static synchronized ShareManager getShareManager() {
		if (shareManager == null) {
			shareManager = new ShareManager(getCurrent().getEventBus());
		}
		return shareManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Home's rating prompt sends OpenURLEvent: the store page opens.
		getEventBus().register(OpenURLEvent.TYPE, event -> openURL(OpenURLEvent.getStoreUrl()));
		// The favourites service answers the screens' requests.
		EventReceiver favourites = event -> FileStorageManager.getInstance().onReceiveEvent(event);
		getEventBus().register(FavouriteEvents.GET_FAVOURITE, favourites);
		getEventBus().register(FavouriteEvents.CHANGE_FAVOURITE, favourites);
	}

	@Override
	protected Class<? extends Screen> getFirstScreenClass() {
		return SplashScreen.class;
	}

	public ActivityController getRootControler() {
		return getRootController();
	}

	/** Opens the dialer on the number; the user places the call. */
	public void startVoiceCall(String phoneNumber) {
		startExternalActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber))));
	}
}

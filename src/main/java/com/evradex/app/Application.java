package com.evradex.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evradex.app.controller.ActivityController;
import com.evradex.content.ContentManager;
import com.evradex.event.EventBus;
import com.evradex.notification.Notification;
import com.evradex.notification.push.PushMessage;
import com.evradex.util.Log;

/**
 * The running application: it owns the root controller (one activity per screen), the event bus,
 * the content manager and the application-wide display properties. A subclass names the first
 * screen; Android creates it as declared in the manifest.
 */
public abstract class Application extends android.app.Application implements AppComponent {

	/** The running instance, set in onCreate. */
	protected static Application current;

	private ActivityController rootController;
	private EventBus eventBus;
	private ContentManager contentManager;
	private ScreenSerializer screenSerializer;
	private final AppCompProperties properties = new ComponentProperties(this);
	private boolean foreground;

	public static Application getCurrent() {
		return current;
	}

	/**
	 * @return the current activity, else the application context
	 */
	public static Context getActivityOrContext() {
		Activity activity = current.rootController != null ? current.rootController.getCurrentActivity() : null;
		return activity != null ? activity : current;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		current = this;
		screenSerializer = new ScreenSerializer(getFirstScreenClass());
		rootController = new ActivityController(this);
		eventBus = new EventBus();
		contentManager = new ContentManager(this, eventBus);
	}

	/**
	 * @return the screen shown when the application is launched
	 */
	protected abstract Class<? extends Screen> getFirstScreenClass();

	/** The name of the first screen; it also names the framework's preference file. */
	public String getApplicationStartActivityName() {
		return getFirstScreenClass().getName();
	}

	public ActivityController getRootController() {
		return rootController;
	}

	public EventBus getEventBus() {
		return eventBus;
	}

	public ContentManager getContentManager() {
		return contentManager;
	}

	public ScreenSerializer getScreenSerializer() {
		return screenSerializer;
	}

	public Class<? extends ScreenActivity> getScreenActivityClass() {
		return ScreenActivity.class;
	}

	/** The theme of every screen activity (an AppCompat theme with an action bar). */
	public int getAndroidTheme() {
		return R.style.Theme_AppCompat_Light_DarkActionBar;
	}

	/** True: screens show their title in the AppCompat action bar. */
	public boolean isActionBarEnabled() {
		return true;
	}

	/** Closes every screen of the application. */
	public void exit() {
		Activity activity = rootController.getCurrentActivity();
		if (activity != null) {
			activity.finishAffinity();
		}
	}

	/** Opens the URL in the application that handles it (the browser for web pages). */
	public void openURL(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startExternalActivity(intent);
	}

	/**
	 * Starts an activity of another application, from the current activity when there is one.
	 */
	protected void startExternalActivity(Intent intent) {
		Context context = getActivityOrContext();
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.warn("No application handles " + intent);
		}
	}

	/** Called when the application goes to the background. */
	public void doBackground() {
		foreground = false;
	}

	/** Called when a screen of the application comes to the foreground. */
	public void doForeground() {
		foreground = true;
	}

	public boolean isForeground() {
		return foreground;
	}

	/**
	 * A push registration changed.
	 *
	 * @param status 1 registered, 2 failed, 3 registration id changed
	 * @param value the registration id, or the error message when it failed
	 */
	public void doPushRegistrationChanged(int status, String value) {
		Log.debug("Push registration " + status + ": " + value);
	}

	/** A push message arrived while the application was in the foreground. */
	public void doPushMessageReceived(PushMessage message) {
		Log.debug("Push message received: " + message);
	}

	/** A local notification fired while the application was in the foreground. */
	public void doLocalNotificationReceived(Notification notification) {
		Log.debug("Local notification received: " + notification);
	}

	@Override
	public AppComponent getParentComponent() {
		return this;
	}

	@Override
	public AppComponent getRootComponent() {
		return this;
	}

	@Override
	public AppComponent getParentOrRootComponent() {
		return this;
	}

	@Override
	public AppCompProperties getProperties() {
		return properties;
	}
}

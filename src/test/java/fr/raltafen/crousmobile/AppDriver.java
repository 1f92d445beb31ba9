package fr.raltafen.crousmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evradex.app.ScreenActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as Android would: starts the launcher activity, then every
 * activity the app starts, finishes the ones it finishes, and runs the main looper in step with
 * real time (timers and content queries run on real threads). Used by the tests and AppStart.
 */
public final class AppDriver {

	private static Process server;

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

	/** How the user answers the app's permission requests. */
	public boolean grantPermissions = true;

	private ShadowActivity.PermissionsRequest answered;

	/** The intents for other apps (browser, dialer, mail, viewers...) that the app started, in order. */
	public final List<Intent> startedIntents = new ArrayList<>();

	/** Starts the content server stand-in on a free port and points the app at it. */
	public static synchronized String startServer() throws Exception {
		if (server == null) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			server = new ProcessBuilder(java, "stubs/server/ContentServer.java", "stubs/server/data.json", "0")
					.redirectErrorStream(true).start();
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
			String line = out.readLine();
			if (line == null || !line.contains("http://")) {
				throw new IllegalStateException("content server did not start: " + line);
			}
			String url = line.substring(line.indexOf("http://")).trim() + "api/";
			System.setProperty("crousmobile.api.url", url);
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		}
		return System.getProperty("crousmobile.api.url");
	}

	/** Stops the content server stand-in (the next query gets a network error). */
	public static synchronized void stopServer() {
		if (server != null) {
			server.destroy();
			try {
				server.waitFor(); // the port is closed when this returns
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			server = null;
		}
	}

	/**
	 * Robolectric gives each test a new Application in the same class loader: the static state
	 * that a device process would start without is cleared here (buses, singletons, flags).
	 */
	private static void resetProcessState() {
		reset("com.evradex.app.Screen", "eventBus", null);
		reset("fr.raltafen.crousmobile.CrousMobile", "shareManager", null);
		reset("fr.raltafen.crousmobile.CrousMobile", "imageLoader", null);
		reset("fr.raltafen.crousmobile.service.persistence.FileStorageManager", "instance", null);
		reset("fr.raltafen.crousmobile.service.persistence.DocumentStorageManager", "instance", null);
		reset("fr.raltafen.crousmobile.service.NotificationManager", "instance", null);
		reset("fr.raltafen.crousmobile.ui.screen.base.AppParam", "currentRegion", null);
		reset("com.evradex.location.LocationManager", "instance", null);
		reset("com.evradex.googleanalytics.GAEventManager", "instance", null);
		reset("com.evradex.notification.NotificationManager", "def", null);
		reset("fr.raltafen.crousmobile.navigation.DistanceUtils", "waitingForAnswer", false);
		reset("fr.raltafen.crousmobile.navigation.DistanceUtils", "visibleDialog", true);
		reset("fr.raltafen.crousmobile.navigation.DistanceUtils", "listener", null);
		reset("fr.raltafen.crousmobile.navigation.DistanceUtils", "lastKnownLocation", null);
		reset("fr.raltafen.crousmobile.navigation.DistanceUtils", "lastUpdateTime", 0L);
	}

	private static void reset(String className, String field, Object value) {
		try {
			java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the app from its launcher activity and lets it run for the given time. */
	public AppDriver launch(long millis) {
		resetProcessState();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), ScreenActivity.class);
		stack.add(Robolectric.buildActivity(ScreenActivity.class, intent).setup());
		return run(millis);
	}

	/**
	 * Starts the app with a region stored, as after a first choice (sample data: 20 "poitiers",
	 * 4 "bordeaux"), and waits until the splash has opened the tab screen.
	 */
	public AppDriver launchInRegion(int id, String code) {
		fr.raltafen.crousmobile.model.Region region = new fr.raltafen.crousmobile.model.Region();
		region.setId(id);
		region.setCode(code);
		fr.raltafen.crousmobile.service.persistence.CROUSPreferences.getPreferences().setSelectedRegion(region);
		launch(0);
		if (!waitForScreen(fr.raltafen.crousmobile.ui.screen.base.TabbarScreen.class, 15000)) {
			throw new AssertionError("the tab screen did not open: " + describe());
		}
		return run(1000);
	}

	/** Puts the device at the given place: the network location provider is on and has this fix. */
	public static void locate(double latitude, double longitude) {
		android.location.Location fix = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		android.location.LocationManager locations = (android.location.LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locations).simulateLocation(fix);
	}

	/** Lets the app run for the given real time. */
	public AppDriver run(long millis) {
		runUntil(() -> false, millis);
		return this;
	}

	/** Lets the app run until the condition holds or the time is over; returns the condition. */
	public boolean runUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			step();
			if (condition.getAsBoolean()) {
				return true;
			}
		} while (System.currentTimeMillis() < end);
		return condition.getAsBoolean();
	}

	/** Lets the app run until the current screen is of the given class. */
	public boolean waitForScreen(Class<?> screenClass, long millis) {
		return runUntil(() -> screenClass.isInstance(screen()), millis);
	}

	private void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			start(next);
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing() || controller.get().isDestroyed()) {
				boolean top = i == stack.size() - 1;
				stack.remove(i);
				if (!controller.get().isDestroyed()) {
					controller.pause().stop().destroy();
				}
				if (top && !stack.isEmpty()) {
					stack.get(stack.size() - 1).resume();
				}
			}
		}
		answerPermissionRequest();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void answerPermissionRequest() {
		Activity activity = activity();
		ShadowActivity.PermissionsRequest request = activity != null ? shadowOf(activity).getLastRequestedPermission() : null;
		if (request != null && request != answered) {
			answered = request;
			int[] results = new int[request.requestedPermissions.length];
			java.util.Arrays.fill(results, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
			if (grantPermissions) {
				shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
			}
			activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		}
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
		if (intent.getComponent() == null) {
			startedIntents.add(intent); // an intent for another app (browser, dialer, mail...)
			return;
		}
		Class<? extends Activity> cls;
		try {
			cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			for (ActivityController<? extends Activity> old : stack) {
				if (!old.get().isDestroyed()) {
					old.get().finish();
					old.pause().stop().destroy();
				}
			}
			stack.clear();
		} else if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause();
		}
		stack.add(Robolectric.buildActivity(cls, intent).setup());
	}

	/** The activity on top. */
	public Activity activity() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The framework screen shown by the top activity. */
	public com.evradex.app.Screen screen() {
		Activity activity = activity();
		return activity instanceof ScreenActivity ? ((ScreenActivity) activity).screen : null;
	}

	/** The dialog on top, if one shows. */
	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The texts that the screen (and the dialog on top of it) shows, in view order. */
	public List<String> texts() {
		List<String> texts = new ArrayList<>();
		if (activity() != null) {
			collect(activity().getWindow().getDecorView(), texts);
		}
		if (dialog() != null) {
			collect(dialog().getWindow().getDecorView(), texts);
		}
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty()) {
				texts.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** A one-line description of what shows: the screen class and its texts. */
	public String describe() {
		com.evradex.app.Screen screen = screen();
		String name = screen != null ? screen.getClass().getName() : String.valueOf(activity());
		return name + (dialog() != null ? " + dialog" : "") + " " + texts();
	}

	/** The texts that the visible views under this one show, in view order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	/** The first visible view of the class under this one (itself included), or null. */
	public static <T extends View> T find(View view, Class<T> type) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first view under this one (itself included, shown or not) that is wanted, or null. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findAny(View view, java.util.function.Predicate<View> wanted) {
		if (wanted.test(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = findAny(((ViewGroup) view).getChildAt(i), wanted);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the view showing the given text (in the dialog on top, else in the screen), once it shows. */
	public AppDriver tap(String text) {
		runUntil(() -> shown(text) != null, 15000);
		View view = shown(text);
		if (view == null) {
			throw new AssertionError("no view shows \"" + text + "\" in " + describe());
		}
		click(view);
		return run(300);
	}

	private View shown(String text) {
		View view = null;
		if (dialog() != null) {
			view = find(dialog().getWindow().getDecorView(), text);
		}
		if (view == null && activity() != null) {
			view = find(activity().getWindow().getDecorView(), text);
		}
		return view;
	}

	/** The list cell that shows the text, once it shows (lists load again after a screen change). */
	public View cellShowing(String text) {
		if (!texts().contains(text) && !runUntil(() -> texts().contains(text), 15000)) {
			throw new AssertionError("no cell shows \"" + text + "\" in " + describe());
		}
		View view = findAny(activity().getWindow().getDecorView(),
				v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text));
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** The star of a cell: its clickable image. */
	public static ImageView star(View cell) {
		return findAny(cell, v -> v instanceof ImageView && v.hasOnClickListeners());
	}

	/** The shown map (its stand-in hands it over on the main looper), or null. */
	public GoogleMap map() {
		MapView view = find(activity().getWindow().getDecorView(), MapView.class);
		if (view == null) {
			return null;
		}
		GoogleMap[] map = new GoogleMap[1];
		view.getMapAsync(m -> map[0] = m);
		shadowOf(Looper.getMainLooper()).idle();
		return map[0];
	}

	/** Clicks a view: a list row through its list, else the nearest clickable view. */
	public static void click(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			if (v.hasOnClickListeners()) {
				v.performClick();
				return;
			}
		}
		view.performClick();
	}

	/** The first visible view showing the text (ignoring case), or null. */
	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Maps SDK's GoogleMap: not the real SDK, and no map tiles are drawn (Play
 * services are not available here). It keeps the markers, the camera and the settings it is given
 * and draws, inside its MapView, each marker as a TextView labelled with the marker's title (its
 * icon above the text), the shown info window as a TextView (title, then snippet), and, when the
 * my-location layer and button are on, a my-location button. Taps on those views and on the map
 * call the listeners:
 * - a marker: its info window is shown → the info-window-click listener; otherwise the
 *   marker-click listener, and unless that returns true the info window is shown and the camera
 *   centred on the marker;
 * - the shown info window → the info-window-click listener;
 * - the map elsewhere → the info window is hidden, then the map-click listener;
 * - the my-location button → its listener, and unless that returns true the camera moves to the
 *   last known location.
 * Marker dragging is not simulated (the drag listener is only kept).
 */
public class GoogleMap {

	public static final float MIN_ZOOM = 2f;
	public static final float MAX_ZOOM = 21f;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMyLocationButtonClickListener {
		boolean onMyLocationButtonClick();
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings(this);
	private final Map<Marker, TextView> markers = new LinkedHashMap<>();
	private final Host host = new Host();
	private final TextView infoView;
	private final TextView myLocationButton;
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
	private Marker infoMarker;
	private boolean myLocationEnabled;
	private int nextMarkerId;

	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMarkerDragListener markerDragListener;
	private OnMapClickListener mapClickListener;
	private OnMyLocationButtonClickListener myLocationButtonClickListener;

	GoogleMap(MapView view) {
		this.view = view;
		Context context = view.getContext();
		int pad = dp(6);

		infoView = new TextView(context);
		GradientDrawable bubble = new GradientDrawable();
		bubble.setColor(Color.WHITE);
		bubble.setStroke(dp(1), Color.GRAY);
		infoView.setBackground(bubble);
		infoView.setTextColor(Color.BLACK);
		infoView.setPadding(pad, pad, pad, pad);
		infoView.setVisibility(View.GONE);
		infoView.setOnClickListener(v -> {
			if (infoMarker != null && infoWindowClickListener != null)
				infoWindowClickListener.onInfoWindowClick(infoMarker);
		});
		view.addView(infoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		myLocationButton = new TextView(context);
		myLocationButton.setText("\u25CE");
		myLocationButton.setContentDescription("My location");
		myLocationButton.setTextSize(24);
		myLocationButton.setTextColor(Color.DKGRAY);
		myLocationButton.setBackgroundColor(Color.WHITE);
		myLocationButton.setPadding(pad, pad, pad, pad);
		myLocationButton.setVisibility(View.GONE);
		myLocationButton.setOnClickListener(v -> {
			if (myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick())
				return;
			Location location = getMyLocation();
			if (location != null)
				animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
		});
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
		params.setMargins(pad, pad, pad, pad);
		view.addView(myLocationButton, params);
	}

	private int dp(int value) {
		return Math.round(value * view.getResources().getDisplayMetrics().density);
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker("m" + nextMarkerId++, options, host);
		TextView markerView = new TextView(view.getContext());
		markerView.setGravity(Gravity.CENTER);
		markerView.setTextColor(Color.BLACK);
		markerView.setOnClickListener(v -> onMarkerTapped(marker));
		markers.put(marker, markerView);
		view.addView(markerView, view.indexOfChild(infoView), new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		draw(marker);
		return marker;
	}

	/** The markers on the map, oldest first (stand-in, for tests). */
	public List<Marker> getMarkers() {
		return new ArrayList<>(markers.keySet());
	}

	/** The view that draws a marker of this map, or null (stand-in, for tests). */
	public TextView getMarkerView(Marker marker) {
		return markers.get(marker);
	}

	/** The info window view (stand-in, for tests); visible while an info window is shown. */
	public TextView getInfoWindowView() {
		return infoView;
	}

	/** The my-location button (stand-in, for tests); visible while the layer and button are on. */
	public TextView getMyLocationButtonView() {
		return myLocationButton;
	}

	/** Removes every marker (and the info window). */
	public void clear() {
		for (Marker marker : new ArrayList<>(markers.keySet()))
			marker.remove();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		updateMyLocationButton();
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	void updateMyLocationButton() {
		myLocationButton.setVisibility(myLocationEnabled && uiSettings.isMyLocationButtonEnabled()
				? View.VISIBLE : View.GONE);
	}

	/**
	 * The newest last known location of the enabled location providers; null while the
	 * my-location layer is off, with no fix, or without location permission.
	 */
	public Location getMyLocation() {
		if (!myLocationEnabled)
			return null;
		LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			return null;
		Location best = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime()))
					best = location;
			}
		} catch (SecurityException e) {
			return null;
		}
		return best;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.apply(camera, viewWidth(), viewHeight(), density());
		layoutViews();
	}

	/** Moves at once (no animation is drawn). */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/** Moves at once; the callback's onFinish runs on the main looper after durationMs. */
	public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
		moveCamera(update);
		if (callback != null)
			handler.postDelayed(callback::onFinish, Math.max(0, durationMs));
	}

	/** A projection of the current camera over the current view size. */
	public Projection getProjection() {
		return new Projection(camera, viewWidth(), viewHeight(), density());
	}

	private float density() {
		return view.getResources().getDisplayMetrics().density;
	}

	/** Before its first layout the view is taken to fill the screen. */
	private int viewWidth() {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
	}

	private int viewHeight() {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
		myLocationButtonClickListener = listener;
	}

	/** The map counts as loaded once it is ready: the callback runs next on the main looper. */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		if (callback != null)
			handler.post(callback::onMapLoaded);
	}

	private void onMarkerTapped(Marker marker) {
		if (marker == infoMarker) {
			if (infoWindowClickListener != null)
				infoWindowClickListener.onInfoWindowClick(marker);
			return;
		}
		if (markerClickListener != null && markerClickListener.onMarkerClick(marker))
			return;
		marker.showInfoWindow();
		animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
	}

	/** A tap on the map (not on a marker, info window or button) at view pixel x, y. */
	void onMapTapped(float x, float y) {
		LatLng point = getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y)));
		if (infoMarker != null)
			infoMarker.hideInfoWindow();
		if (mapClickListener != null)
			mapClickListener.onMapClick(point);
	}

	private void draw(Marker marker) {
		TextView markerView = markers.get(marker);
		String title = marker.getTitle();
		markerView.setText(title != null ? title : "\u25CF");
		markerView.setContentDescription(title);
		markerView.setCompoundDrawablesWithIntrinsicBounds(null, icon(marker.getIcon()), null, null);
		markerView.setAlpha(marker.getAlpha());
		markerView.setRotation(marker.getRotation());
		markerView.setVisibility(marker.isVisible() ? View.VISIBLE : View.GONE);
		if (marker == infoMarker)
			infoView.setText(infoText(marker));
		view.requestLayout();
		layoutViews();
	}

	private Drawable icon(BitmapDescriptor descriptor) {
		if (descriptor == null)
			return null;
		if (descriptor.getBitmap() != null)
			return new BitmapDrawable(view.getResources(), descriptor.getBitmap());
		if (descriptor.getResourceId() != 0) {
			try {
				return view.getContext().getDrawable(descriptor.getResourceId());
			} catch (RuntimeException e) {
				return null;
			}
		}
		return null;
	}

	private static String infoText(Marker marker) {
		return marker.getSnippet() != null ? marker.getTitle() + "\n" + marker.getSnippet() : marker.getTitle();
	}

	/** Places every marker view at its projected point (by its anchor) and the info window above its marker. */
	void layoutViews() {
		Projection projection = getProjection();
		for (Map.Entry<Marker, TextView> entry : markers.entrySet()) {
			Marker marker = entry.getKey();
			TextView markerView = entry.getValue();
			Point point = projection.toScreenLocation(marker.getPosition());
			markerView.setTranslationX(point.x - marker.getAnchorU() * markerView.getMeasuredWidth());
			markerView.setTranslationY(point.y - marker.getAnchorV() * markerView.getMeasuredHeight());
		}
		if (infoMarker != null) {
			TextView markerView = markers.get(infoMarker);
			float x = markerView.getTranslationX() + infoMarker.getInfoWindowAnchorU() * markerView.getMeasuredWidth();
			float y = markerView.getTranslationY() + infoMarker.getInfoWindowAnchorV() * markerView.getMeasuredHeight();
			infoView.setTranslationX(x - infoView.getMeasuredWidth() / 2f);
			infoView.setTranslationY(y - infoView.getMeasuredHeight());
		}
	}

	/** The map side of the markers: redraws them and keeps the one shown info window. */
	private class Host implements Marker.Owner {
		@Override
		public void markerChanged(Marker marker) {
			draw(marker);
		}

		@Override
		public void markerRemoved(Marker marker) {
			hideInfoWindow(marker);
			TextView markerView = markers.remove(marker);
			if (markerView != null)
				view.removeView(markerView);
		}

		/** Only a marker with a title has an info window; showing one hides any other. */
		@Override
		public void showInfoWindow(Marker marker) {
			if (marker.getTitle() == null || !markers.containsKey(marker))
				return;
			infoMarker = marker;
			infoView.setText(infoText(marker));
			infoView.setVisibility(View.VISIBLE);
			view.requestLayout();
			layoutViews();
		}

		@Override
		public void hideInfoWindow(Marker marker) {
			if (marker == infoMarker) {
				infoMarker = null;
				infoView.setVisibility(View.GONE);
			}
		}

		@Override
		public boolean isInfoWindowShown(Marker marker) {
			return marker == infoMarker;
		}
	}
}

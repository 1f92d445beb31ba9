package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Maps SDK's MapView: not the real SDK; a FrameLayout that holds one stand-in
 * GoogleMap (see there for what it draws). A tap on the view outside the map's own views, or
 * performClick() (at the last touch point, else the centre), is a map click.
 */
public class MapView extends FrameLayout {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final GoogleMap map;
	private float touchX = -1, touchY = -1;
	private boolean destroyed;

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(229, 227, 223));
		setClickable(true);
		map = new GoogleMap(this);
	}

	/** The map is handed to the callback next on the main looper (not after onDestroy). */
	public void getMapAsync(final OnMapReadyCallback callback) {
		handler.post(() -> {
			if (!destroyed)
				callback.onMapReady(map);
		});
	}

	/** Nothing to restore in the stand-in. */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/** Removes the markers; maps asked for afterwards are not handed out. */
	public void onDestroy() {
		destroyed = true;
		map.clear();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		map.layoutViews();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
			touchY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		super.performClick();
		map.onMapTapped(touchX >= 0 ? touchX : getWidth() / 2f, touchY >= 0 ? touchY : getHeight() / 2f);
		touchX = touchY = -1;
		return true;
	}
}

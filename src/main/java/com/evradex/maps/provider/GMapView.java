package com.evradex.maps.provider;

import android.content.Context;

import com.google.android.gms.maps.MapView;

/**
 * The Google map's android view, which follows its own lifecycle: created at once, resumed while
 * attached to a window and paused when detached.
 */
public class GMapView extends MapView {

    public GMapView(Context context) {
        super(context);
        onCreate(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        onPause();
        super.onDetachedFromWindow();
    }
}

/*
 * Holds a Maps BitmapDescriptor for a marker image; its package-private constructor lets only this
 * package's code, such as MarkerIconFactory, make one.
 */
package com.evradex.maps.overlay;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * A marker image, made by MarkerIconFactory.
 */
public class MarkerIcon {

    private final BitmapDescriptor bitmapDescriptor;

    MarkerIcon(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }
}

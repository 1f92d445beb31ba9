package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Maps SDK's BitmapDescriptor: not the real SDK. A marker image: a bitmap, a
 * drawable resource id, or neither (the default marker).
 */
public final class BitmapDescriptor {

	private final Bitmap bitmap;
	private final int resourceId;

	BitmapDescriptor(Bitmap bitmap, int resourceId) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
	}

	/** Null unless made from a bitmap. */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/** 0 unless made from a resource. */
	public int getResourceId() {
		return resourceId;
	}
}

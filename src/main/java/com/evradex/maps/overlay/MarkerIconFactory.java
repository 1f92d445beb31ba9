package com.evradex.maps.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.evradex.graphics.Image;

/**
 * Makes marker icons.
 */
public final class MarkerIconFactory {

    private MarkerIconFactory() {
    }

    /**
     * The image drawn at its intrinsic size; without an image (or a drawable with no size), the
     * provider's default marker.
     */
    public static MarkerIcon fromImage(Image image) {
        Drawable drawable = image != null ? image.mAndroidDrawable : null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new MarkerIcon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) drawable).getBitmap()));
        }
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new MarkerIcon(BitmapDescriptorFactory.defaultMarker());
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        // The drawable may be shared, so its bounds are put back after drawing.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return new MarkerIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }
}

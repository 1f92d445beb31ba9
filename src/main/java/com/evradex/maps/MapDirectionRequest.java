package com.evradex.maps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evradex.app.Application;
import com.evradex.location.Location;

import java.util.Locale;

/**
 * Hands a place to the device's maps application, which offers the directions to it.
 */
public final class MapDirectionRequest {

    private MapDirectionRequest() {
    }

    /**
     * Opens a geo: URI with the place's coordinates, labelled with title (when not null), e.g.
     * "geo:48.850000,2.350000?q=48.850000,2.350000(Resto%20U)".
     *
     * @throws IllegalArgumentException when location is null
     * @throws MapRequestException when no application handles the URI
     */
    public static void openMapsForDirection(Location location, String title) throws MapRequestException {
        if (location == null) {
            throw new IllegalArgumentException("location is null");
        }
        // Plain decimals with a dot, whatever the default locale.
        String coordinates = String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
        String query = title != null ? coordinates + "(" + Uri.encode(title) + ")" : coordinates;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + coordinates + "?q=" + query));

        Context context = Application.getActivityOrContext();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new MapRequestException("No application handles " + intent.getData(), e);
        }
    }
}

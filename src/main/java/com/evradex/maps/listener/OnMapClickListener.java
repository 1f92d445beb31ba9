/*
 * Callback receiving the geographic location where the map was tapped.
 */
package com.evradex.maps.listener;

import com.evradex.location.Location;

public interface OnMapClickListener {

    void onMapClick(Location location);
}

package com.evradex.maps.listener;

import com.evradex.maps.overlay.Marker;

/**
 * Follows the drag of a draggable marker.
 */
public interface MarkerDragListener {

    void onMarkerDragStart(Marker marker);

    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);
}

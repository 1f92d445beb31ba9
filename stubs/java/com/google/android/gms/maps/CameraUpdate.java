package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for the Maps SDK's CameraUpdate: not the real SDK; a camera move made by
 * CameraUpdateFactory and applied by GoogleMap.moveCamera / animateCamera.
 */
public final class CameraUpdate {

	interface Move {
		CameraPosition apply(CameraPosition current, int width, int height, float density);
	}

	private final Move move;

	CameraUpdate(Move move) {
		this.move = move;
	}

	CameraPosition apply(CameraPosition current, int width, int height, float density) {
		return move.apply(current, width, height, density);
	}
}

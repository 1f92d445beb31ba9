package com.evradex.app;

import android.os.Bundle;

/**
 * Lifecycle milestones of a screen container, called by {@link ScreenActivity} after its own
 * handling. Subclasses override the milestones they follow.
 */
public class ScreenContainerLifecycle {

	public void onScreenContainerOnCreate(Bundle savedInstanceState) {
	}

	public void onScreenContainerOnResume() {
	}

	public void onScreenContainerOnPause() {
	}

	public void onScreenContainerOnSaveInstanceState(Bundle outState) {
	}

	public void onScreenContainerOnLowMemory() {
	}

	public void onScreenContainerOnDestroy() {
	}
}

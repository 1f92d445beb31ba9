package com.evradex.app.controller;

import com.evradex.app.Controller;

/**
 * Told when a controller's screen stack changed (push, replace, reset or pop).
 */
public interface ControllerListener {

	void onScreenChanged(Controller controller);
}

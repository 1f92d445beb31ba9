package com.evradex.ui.listeners;

import com.evradex.app.TouchEvent;
import com.evradex.ui.View;

/** Receives the touches on a view; returns true when it consumed the event. */
public interface TouchListener
{
	boolean onTouchEvent(View view, TouchEvent event);
}

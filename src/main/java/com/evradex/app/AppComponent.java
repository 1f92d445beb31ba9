package com.evradex.app;

/**
 * A component of the application tree (the application, a screen container) that holds display
 * properties. Unset properties are read from the parent or root component.
 */
public interface AppComponent {

	AppComponent getParentComponent();

	AppComponent getRootComponent();

	AppComponent getParentOrRootComponent();

	AppCompProperties getProperties();
}

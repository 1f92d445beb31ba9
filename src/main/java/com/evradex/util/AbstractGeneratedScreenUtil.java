/*
 * Base with an empty static status-bar method that ScreenUtil hides.
 */
package com.evradex.util;

public abstract class AbstractGeneratedScreenUtil {

    static public void forceStatusBarLightTheme() { }
}

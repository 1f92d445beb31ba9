/*
 * Base with an empty static all-caps setter that ButtonUtils hides.
 */
package com.evradex.util;

import com.evradex.ui.Button;

public abstract class AbstractGeneratedButtonUtils {

    static public void setButtonAllCaps(boolean allCaps, Button button) { }
}

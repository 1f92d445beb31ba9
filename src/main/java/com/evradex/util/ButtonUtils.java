/*
 * Unwraps the cross-platform Button into its Android widget and sets its all-caps text flag; the
 * cast assumes the underlying view is an Android Button.
 */
package com.evradex.util;

import com.evradex.platform.SpecificUtils;
import com.evradex.ui.Button;

/**
 * Useful methods for button.
 */

public class ButtonUtils extends AbstractGeneratedButtonUtils {

    public static void setButtonAllCaps (boolean allCaps, Button button) {
        android.widget.Button btn = ((android.widget.Button) SpecificUtils.getSpecificButton(button));
        btn.setAllCaps(allCaps);
    }
}

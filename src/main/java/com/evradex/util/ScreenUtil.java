/*
 * On API 23 and up, sets the current activity's light-status-bar flag, which also clears every
 * other system UI visibility flag; older versions are left unchanged.
 */
package com.evradex.util;

import android.view.View;

import com.evradex.app.Application;

public class ScreenUtil extends AbstractGeneratedScreenUtil{

    public static void forceStatusBarLightTheme() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            View decorView = Application.getCurrent().getRootController().getCurrentActivity().getWindow().getDecorView();

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

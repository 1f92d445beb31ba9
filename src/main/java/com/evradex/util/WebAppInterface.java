/*
 * JavaScript bridge that receives a page height and applies half of it as the wrapped WebView's
 * height.
 */
package com.evradex.util;

import android.webkit.JavascriptInterface;

import com.evradex.app.Application;
import com.evradex.ui.WebView;

class WebAppInterface {

    private WebView webView;

    WebAppInterface(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void resize(final float height) {
        Application.getCurrent().getRootController().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Halved and truncated on the UI thread: 1201.0 becomes 600.
                WebAppInterface.this.webView.setHeight((int)((height / 2)));
            }
        });

    }
}

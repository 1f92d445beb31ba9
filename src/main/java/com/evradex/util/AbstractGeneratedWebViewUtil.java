/*
 * Static WebView helper defaults: base URL is null, resizing does nothing.
 */
package com.evradex.util;

import com.evradex.ui.WebView;

public abstract class AbstractGeneratedWebViewUtil {

    static public String getBundleBaseUrl() { return null;}

    static public void resizeHeightWebView(WebView webView) { }
}

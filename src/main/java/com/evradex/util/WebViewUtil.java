/*
 * Registers the resize bridge on the native WebView, then runs a script that passes the page
 * body's offset height to it.
 */
package com.evradex.util;

import com.evradex.platform.SpecificUtils;
import com.evradex.ui.WebView;

public class WebViewUtil extends AbstractGeneratedWebViewUtil {

    public static void resizeHeightWebView(WebView webView) {

        android.webkit.WebView webViewSpecific = ((android.webkit.WebView)SpecificUtils.getSpecificWebView(webView));

        // Page scripts reach the bridge under the name ResizeInterface.
        webViewSpecific.addJavascriptInterface(new WebAppInterface(webView), "ResizeInterface");
        webViewSpecific.loadUrl("javascript:ResizeInterface.resize(document.body.offsetHeight)");
    }
}

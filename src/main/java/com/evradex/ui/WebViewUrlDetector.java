package com.evradex.ui;

/**
 * A WebView whose subclass decides what happens to each link of the page.
 */
public abstract class WebViewUrlDetector extends WebView
{
	@Override
	protected abstract boolean shouldOverrideUrlLoading(WebView webView, String url);
}

package com.evradex.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.evradex.graphics.Density;
import com.evradex.graphics.Display;

/**
 * A web page, on an android WebView (JavaScript on). Subclasses may override
 * shouldOverrideUrlLoading (true keeps the page from following a link) and onProgressChanged.
 */
public class WebView extends View
{
	protected final android.webkit.WebView androidWebView;

	public WebView()
	{
		androidWebView = new android.webkit.WebView(currentContext());
		androidView = androidWebView;
		androidWebView.getSettings().setJavaScriptEnabled(true);
		androidWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request)
			{
				return WebView.this.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
			}

			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url)
			{
				// Before Android 7 only this form is called.
				return WebView.this.shouldOverrideUrlLoading(WebView.this, url);
			}
		});
		androidWebView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(android.webkit.WebView view, int newProgress)
			{
				WebView.this.onProgressChanged(WebView.this, newProgress);
			}
		});
	}

	/** Called before a link is followed; true when this view handled the url itself. */
	protected boolean shouldOverrideUrlLoading(WebView webView, String url)
	{
		return false;
	}

	/** Loading progress of the page, from 0 to 100. */
	protected void onProgressChanged(WebView webView, int newProgress)
	{
	}

	public void loadURL(String url)
	{
		androidWebView.loadUrl(url);
	}

	/** Shows the given content; relative links resolve against baseUrl (may be null). */
	public void loadHTML(String content, String mimeType, String baseUrl)
	{
		androidWebView.loadDataWithBaseURL(baseUrl, content, mimeType, "UTF-8", null);
	}

	/** Width in dp, the screen width until the view is laid out. */
	public int getWidth()
	{
		int width = androidWebView.getWidth();
		return width > 0 ? Density.toDP(width) : Display.getWidthDP();
	}

	/** Pinch zoom (without the zoom buttons). */
	public void setZoomEnabled(boolean enabled)
	{
		androidWebView.getSettings().setSupportZoom(enabled);
		androidWebView.getSettings().setBuiltInZoomControls(enabled);
		androidWebView.getSettings().setDisplayZoomControls(false);
	}

	public void setVerticalScroll(boolean enabled)
	{
		androidWebView.setVerticalScrollBarEnabled(enabled);
	}

	public void setHorizontalScroll(boolean enabled)
	{
		androidWebView.setHorizontalScrollBarEnabled(enabled);
	}

	/** A read-only page offers no text selection (long press). */
	public void setReadOnly(boolean readOnly)
	{
		androidWebView.setLongClickable(!readOnly);
		androidWebView.setOnLongClickListener(readOnly ? new android.view.View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(android.view.View v)
			{
				return true;
			}
		} : null);
	}
}

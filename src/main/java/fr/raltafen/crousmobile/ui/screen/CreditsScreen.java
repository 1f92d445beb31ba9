/*
 * Shows the credits page in a web view. When the device is connected it fetches a localized HTML
 * file over HTTP; offline, or when the request fails, it falls back to the bundled
 * credits_fr.html. loadData starts a timeout timer and the load, and both the page completion and
 * the timer call onDataLoaded; completion also cancels the timer. Every HTML string passes through
 * loadHTML, which fills a placeholder and adds styles before handing it to the web view.
 * createContent must run before loadData because loadHTML uses the webView field, and the progress
 * callback uses the timer that loadData creates.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.io.Network;
import com.evradex.io.http.HttpListener;
import com.evradex.io.http.HttpRequest;
import com.evradex.io.http.HttpResponse;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.WebView;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;
import com.evradex.util.WebViewUtil;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.utils.HTMLUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen Display the credits html
 */
public class CreditsScreen extends AbstractScreen {

    /**
     * Time out in milli secondes for loading url
     */
    private static final int LOADING_TIME_OUT = 5000;

    /**
     * WebView displaying the credits
     */
    private WebView webView;

    /**
     * Timer used as a timeout while loading the html file
     */
    private Timer timeout;

    /**
     * Progress value reported once the page is fully loaded
     */
    protected static final int PROGRESS_COMPLETED = 100;

    @Override
    protected View createContent() {
        webView = new WebView() {
            @Override
            protected void onProgressChanged(WebView v, int newProgress) {
                // Only the value 100 counts, so partial progress updates leave the timer running.
                // cancel drops the pending timeout task when completion arrives first.
                if (newProgress == PROGRESS_COMPLETED) {
                    timeout.cancel();
                    onDataLoaded();
                }
            }
        };
        webView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        webView.setZoomEnabled(false);
        webView.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);

        return webView;
    }

    @Override
    protected void loadData() {
        // Create timer for timeout loading
        timeout = new Timer();
        // plan timer
        timeout.schedule(new TimerTask() {
            @Override
            public void run() {
                onDataLoaded();
            }
        }, LOADING_TIME_OUT);


        // Offline, no request is made at all, and the bundled file is read and loaded directly on
        // the calling thread.
        if (!Network.isConnected()) {
            // No network load html file from resources
            final InputStream inputStream = ResManager.getResourceAsStream("credits_fr.html");
            loadHTML(inputStream);
        } else {
            final String loc = ResManager.getString(R.string.localisation);
            // The file name is built from the localization string; for example, a value of "en"
            // gives "credits_en.html" appended to the base URL.
            final String urlStr = CREDITS_BASE_URL + "credits_" + loc + ".html";
            HttpRequest request = new HttpRequest(urlStr);
            request.setMethodGet();
            request.executeAsync(new HttpListener() {
                @Override
                public void onHttpResponse(HttpRequest request, HttpResponse response) {
                    // Any non-success response falls back to the bundled credits_fr.html, so the
                    // page still loads when the remote file cannot be fetched.
                    final InputStream htmlStream = response.isSuccess() ? response.getDataStream() : ResManager.getResourceAsStream("credits_fr.html");
                    // The HTTP listener's thread is not assumed to be the UI thread, so the web
                    // view update is posted to the UI thread.
                    controller.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadHTML(htmlStream);
                        }
                    });
                }
            });
        }
    }

    /**
     * Reads the whole stream as UTF-8 and replaces each "{0}" with a fixed literal. HTMLUtils then
     * adds styling, and the result is loaded with the bundle base URL. Only the encoding exception
     * is caught; it is logged and no page is loaded.
     */
    private void loadHTML(InputStream inputStream) {
        String html;
        try {
            html = new String(IOUtils.toByteArray(inputStream), "UTF-8");
            html = StringUtils.replace(html, "{0}", "10.2.1");
            html = HTMLUtils.addStyleToHtml(html);
            webView.loadHTML(html, "Text/html", WebViewUtil.getBundleBaseUrl());
        } catch (UnsupportedEncodingException e) {
            Log.error(e + "- CreditsScreen.weView.loadHTML()");
        }
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.terms_and_conditions);
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

    /**
     * URL of the credit html files
     */
    private static final String CREDITS_BASE_URL = "https://webservices-v2.mobile-app.example/credits/";

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    @Override
    public boolean isShareButtonsAvailable() {
        return false;
    }

    @Override
    protected void doRegisterEvents() {
    }
}

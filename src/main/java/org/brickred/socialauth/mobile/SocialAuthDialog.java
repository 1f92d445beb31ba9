/*
 * Shows a dialog whose web view loads a sign-in URL and passes its navigation and progress events
 * to a SocialAuthWebViewClient, along with the listener, spinner, container, provider and auth
 * manager. The constructor builds the whole content at once: a frame holding a hidden web-view
 * container and a centered spinner. The web view remembers the URL it is on, so that progress
 * callbacks can report page start and finish for that URL. Page finish is reported only after
 * WebViewReloadHack says the page was reloaded.
 */
package org.brickred.socialauth.mobile;

import com.evradex.app.Controller;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.WaitView;
import com.evradex.ui.WebView;
import com.evradex.ui.dialog.CustomDialog;

import org.brickred.socialauth.SocialAuthManager;
import org.brickred.socialauth.specific.util.CookieUtil;
import org.brickred.socialauth.specific.util.WebViewReloadHack;

public class SocialAuthDialog extends CustomDialog 
{
  public final static int MARGIN = 4;
  public final static int PADDING = 2;
  /** The Constant BLUE. */
  public final static Color BLUE = Color.BLUE;

  /** The Constant DIMENSIONS_DIFF_LANDSCAPE. */
  public final static float[] DIMENSIONS_DIFF_LANDSCAPE = new float[] { 40.0f, 60.0f };

  /** The Constant DIMENSIONS_DIFF_PORTRAIT. */
  public final static float[] DIMENSIONS_DIFF_PORTRAIT = new float[] { 40.0f, 60.0f };
  public static boolean titleStatus = false;
  private WaitView mSpinner;
  private FrameLayout mContent;
  private final DialogListener mListener;
  private final String mUrl;
  private final SocialAuthAdapter.Provider mProviderName;
  private WebView mWebView;
  public static float width = 40.0f;
  public static float height = 60.0f;
  private final SocialAuthManager mSocialAuthManager;
  private VerticalLayout webViewContainer;
  private WebViewReloadHack webViewReloadHack;
  private Controller controller;

  /**
   * Instantiates a new social auth dialog and builds its content.
   * 
   * @param controller
   *          the controller used to show the dialog
   * @param url
   *          url .
   * @param providerName
   *          providerName
   * @param listner
   *          the dialog listener
   * @param socialAuthManager
   *          the social auth manager
   */
  public SocialAuthDialog(Controller controller, final String url,
      final SocialAuthAdapter.Provider providerName, final DialogListener listner,
      final SocialAuthManager socialAuthManager)
  {
    this.controller = controller;
    mProviderName = providerName;
    mUrl = url;
    mListener = listner;
    mSocialAuthManager = socialAuthManager;

    // Runs last because building the content reads the URL, provider, listener and manager
    // assigned above.
    createContent();
  }
  
  @Override
  public void show() {
      // Shows the dialog through the controller given to the constructor.
      controller.showDialog(this);
  }

  protected void createContent()
  {
    mContent = new FrameLayout();

    mContent.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    
    // margin of 5% of the smallest screen dimension
    int smallest = Math.min(Display.getWidthDP(), Display.getHeightDP());
    // Subtracting the truncated 95% rounds the margin up: a smallest side of 350 gives 350 - 332 =
    // 18.
    int margin = smallest - (smallest * 95 / 100);

    mContent.setMargin(margin);
    
    webViewContainer = new VerticalLayout();
    webViewContainer.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    webViewContainer.setContentAlignment(Alignment.TOP | Alignment.LEFT);
    // Starts hidden, so at first only the spinner is visible.
    webViewContainer.setVisible(false);
    mContent.addView(webViewContainer);

    mSpinner = new WaitView();
    mSpinner.setLayoutAlignment(Alignment.CENTER);
    mContent.addView(mSpinner);

    setContent(mContent);

    setUpWebView();

  }

  private void setUpWebView()
  {

    final SocialAuthWebViewClient webClient = new SocialAuthWebViewClient(
        mListener, mSpinner, mWebView, mProviderName, webViewContainer,
        mSocialAuthManager, mUrl, controller);

    // Cookie acceptance is set before the web view is created and starts loading.
    CookieUtil.setCookieAcceptPolicyAlways();
    mWebView = new WebView()
    {
      // URL handed to the client in progress callbacks; set on each direct load and each
      // navigation the client lets through.
      private String currentUrl;
      
      @Override
      public void loadURL(String url) {
        currentUrl = url;
        super.loadURL(url);
      }

      @Override
      protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean shouldOverrideUrlLoading = webClient.shouldOverrideUrlLoading(view, url);
        
        // A URL the client does not take over is the one the web view goes on to load, so it
        // becomes the current URL.
        if (!shouldOverrideUrlLoading)
            currentUrl = url;
        
        return shouldOverrideUrlLoading;
      }

      @Override
      protected void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        
        // Any progress of 10 or less counts as a page start, so this can fire more than once for
        // the same page.
        if (newProgress <= 10)
          webClient.onPageStarted(view, currentUrl);
        
        // Relies on webViewReloadHack, which is assigned only after this web view is constructed.
        if (newProgress == 100 && webViewReloadHack.isReloaded())
          webClient.onPageFinished(view, currentUrl);
      }
    };

    // Must be set before loading reaches 100% progress, or the check above would hit a null field.
    webViewReloadHack = new WebViewReloadHack(mWebView);

    mWebView.setVerticalScroll(false);
    mWebView.setHorizontalScroll(false);
    mWebView.loadURL(mUrl);

    mWebView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    webViewContainer.addView(mWebView);
  }

}

/*
 * Runs one framework Screen inside an Android activity. loadScreen rebuilds the screen from the
 * launch intent's extras through the application's screen serializer. The activity then forwards
 * lifecycle callbacks, key, touch and trackball input, options menus, back presses and
 * configuration changes to it. Title, background, orientation and fullscreen setters hand their
 * values to a properties object, while the update methods apply given values to the window and the
 * title bar. On each resume, updateTitleProperties reads the title values back from properties.
 * When the activity is destroyed, any result the screen left goes to the serializer with the
 * launch extras.
 */
package com.evradex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.evradex.app.actionbar.TitleBar;
import com.evradex.app.actionbar.TitleBarLegacy;
import com.evradex.app.actionbar.TitleBarWithActionBar;
import com.evradex.app.controller.ActivityController;
import com.evradex.app.fragment.ScreenPlaceholder;
import com.evradex.contact.ContactManager;
import com.evradex.googlesignin.GoogleSignIn;
import com.evradex.googlesignin.GoogleSignInCompletionListener;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.media.Camera;
import com.evradex.permission.RuntimePermissionManager;
import com.evradex.ui.menu.AndroidGroupHelper;
import com.evradex.util.Log;

import java.util.Stack;

public class ScreenActivity extends AppCompatActivity implements ScreenContainer {
  /**
   * While false, debug() writes nothing; set to true to log every lifecycle callback together with
   * the activity's toString.
   */
  private static final boolean DEBUG_LIFECYCLE = false;

  private final AndroidGroupHelper mAndroidGroupHelper = new AndroidGroupHelper();
  private final ActivityHomeButton mHomeButton = new ActivityHomeButton();
  /**
   * Starts as the legacy bar; onCreate swaps in the action-bar variant before calling
   * mTitleBar.onCreate, so the swap must stay ahead of that call.
   */
  private TitleBar mTitleBar = new TitleBarLegacy(this);
  public Screen screen;
  /**
   * Holds at most one event: onTouchEvent pushes only when the stack is empty or its released top
   * was just popped.
   */
  private Stack<TouchEvent> touchEvents = new Stack<TouchEvent>();
  private AppCompProperties properties = new ComponentProperties(this, this);
  private ScreenContainerLifecycle lifecycle = new ScreenContainerLifecycle();
  /**
   * Launch intent captured in loadScreen; onDestroy passes its extras back to the serializer with
   * the screen's result, even after onNewIntent has replaced getIntent().
   */
  private Intent originalIntent;
  /**
   * Set by callers before starting a sign-in; onActivityResult ignores Google sign-in results
   * while this is null.
   */
  private GoogleSignInCompletionListener googleSignInCompletionListener;
  /**
   * Permission results are dropped while no manager has been set.
   */
  private RuntimePermissionManager runtimePermissionManager;

/**
 * Asks the application's root controller for its current activity, which need not be this
 * instance.
 */
public static Activity getCurrentActivity() {
  return Application.getCurrent().getRootController().getCurrentActivity();
}

  @Override
  public ScreenContainerLifecycle getScreenContainerLifecycle() {
    return lifecycle;
  }

  public Controller getController() {
    return getActivityController();
  }

  public void setGoogleSignInCompletionListener(GoogleSignInCompletionListener googleSignInCompletionListener) {
    this.googleSignInCompletionListener = googleSignInCompletionListener;
  }

  @Override
  protected void onCreate(Bundle iState) {
    // The title bar is chosen before anything else uses it.
    if (getNeomadApplication().isActionBarEnabled()) {
      mTitleBar = new TitleBarWithActionBar(this);
    }

    debug("onCreate");
    // Clears any pending launch mark so that a later onSaveInstanceState starts from a known
    // state.
    getActivityController().setStartingAnActivity(false);
    // The theme is set before super.onCreate so that it applies to the window created there.
    applyTheme(getNeomadApplication());
    mTitleBar.onCreate(iState);
    super.onCreate(iState);
    // Applies the stored orientation; updateOrientation ignores a null value.
    updateOrientation(properties.getSupportedOrientation());
    mTitleBar.setActivityIndicatorVisible(false);
    onCreateScreen(iState);
    // Enter animation from the screen's TRANSITION_IN parameter, with the NONE transition for the
    // outgoing side; skipped when loading failed or the screen has no params.
    if (screen != null && screen.screenParams != null) {
      overridePendingTransition(screen.screenParams.getInt("TRANSITION_IN"), Transition.NONE.getAnimationId());
    }
    // The container lifecycle is notified only after the screen has been created.
    lifecycle.onScreenContainerOnCreate(iState);
  }

  private void applyTheme(Application iApplication) {
    setTheme(iApplication.getAndroidTheme());
  }

  private void onCreateScreen(Bundle iState) {
    loadScreen(iState);
  }

  public TitleBar getTitleBar() {
    return mTitleBar;
  }

  @Override
  protected void onPostCreate(Bundle iState) {
    debug("onPostCreate");
    super.onPostCreate(iState);
    if (screen != null) {
      screen.onPostCreate(iState);
    }
  }

  @Override
  protected void onTitleChanged(CharSequence iTitle, int iColor) {
    mTitleBar.onTitleChanged(iTitle, iColor);
    super.onTitleChanged(iTitle, iColor);
  }

  /**
   * Rebuilds the screen from the launch extras, links it to the home button and calls doCreate.
   * Any exception goes to the controller's showError. If instantiation throws, screen stays as it
   * was (null on first load). If doCreate throws, screen stays set.
   */
  protected void loadScreen(Bundle iState) {
    try {
      originalIntent = getIntent();
      screen = getNeomadApplication().getScreenSerializer().instantiateScreen(originalIntent.getExtras(), getController(), this);
      mHomeButton.setScreen(screen);
      screen.doCreate(iState);
    } catch (Exception e) {
      showError(e);
    }
  }

  /**
   * Forwards the arrays unchanged to the manager, if one has been set.
   */
  public void onRequestPermissionsResult(int iRequestCode, String iPermissions[], int[] iGrantResults) {
    if (runtimePermissionManager != null) {
      runtimePermissionManager.onRequestPermissionsResult(iRequestCode, iPermissions, iGrantResults);
    }
  }

  private void doPause() {
    if (screen != null) {
      screen.doPause();
    }
  }


  public void onPointerCaptureChanged(boolean hasCapture) {
  }

  @Override
  protected void onPause() {
    debug("onPause");
    // The screen pauses before the framework pause, and the lifecycle is told afterwards.
    doPause();
    super.onPause();
    lifecycle.onScreenContainerOnPause();
  }

  @Override
  protected void onStart() {
    debug("onStart");
    super.onStart();
  }

  @Override
  protected void onStop() {
    debug("onStop");
    super.onStop();
  }

  @Override
  protected void onSaveInstanceState(Bundle iState) {
    debug("onSaveInstanceState " + iState);
    // Saving state counts as the app going to background unless the controller marked that this
    // app is launching another activity. The mark is then reset, so it excuses only one save.
    if (!getActivityController().isStartingAnActivity()) {
      Application.current.doBackground();
    }
    getActivityController().setStartingAnActivity(false);
    super.onSaveInstanceState(iState);
    if (screen != null) {
      // The screen's state is written after super, into the same bundle.
      screen.onSaveInstanceState(iState);
    }
    lifecycle.onScreenContainerOnSaveInstanceState(iState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle iState) {
    super.onRestoreInstanceState(iState);
    if (screen != null) {
      screen.restoreInstanceState(iState);
    }
  }

  @Override
  protected void onResume() {
    debug("onResume");
    super.onResume();
    // The app is marked foreground on every resume. If onCreate failed to build a screen, loading
    // is retried here with no saved state.
    Application.current.doForeground();
    if (screen == null) {
      loadScreen(null);
    }
    if (screen != null) {
      screen.doResume();
    }
    lifecycle.onScreenContainerOnResume();
    // Title values from properties are reapplied on each resume, so changes made while paused show
    // up.
    updateTitleProperties();
  }

  @Override
  protected void onNewIntent(Intent iIntent) {
    debug("onNewIntent " + iIntent);
    super.onNewIntent(iIntent);
    // Replacing the intent changes what getStackIndex reads; originalIntent keeps the launch
    // intent.
    setIntent(iIntent);
  }

  @Override
  protected void onDestroy() {
    debug("onDestroy");
    if (screen != null) {
      screen.doDestroy();
    }
    super.onDestroy();
    // The result is read after doDestroy, so values the screen sets while being destroyed are
    // included.
    final ScreenParams result = screen != null ? screen.getResult() : null;
    final ScreenSerializer screenSerializer = getNeomadApplication().getScreenSerializer();
    if (result != null) {
      // onDestroy runs on the UI thread, so runOnUiThread executes the runnable at once, and
      // originalIntent is still set when its extras are read; clearing it must stay after this
      // block.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          screenSerializer.performActivityResult(result, originalIntent.getExtras());
        }
      });
    }
    originalIntent = null;
    screen = null;
    // Drops any in-flight touch event so that a new activity starts a fresh gesture.
    touchEvents.clear();
    lifecycle.onScreenContainerOnDestroy();
  }

  ActivityController getActivityController() {
    return getNeomadApplication().getRootController();
  }

  @Override
  protected void onActivityResult(int iRequestCode, int iResultCode, Intent iData) {
    debug("onActivityResult " + iRequestCode + ", " + iResultCode + ", " + iData);
    // Dispatches by request code, and the first match wins: camera, then contacts, then Google
    // sign-in when a listener exists. super always runs afterwards.
    if (Camera.isRequestCodeForCamera(iRequestCode)) {
      Camera.getDefault().onActivityResult(iRequestCode, iResultCode, iData);
    } else if (ContactManager.isRequestCodeForContact(iRequestCode)) {
      ContactManager.getDefault().onActivityResult(iRequestCode, iResultCode, iData);
    } else if (GoogleSignIn.isRequestCodeForGoogleSignIn(iRequestCode) && googleSignInCompletionListener != null) {
      Task<GoogleSignInAccount> signInTask = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(iData);
      try {
        // getResult throws ApiException when sign-in failed; its status code is sent to the
        // listener's error callback instead of an account.
        GoogleSignInAccount account = signInTask.getResult(ApiException.class);
        googleSignInCompletionListener.onSignTaskCompleted(new com.evradex.googlesignin.GoogleSignInAccount(account));
      } catch (ApiException e) {
        googleSignInCompletionListener.onSignTaskError(e.getStatusCode());
      }
    }
    super.onActivityResult(iRequestCode, iResultCode, iData);
  }

  @Override
  public boolean onKeyDown(int iKeyCode, android.view.KeyEvent iEvent) {
    debug("onKeyDown " + iKeyCode + ", " + iEvent);
    // The Android event is wrapped and sent to the screen before default handling; the screen's
    // reaction does not change the returned value.
    screen.onKeyEvent(new KeyEvent(iEvent));
    return super.onKeyDown(iKeyCode, iEvent);
  }

  @Override
  public boolean onKeyUp(int iKeyCode, android.view.KeyEvent iEvent) {
    debug("onKeyUp " + iKeyCode + ", " + iEvent);
    screen.onKeyEvent(new KeyEvent(iEvent));
    return super.onKeyUp(iKeyCode, iEvent);
  }

  @Override
  public void finish() {
    debug("finish");
    super.finish();
    if (screen != null && screen.screenParams != null) {
      // After super.finish, the exit animation comes from the screen's TRANSITION_OUT parameter,
      // and 0 for the incoming side.
      overridePendingTransition(0, screen.screenParams.getInt("TRANSITION_OUT"));
    }
  }

  @Override
  public View findViewById(int iId) {
    return super.findViewById(iId);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // One TouchEvent object follows a gesture. For example, a down creates A and pushes it, and
    // each later move or up updates A in place. Once A reports released, the next event pops it
    // and pushes a new B.
    TouchEvent lastJavaEvent = null;
    // Reuse the last event unless it has been released.
    if (!touchEvents.isEmpty()) {
      lastJavaEvent = touchEvents.peek();
      if (lastJavaEvent.isReleased()) {
        touchEvents.pop();
        lastJavaEvent = null;
      }
    }

    // The content area's vertical offset is given to every event so that it can be related to the
    // screen's content.
    float contentY = getContentY();
    if (lastJavaEvent == null) {
      lastJavaEvent = new TouchEvent(event, contentY);
      touchEvents.push(lastJavaEvent);
    } else {
      lastJavaEvent.setAndroidEvent(event, contentY);
    }
    screen.onTouchEvent(lastJavaEvent);

    return super.onTouchEvent(event);
  }

  @Override
  public boolean onTrackballEvent(MotionEvent event) {
    float contentY = getContentY();
    // Trackball events get a fresh TouchEvent each time and never enter the touch stack.
    screen.onTouchEvent(new TouchEvent(event, contentY));
    return super.onTrackballEvent(event);
  }

  /**
   * Uses the screen's content offset; 0 counts as unset and falls back to the top of the window's
   * content view. For example, a screen reporting 0 with a content view top of 56 yields 56.0.
   */
  private float getContentY() {
    int contentY = 0;
    if (screen != null) {
      contentY = screen.getContentY();
    }
    if (contentY == 0) {
      // Fall back to the top of the window's content view
      contentY = getWindow().getDecorView().findViewById(android.R.id.content).getTop();
    }
    return contentY;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu iAndroidMenu) {
    debug("onCreateOptionsMenu " + iAndroidMenu);

    if (screen != null) {
      screen.doMenuCreate(iAndroidMenu, mAndroidGroupHelper);
    }
    // false | x equals x, so the framework's own answer decides whether the menu is shown.
    return false | super.onCreateOptionsMenu(iAndroidMenu);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu iAndroidMenu) {
    super.onPrepareOptionsMenu(iAndroidMenu);
    // The Android menu and the home-button state are cleared before the screen prepares its menu
    // again, so each preparation starts empty. Returning true lets the menu be displayed.
    iAndroidMenu.clear();
    mHomeButton.clear();
    screen.setMenuVisible(true);
    screen.prepareMenu(true);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem iItem) {
    // The home button is consulted only for items that the framework has left unhandled.
    boolean handled = super.onOptionsItemSelected(iItem);
    // Let the menu handle home items only as a last resort.
    if (!handled) {
      handled = mHomeButton.onOptionsItemSelected(iItem);
    }
    return handled;
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    lifecycle.onScreenContainerOnLowMemory();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    debug("onConfigurationChanged " + newConfig);
    super.onConfigurationChanged(newConfig);

    // The screen first gets the whole configuration, then just its orientation value.
    screen.onConfigurationChanged(newConfig);

    screen.doOrientationChanged(newConfig.orientation);
  }

  void showError(Throwable iError) {
    getActivityController().showError(iError);
  }

  @Override
  public void setSupportedOrientation(int iOrientation) {
    properties.setSupportedOrientation(iOrientation);
  }

  @Override
  public void setTitle(String iTitle) {
    properties.setTitle(iTitle);
  }

  @Override
  public void updateFullscreenMode(Boolean iIsFullscreen) {
    // Null leaves the current fullscreen state untouched; false hides nothing and forces the
    // non-fullscreen flag.
    if (iIsFullscreen != null) {
      if (iIsFullscreen) { // turn on fullscreen mode
        mTitleBar.setVisible(false);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
      } else { // turn off fullscreen mode
        mTitleBar.setVisible(true);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      }
    }
  }

  @Override
  public void updateTitleFont(Font iFont) {
    if (iFont != null) {
      // Typeface and size are both taken from the same Font; a null font changes neither.
      mTitleBar.setTitleTypeface(iFont.mAndroidTypeFace);
      mTitleBar.setTitleTextSize(iFont.getSize());
    }
  }

  @Override
  public void onBackPressed() {
    debug("onBackPressed");

    // The screen gets the first chance. If it declines, back on the root screen (stack index 0)
    // with no dialog open exits the app. For example, at index 0 with no dialog the app exits and
    // super is skipped; at index 2, super.onBackPressed runs.
    boolean handled = screen != null ? screen.onBackPressed() : false;
    if (!handled) { // Screen has not handled the onBackPressed event.
      handled = getStackIndex() == 0 && !getActivityController().hasDialog();
      if (handled) { // Handling backButton by app
        getNeomadApplication().exit();
      }
    }

    if (!handled) {
      super.onBackPressed();
    }
  }

  public Application getNeomadApplication() {
    return (Application) getApplication();
  }

  @Override
  public final void setBackButtonText(String iTitle) {
    properties.setBackButtonText(iTitle);
  }

  @Override
  public final void setBackButtonTextColor(Color iTextColor) {
    properties.setBackButtonTextColor(iTextColor);
  }

  @Override
  public final void setTitleBackground(Background iBackground) {
    properties.setTitleBackground(iBackground);
  }

  @Override
  public final void setTitleBackgroundColor(Color iColor) {
    properties.setTitleBackgroundColor(iColor);
  }

  @Override
  public final void setTitleBackgroundImage(Image iImage) {
    properties.setTitleBackgroundImage(iImage);
  }

  @Override
  public final void setTitleBackgroundImage(int iResourceId) {
    properties.setTitleBackgroundImage(iResourceId);
  }

  @Override
  public final void setTitleColor(Color iTextColor) {
    properties.setTitleColor(iTextColor);
  }

  @Override
  public final void setTitleFont(Font iFont) {
    properties.setTitleFont(iFont);
  }

  @Override
  public final void setTitleBarStyle(int iStyle) {
    properties.setTitleBarStyle(iStyle);
  }

  @Override
  public final void setTitleBarTranslucent(boolean iTranslucent) {
    properties.setTitleBarTranslucent(iTranslucent);
  }

  @Override
  public final void setTitleBarVisible(boolean iOnOff) {
    properties.setTitleBarVisible(iOnOff);
  }

  @Override
  public final void setTitleBarVisibleAnimated(boolean iOnOff) {
    properties.setTitleBarVisibleAnimated(iOnOff);
  }

  @Override
  public void applyTitleBackgroundColorToStatusBar() {
    properties.applyTitleBackgroundColorToStatusBar();
  }

  @Override
  public void hideTitleBarLeftMenuItem() {
    properties.hideTitleBarLeftMenuItem();
  }

  @Override
  public void updateTitleBarLeftMenuItemVisibility() {
    if (mTitleBar != null) {
      // Turns off home-as-up on the title bar's home item without consulting properties.
      mTitleBar.getHomeItem().setDisplayHomeAsUpEnabled(false);
    }
  }

  @Override
  public void setFullscreenMode(boolean iFullscreenMode) {
    properties.setFullscreenMode(iFullscreenMode);
  }

  @Override
  public void setBackgroundColor(Color iColor) {
    properties.setBackgroundColor(iColor);
  }

  @Override
  public void setBackgroundImage(Image iImage) {
    properties.setBackgroundImage(iImage);
  }

  @Override
  public void setBackgroundImage(int iResourceId) {
    properties.setBackgroundImage(iResourceId);
  }

  @Override
  public void setBackground(Background iBackground) {
    properties.setBackground(iBackground);
  }

  @Override
  public AppComponent getParentComponent() {
    return Application.getCurrent();
  }

  @Override
  public AppComponent getRootComponent() {
    return Application.getCurrent();
  }

  @Override
  public AppComponent getParentOrRootComponent() {
    return Application.getCurrent();
  }

  @Override
  public AppCompProperties getProperties() {
    return properties;
  }

  @Override
  public void updateTitleBackground(Background iBackground) {
    // A null background leaves the title bar unchanged, unlike updateBackground, which falls back
    // to a default.
    if (iBackground != null) {
      Drawable background = iBackground.androidBackground;
      mTitleBar.setBackgroundDrawable(background);
    }
  }

  @Override
  public void updateTitleColor(Color iTextColor) {
    if (iTextColor != null) {
      // One ARGB value is applied to both the activity title and the title bar.
      int color = iTextColor.toARGB();
      super.setTitleColor(color);
      mTitleBar.setTitleColor(color);
    }
  }

  @Override
  public void updateStatusBarColor(Color iColor) {
    // Status-bar colour needs API 21 or higher, and the window must draw system-bar backgrounds
    // for setStatusBarColor to take effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && iColor != null) {
      Window window = getWindow();
      window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(iColor.toARGB());
    }
  }

  @Override
  public void updateTitleBarVisible(Boolean iOnOff) {
    if (iOnOff != null) {
      mTitleBar.setVisible(iOnOff);
    }
  }

  @Override
  public void updateOrientation(Integer iOrientation) {
    if (iOrientation != null) {
      // Codes map as 0 user, 1 sensor portrait, 2 sensor landscape, 3 full sensor; any other value
      // leaves the requested orientation unchanged.
      switch (iOrientation) {
        case 0:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
          break;
        case 1:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
          break;
        case 2:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
          break;
        case 3:
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
          break;
      }
    }
  }

  @Override
  public void updateBackground(Background iBackground) {
    if (iBackground == null) {
      // A null background is replaced by the default, so the window always receives a drawable.
      iBackground = Background.getDefault();
    }
    Drawable androidDrawable = iBackground.androidBackground;
    getWindow().setBackgroundDrawable(androidDrawable);
  }

  @Override
  public void updateTitle(String iTitle) {
    if (iTitle != null) {
      super.setTitle(iTitle);
      mTitleBar.setTitle(iTitle);
    }
  }

  @Override
  public void updateTitleProperties() {
    // Each step skips a null value, so only properties that have been set reach the title bar, in
    // this order.
    updateTitleBackground(properties.getTitleBackground());
    updateTitleColor(properties.getTitleColor());
    updateTitle(properties.getTitle());
    updateTitleFont(properties.getTitleFont());
    updateTitleBarVisible(properties.getTitleBarVisible());
    updateTitleView(properties.getTitleView());
  }

  @Override
  public void setTitleView(com.evradex.ui.View view) {
    properties.setTitleView(view);
  }

  /**
   * Updates the title view only if explicitly set.
   */
  @Override
  public void updateTitleView(com.evradex.ui.View view) {
    if (view != null) {
      android.view.View contentView = view.getUI();
      mTitleBar.setTitleView(contentView);
    }
  }

  @Override
  public int getContentWidth() {
    // Content size is reported as 0 in both dimensions.
    return 0;
  }

  @Override
  public int getContentHeight() {
    return 0;
  }

  @Override
  public int getStackIndex() {
    // Read from the current intent with 0 as the default, so an activity launched without the
    // extra counts as the root for back presses.
    return getIntent().getIntExtra(ScreenSerializer.STACK_INDEX, 0);
  }

  @Override
  public void setMenuEnabled(boolean iEnabled) {
  }

  @Override
  public void overrideTransition(Transition iTransitionIn, Transition iTransitionOut) {
    // A null transition becomes 0, which means no animation for that side.
    overridePendingTransition(iTransitionIn != null ? iTransitionIn.getAnimationId() : 0, iTransitionOut != null ? iTransitionOut.getAnimationId() : 0);
  }

  @Override
  public void setActivityIndicatorVisible(boolean visible) {
    mTitleBar.setActivityIndicatorVisible(visible);
  }

  public void setRuntimePermissionManager(RuntimePermissionManager runtimePermissionManager) {
    this.runtimePermissionManager = runtimePermissionManager;
  }

  private android.view.View getScreenContentAndroidView() {
    // Null when there is no screen or the screen has no content.
    if (screen != null && screen.getContent() != null) {
      return screen.getContent().getUI();
    } else {
      return null;
    }
  }

  public AndroidGroupHelper getAndroidGroupHelper() {
    return mAndroidGroupHelper;
  }

  public void setHomeMenuItemIfEmpty(com.evradex.ui.menu.MenuItem iMenuItem, Screen iScreen) {
    // Hands over the title bar's home item along with the menu item and the screen.
    mHomeButton.setHomeMenuItemIfEmpty(iMenuItem, mTitleBar.getHomeItem(), iScreen);
  }

  public ScreenActivity getScreenActivity() {
    return this;
  }

  public void attachPlaceholder(ScreenPlaceholder placeHolder, int containerViewId, String tag) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // Only adds a placeHolder if necessary
    if (findExistingPlaceHolder(tag) == null) {
      fragmentTransaction.add(containerViewId, placeHolder, tag);
    }
    fragmentTransaction.commit();
  }

  public ScreenPlaceholder findExistingPlaceHolder(String tag) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // The fragment found under this tag must be a ScreenPlaceholder, or the cast throws.
    return (ScreenPlaceholder) fragmentManager.findFragmentByTag(tag);
  }

  private void debug(String log) {
    if (DEBUG_LIFECYCLE) {
      Log.debug(this + " " + log);
    }
  }
}

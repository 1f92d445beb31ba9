package com.evradex.app;

import android.content.res.Configuration;
import android.os.Bundle;

import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.content.Query;
import com.evradex.content.event.QueryEvent;
import com.evradex.event.Event;
import com.evradex.event.EventBus;
import com.evradex.event.EventReceiver;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.menu.AndroidGroupHelper;
import com.evradex.ui.menu.Menu;
import com.evradex.ui.menu.MenuItem;

/**
 * The Screen class represents a single screen in an application. The Screen
 * class maintains an association between its UI and its life cycle (i.e., it
 * receives lifecycle milestones - such as "created", "about to open", "about to
 * close", etc.).
 * 
 * @see ScreenContainer
 * @see ScreenActivity
 * @see Application
 * 
 */
public abstract class Screen implements Alignment, StretchMode, Keys, Orientation, AppCompSetters, EventReceiver {

	/**
	 * Default background color for the title bar.
	 */
	public static final int TITLE_BAR_STYLE_DEFAULT = 0;

	/**
	 * Android style dark background for the title bar (Holo Dark).
	 */
	public static final int TITLE_BAR_STYLE_BLACK = 1;

	/** The underlying container for this Screen. */
	protected ScreenContainer mScreenContainer;

	private Menu mScreenMenu;

	private boolean mScreenMenuVisible = true;

	private int mContentY;

	private ScreenParams result;

	/** The underlying content for this Screen. */
	protected View mContent;

	protected Controller controller;

	/**
	 * Returns the active (topmost) Screen that is in foreground. Notice that you
	 * can get multiple Screen objects during the life-cycle of an application.
	 * 
	 * @return the active Screen
	 */
	public static Screen getCurrent() {
		// Resolves through the root controller of the current Application, not this screen's
		// controller.
		return Application.getCurrent().getRootController().getCurrent();
	}

	/**
	 * gets the hosting container.
	 * 
	 * @return the hosting ScreenContainer
	 */
	public ScreenContainer getScreenContainer() {
		return mScreenContainer;
	}

	/**
	 * sets the hosting ScreenContainer.
	 * 
	 * @param screenContainer
	 * 
	 */
	protected void setScreenContainer(ScreenContainer screenContainer) {
		mScreenContainer = screenContainer;
	}

	/**
	 * gets the title of the Screen to be displayed on the title bar.
	 * 
	 * @return
	 */
	public String getTitle() {
		return mScreenContainer.getProperties().getTitle();
	}

	/**
	 * sets the title of the Screen to be displayed on the title bar.
	 * 
	 * @param value
	 */
	@Override
	public void setTitle(String value) {
		// A null or empty title also hides the title bar. A non-empty title does not show it
		// again; call setTitleBarVisible(true) for that.
		if (value == null || value.equals("")) {
			this.mScreenContainer.setTitleBarVisible(false);
		}
		this.mScreenContainer.setTitle(value);
	}

	public void setTitle(int resourceId) {
		setTitle(ResManager.getString(resourceId));
	}

	/**
	 * Sets the specified lowest level View object within the user-interface for
	 * this Screen.
	 * 
	 * @param view
	 * 
	 */
	protected void setContent(View view) {
		setInternalContent(view);

		if (view != null) {
			this.mScreenContainer.setContentView(view.getUI());
		}
	}

	/**
	 * The window Y position is read once, when the content is set; later layout changes do not
	 * update mContentY. Null content resets it to 0.
	 */
	private void setInternalContent(View view) {
		mContent = view;
		if (view != null) {
			int[] pos = new int[2];
			view.getUI().getLocationInWindow(pos);
			mContentY = pos[1];
		} else {
			mContentY = 0;
		}
	}

	protected View getContent() {
		return mContent;
	}

	/**
	 * Sets the resource ID for the layout that defines the user-interface for
	 * this Screen.
	 * 
	 * @param resourceId
	 * 
	 * @exception ResourceNotFoundException
	 * 
	 */
	protected void setContent(int resourceId) throws ResourceNotFoundException {
		setContent(ResManager.getLayout(resourceId));
	}

	/**
	 * Gets the screen height in display pixels.
	 * 
	 * @return retorna a altura da tela em pixels de tela
	 */
	protected int getContentHeight() {
		return this.mScreenContainer.getContentHeight();
	}

	/**
	 * Gets the screen width in display pixels.
	 * 
	 * @return retorna a largura da tela em pixels de tela
	 */
	protected int getContentWidth() {
		return this.mScreenContainer.getContentWidth();
	}

	/**
	 * This method is called once after the creation of the Screen; it calls
	 * {@link #onCreate()} and registers for content errors.
	 * 
	 * @param bundle
	 */
	public void doCreate(Bundle bundle) {
		doCreate();
	}

	protected void doCreate() {
		// onCreate is not wrapped in try/catch; if it throws, content-error registration does not
		// happen.
		onCreate();
		registerContentError();
	}

	protected ScreenParams getScreenParams() {
		return screenParams;
	}

	protected final Controller getController() {
		return controller;
	}

	/**
	 * The onCreate method is called immediately after the Screen has been
	 * instantiated by the system. You should put your initialization logic in
	 * this method, for example:
	 * 
	 * <pre>
	 * protected void onCreate() {
	 * 	title = &quot;My Screen&quot;;
	 * 	buttonAdd = new Button(&quot;Add&quot;);
	 * 	buttonAdd.setFixedWidth(50);
	 * 	buttonAdd.setStyleFontSize(FontSize.SMALL);
	 * 	buttonAdd.addClickListener(new ClickListener() {
	 * 		public void onClicked(View view) {
	 * 			// button create logic
	 * 		}
	 * 	});
	 * 	// ....
	 * 	// ....
	 * }
	 * </pre>
	 */
	protected abstract void onCreate();

	protected void onTouchEvent(TouchEvent event) {
	}

	protected void onKeyEvent(KeyEvent event) {
	}

	/**
	 * The onPause method is called as part of the Android Activity lifecycle
	 * when the current Screen receives the {@see Application#onPause()} delegate.
	 * 
	 */
	protected void onPause() {
	}

	/**
	 * The onResume method is called as part of the Android Activity lifecycle
	 * when the current Screen receives the {@see Application#onResume()}
	 * delegate.
	 * 
	 */
	protected void onResume() {

	}

	/**
	 * The onMenuCreate method is called as part of the Android Activity lifecycle
	 * when the current Screen receives the {{@code @}link Application#onCreateOptionsMenu(Menu)
	 * delegate.
	 * 
	 */
	protected void onMenuCreate(Menu menu) {
	}

	/**
	 * The onMenuAction method is called as part of the Android Activity lifecycle
	 * when the current Screen receives the
	 * {{@code @}link Application#onOptionsItemSelected(android.view.MenuItem)} delegate.
	 * 
	 */
	protected void onMenuAction(MenuItem item) {
	}

	/**
	 * The onDestroy method is called as part of the Android Activity lifecycle
	 * when the current Screen receives the {@see Application#onDestroy()} delegate.
	 * 
	 */
	protected void onDestroy() {

	}

	protected void onOrientationChanged(int orientation) {
	}

	public int getOrientation() {
		// Maps the Android configuration to 2 for landscape and 1 for anything else, including
		// square or undefined.
		Configuration configuration = this.mScreenContainer.getScreenActivity().getResources().getConfiguration();
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * gets the ScreenActivity that hosts this Screen.
	 * 
	 * @return
	 */
	public ScreenActivity getActivity() {
		return this.mScreenContainer.getScreenActivity();
	}

	/**
	 * Finds a View that was identified by the specified ID attribute from the
	 * XML file within the user-interface for this Screen.
	 * 
	 * @param id
	 *            Identifier of a user-interface control that was defined within
	 *            an XML file.
	 * @return View in the user-interface for this Screen whose identifier has
	 *         been set to the specified ID.
	 * @throws IllegalArgumentException
	 *             if the specified ID is null or empty, or if there is no View
	 *             in the user-interface for this Screen whose identifier
	 *             equals the specified ID.
	 * @throws IllegalStateException
	 *             if no User Interface was loaded.
	 */
	protected View findView(int id) throws IllegalArgumentException, IllegalStateException {
		View root = getContent();
		// With no content set, this returns null.
		return root != null ? root.findView(id) : root;
	}

	/**
	 * Calls {@link #onPause()}, reporting any exception it throws.
	 */
	public void doPause() {
		// Exceptions thrown by subclass callbacks are shown through the activity controller
		// instead of escaping into the Android lifecycle.
		try {
			onPause();
		} catch (Exception e) {
			getController().getActivityController().showError(e);
		}

	}

	/**
	 * Calls {@link #onResume()}, reporting any exception it throws.
	 */
	public void doResume() {
		try {
			onResume();
		} catch (Exception e) {
			getController().getActivityController().showError(e);
		}

	}

	public void doMenuCreate(android.view.Menu menu, AndroidGroupHelper helper) {
		// The menu is only built once
		if (mScreenMenu == null) {
			// Built only on the first call; later calls keep the first wrapper even if given
			// another Android menu.
			mScreenMenu = new Menu(this, menu, helper);
			try {
				onMenuCreate(mScreenMenu);
			} catch (Exception e) {
				getController().getActivityController().showError(e);
			}
		}
	}

	public void prepareMenu(boolean visible) {
		// Needs doMenuCreate to have run first. The menu shows only when both this screen's flag
		// and the caller's flag are true.
		mScreenMenu.prepare();
		mScreenMenu.setVisible(mScreenMenuVisible && visible);
	}

	public void doMenuAction(MenuItem item) {
		try {
			onMenuAction(item);
		} catch (Exception e) {
			getController().getActivityController().showError(e);
		}
	}

	public void doDestroy() {
		// Events are unregistered before onDestroy so no event reaches a screen that is being torn
		// down. If unregistering throws, onDestroy is skipped.
		try {
			unregisterEvents();
			onDestroy();
		} catch (Exception e) {
			getController().getActivityController().showError(e);
		}
	}

	private int previousOrientation = 0;

	ScreenParams screenParams = null;

	public void doOrientationChanged(int orientation) {
		// Repeats of the same orientation are dropped. previousOrientation starts at 0, so the
		// first 1 or 2 is always delivered. Other values are recorded but never forwarded.
		if (orientation != previousOrientation) {
			previousOrientation = orientation;
			switch (orientation) {
			case 2:
				onOrientationChanged(2);
				break;
			case 1:
				onOrientationChanged(1);
				break;
			}
		}
	}

	int getContentY() {
		return mContentY;
	}

	@Override
	public void setFullscreenMode(boolean fullscreenValue) {
		mScreenContainer.setFullscreenMode(fullscreenValue);
	}

	@Override
	public void setBackgroundColor(Color color) {
		mScreenContainer.setBackgroundColor(color);
	}

	@Override
	public void setBackgroundImage(Image image) {
		mScreenContainer.setBackgroundImage(image);
	}

	@Override
	public void setBackgroundImage(int resourceId) {
		// The resource id is resolved to an image here, unlike the title variant, which passes the
		// id on.
		mScreenContainer.setBackgroundImage(ResManager.getImage(resourceId));
	}

	@Override
	public final void setBackButtonText(String value) {
		mScreenContainer.setBackButtonText(value);
	}

	@Override
	public final void setBackButtonTextColor(Color color) {
		mScreenContainer.setBackButtonTextColor(color);
	}

	@Override
	public void setTitleBackground(Background background) {
		mScreenContainer.setTitleBackground(background);
	}

	@Override
	public final void setTitleBackgroundColor(Color color) {
		mScreenContainer.setTitleBackgroundColor(color);
	}

	@Override
	public void setTitleBackgroundImage(Image image) {
		mScreenContainer.setTitleBackgroundImage(image);
	}

	@Override
	public void setTitleBackgroundImage(int resourceId) {
		mScreenContainer.setTitleBackgroundImage(resourceId);
	}

	@Override
	public final void setTitleColor(Color color) {
		mScreenContainer.setTitleColor(color);
	}

	@Override
	public final void setTitleFont(Font titleFont) {
		mScreenContainer.setTitleFont(titleFont);
	}

	@Override
	public void setTitleBarStyle(int titleBarStyle) {
		mScreenContainer.setTitleBarStyle(titleBarStyle);
	}

	@Override
	public void setTitleBarTranslucent(boolean translucent) {
		mScreenContainer.setTitleBarTranslucent(translucent);
	}

	@Override
	public void setTitleBarVisible(boolean visible) {
		this.mScreenContainer.setTitleBarVisible(visible);
	}

	@Override
	public void setTitleBarVisibleAnimated(boolean visible) {
		this.mScreenContainer.setTitleBarVisibleAnimated(visible);
	}

	@Override
	public void setTitleView(View view) {
		mScreenContainer.setTitleView(view);
	}

	public void setMenuVisible(boolean visible) {
		this.mScreenMenuVisible = visible;
	}

	@Override
	public void hideTitleBarLeftMenuItem() {
		mScreenContainer.hideTitleBarLeftMenuItem();
	}

	@Override
	public void setSupportedOrientation(int value) {
		mScreenContainer.setSupportedOrientation(value);
	}

	@Override
	public void applyTitleBackgroundColorToStatusBar() {
		mScreenContainer.applyTitleBackgroundColorToStatusBar();
	}

	@Override
	public void setBackground(Background background) {
		mScreenContainer.setBackground(background);
	}

	/**
	 * Override the transition animation for this {@code Screen}.
	 * <p>
	 * This method provides the ability to set the animation used when the specified {@code Screen} opens and closes.
	 * 
	 * @param enterAnim
	 *            A {@link Transition} constant of an Activity animation, overrides the current Activity animation when
	 *            the associated Activity is opening.
	 * @param exitAnim
	 *            A {@link Transition} constant for an Activity, overrides the current Activity animation when the
	 *            associated Activity is closing.
	 */
	protected final void overrideTransition(Transition enterAnim, Transition exitAnim) {
		mScreenContainer.overrideTransition(enterAnim, exitAnim);
	}

	public void send(Event event) {
		getApplicationEventBus().send(event);
	}

	@Override
	public void onReceiveEvent(Event event) {
		// Only content responses and content errors are forwarded; other events are ignored here.
		if (event.isContentResponseEvent()) {
			onContentResponse((ContentResponse) event);
		} else if (event.isContentErrorEvent()) {
			onContentError((ContentError) event);
		}
	}

	protected void onContentResponse(ContentResponse contentResponse) {}

	protected void onContentError(ContentError contentError) {}

	protected void registerEvent(String event){
		getApplicationEventBus().register(event, this);
	}
	
	protected void registerEvents() {
		registerContentError();
	}

	protected void registerContentError() {
		// Registers under the class-name string; doCreate calls this after onCreate, so every
		// created screen receives content errors.
		registerEvent(ContentError.TYPE);
	}

	protected void unregisterEvent(String event){
		getApplicationEventBus().unregister(event, this);
	}
	
	protected void unregisterEvents() {
		getApplicationEventBus().unregister(this);
	}

	protected EventBus getApplicationEventBus() {
		// The bus is cached in a static field on first use, so all screens share the bus of the
		// Application current at that time.
		if (eventBus == null) {
			eventBus = Application.getCurrent().getEventBus();
		}
		return eventBus;
	}

	/**
	 * Posts the query on the application event bus, with this Screen as sender.
	 */
	protected void postQuery(Query serverQuery) {
		// The screen is the sender, so replies can be matched to it.
		getApplicationEventBus().send(new QueryEvent(this, serverQuery));
	}

	private static EventBus eventBus;

	public void openOptionsMenu() {
		getActivity().openOptionsMenu();
	}

	protected void setActivityIndicatorVisible(boolean visible) {
		getScreenContainer().setActivityIndicatorVisible(visible);
	}

	public void onHomePressed() {
		getActivity().onBackPressed();
	}

	/**
	 * Returns {@code true} if this screen is a root of its container.
	 *
	 * @return if this Screen is the first on the Container's stack.
	 */
	public boolean isScreenRoot() {
		// Index 0 in the container's stack means this is the first screen of its container.
		return getScreenContainer().getStackIndex() == 0;
	}

	void restoreInstanceState(Bundle savedInstanceState) {
		// Restores screenParams under the same "screenParams" key that saveInstanceState writes,
		// then calls the subclass hook.
		Bundle bundle = savedInstanceState.getBundle("screenParams");
		if (bundle != null) {
			screenParams = new ScreenParams(bundle);
		}
		onRestoreInstanceState(savedInstanceState);
	}

	public void saveInstanceState(Bundle outState) {
		if (screenParams != null) {
			// Params are saved only when present; on restore a missing bundle leaves screenParams
			// unchanged.
			outState.putBundle("screenParams", screenParams.getBundle());
		}
		onSaveInstanceState(outState);
	}

	public void onPostCreate(Bundle savedInstanceState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	protected void onSaveInstanceState(Bundle outState) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	protected void setTitleKeepNativeCase(boolean keepCase){
	}

	public ScreenParams getResult() {
		return result;
	}

	/**
	 * Set the result of this screen, popping it at the same time, so the parent screen can use it to restore the
	 * application state.
	 * 
	 * @param result
	 *            The screen result.
	 */
	protected final void setResult(ScreenParams result) {
		// The result is stored before popping so it is already in place when the pop notifies the
		// controller listener.
		this.result = result;
		getController().popScreen();
	}

	protected boolean onBackPressed() {
		return false;
	}


	public Keyboard getKeyboard() {
		return KeyboardManager.getInstance();
	}
}

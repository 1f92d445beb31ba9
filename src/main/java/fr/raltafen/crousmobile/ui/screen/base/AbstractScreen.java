/*
 * Base class for the app's screens: onCreate builds a white frame that holds a light-grey vertical
 * layout with the subclass content, plus a centred toast, and sets up the themed title bar. On
 * each resume it registers for events, may show a wait dialog, calls the subclass loadData,
 * refreshes the title and reports the screen to analytics. Subclasses call onDataLoaded when
 * loading ends, which hides the wait dialog and then either shows the location dialog or lets
 * pending notifications through. Content responses, content errors and favourite events feed the
 * toolbar's favourite state, toasts and error dialogs. The push helpers stamp the current region
 * into the parameters of the next screen.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.event.Event;
import com.evradex.googleanalytics.GAEventManager;
import com.evradex.graphics.Color;
import com.evradex.io.file.File;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.dialog.WaitDialog;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.menu.Menu;
import com.evradex.ui.menu.MenuItem;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.navigation.LocationUpdateListener;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.event.EventOnRightMenuOpened;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.DocumentStorageManager;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.service.query.GetDocumentFile;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.screen.ChangeCrousScreen;
import fr.raltafen.crousmobile.ui.screen.NotificationScreen;
import fr.raltafen.crousmobile.ui.screen.ProximityScreen;
import fr.raltafen.crousmobile.ui.screen.WebScreen;
import fr.raltafen.crousmobile.ui.screen.home.HomeScreen;
import fr.raltafen.crousmobile.ui.screen.home.StandaloneHomeScreen;
import fr.raltafen.crousmobile.ui.view.ToastMessage;
import fr.raltafen.crousmobile.ui.view.nav.CrousNavBar;
import fr.raltafen.crousmobile.ui.view.nav.NavBarListener;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenuItem;
import fr.raltafen.crousmobile.ui.view.nav2.CrousNavBar2;
import fr.raltafen.crousmobile.ui.view.nav2.NavBar2Listener;

public abstract class AbstractScreen extends Screen implements NavBarListener, ToolBarListener, LocationUpdateListener, NavBar2Listener {

    /**
     * Prefix that openMedia puts before an absolute local path to build the URL handed to openURL.
     */
    protected static final String REFERENCE_LOCAL_FILE = "file://";
    /**
     * Default link returned by getShareLink; subclasses can override getShareLink to share
     * something else.
     */
    private static final String SHARE_URL_HOME = "http://www.student-services.example/mobile-app/";

    /**
     * The dialog currently treated as the wait dialog. hideWaitDialog only hides something while
     * this is non-null, and showDialog clears it whenever a different dialog is shown.
     */
    private Dialog waitDialog;
    /**
     * Set by onLocationUpdate to true when no location was found, and reset to false on every
     * resume before loadData. onDataLoaded reads it to choose between the location dialog and
     * notification processing.
     */
    private boolean shouldShowLocationDialog;
    private ToolBar toolBar;
    private ToastMessage toastMessage;

    /**
     * Region and zone are cached once in onCreate; getRegion and getZone return these cached
     * values, while getAppParams builds a new AppParam on every call.
     */
    private Region activeRegion;
    private Zone activeZone;

    protected CrousNavBar navBar;
    protected CrousNavBar2 navBar2;

    protected NavBarMenuItem navFaceBookButton;
    private NavBarMenuItem navTwitterButton;
    protected NavBarMenuItem navBookmark;
    protected NavBarMenuItem navBackButton;
    protected NavBarMenuItem navChangeCrousButton;
    protected NavBarMenuItem navFavouriteButton;
    protected NavBarMenuItem navProximityButton;

    @Override
    protected final void onCreate() {
        // The RED theme gives the Crous red title background and any other theme gives white, so a
        // subclass that overrides getNavBarTheme changes this colour as well.
        setTitleBackgroundColor(getNavBarTheme() == CrousNavBar2.CrousNavBar2Theme.RED ? Colors.CROUS_RED : Color.WHITE);

        hideTitleBarLeftMenuItem();
        applyTitleBackgroundColorToStatusBar();

        setScreenTitle("Crous Mobile");
        setBackgroundColor(Color.WHITE);

        activeRegion = getAppParams().getRegion();
        activeZone = getAppParams().getZone();

        // Registers this screen with DistanceUtils so that onLocationUpdate can set
        // shouldShowLocationDialog.
        DistanceUtils.setListener(this);

        FrameLayout container = new FrameLayout();
        container.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        container.setBackgroundColor(Color.WHITE);

        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        layout.setBackgroundColor(Colors.LIGHT_GREY);

        container.addView(layout);

        // createContent runs here, before toolBar is assigned on the next line, so it must not
        // call anything that uses toolBar, such as setShareButtonAvailable or the favourite-status
        // updates.
        layout.addView(createContent());
        // The toolbar gets the controller and this screen as its listener. It is not added to the
        // layout here and is kept for the share and favourite calls.
        toolBar = new ToolBar(controller, this);

        toastMessage = new ToastMessage();
        toastMessage.setLayoutAlignment(Alignment.CENTER);

        // The toast is added to the frame after the layout and centred over it, so messages appear
        // over the screen content.
        container.addView(toastMessage);

        setContent(container);

    }

    protected CrousNavBar2.CrousNavBar2Theme getNavBarTheme() {
        return CrousNavBar2.CrousNavBar2Theme.RED;
    }

    /**
     * The nav bar is created on the first call, which onCreate makes with the default title. Later
     * calls reuse it and only change the text, so its theme, back arrow and right item are fixed
     * at creation. A null or empty title, for example "" from getScreenTitle, is shown as "Crous
     * Mobile".
     */
    protected void setScreenTitle(final String title) {
        if (navBar2 == null) {
            navBar2 = new CrousNavBar2(getNavBarTheme(), title, isDisplayNavBarBackArrow(), getNavBarRightItem(), this);
        }
        setTitleView(navBar2);
        navBar2.setTitle(StringUtils.isNullOrEmpty(title) ? "Crous Mobile" : title);
    }

    protected abstract String getScreenTitle();

    protected void setShareButtonAvailable(final boolean availability) {
        toolBar.setShareButtonAvailable(availability);
    }

    protected boolean shouldShowLoadingDialog() {
        return true;
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected int getBlackStripeHeight() {
        return 8;
    }

    protected abstract View createContent();

    /**
     * Declared final and only delegates, so subclasses cannot change menu handling here.
     */
    @Override
    protected final void onMenuAction(MenuItem item) {
        super.onMenuAction(item);
    }

    @Override
    protected void onMenuCreate(Menu menu) {
    }

    /**
     * Adds the items in this order: proximity, bookmark, Facebook, Twitter, change CROUS (only
     * when isChangeCROUSAvailable) and favourite. onNavMenuAction matches the items by equals
     * against these fields, not by their numeric ids.
     */
    @Override
    public void onNavMenuCreate(final NavBarMenu navMenu) {

        navProximityButton = createNavBarMenuItem(1, R.drawable.icon_localisation, R.string.PROXIMITY);
        navMenu.addItem(navProximityButton);

        navBookmark = createNavBarMenuItem(3, R.drawable.icon_favourite, R.string.BOOKMARK);
        // Enabled states are read once, when the menu is built, from the overridable availability
        // hooks.
        navBookmark.setEnabled(isFavouriteButtonAvailable());
        navMenu.addItem(navBookmark);

        navFaceBookButton = createNavBarMenuItem(4, R.drawable.icon_facebook, R.string.FACEBOOK);
        navFaceBookButton.setEnabled(isShareButtonsAvailable());
        navMenu.addItem(navFaceBookButton);

        navTwitterButton = createNavBarMenuItem(5, R.drawable.icon_twitter, R.string.TWITTER);
        navTwitterButton.setEnabled(isShareButtonsAvailable());
        navMenu.addItem(navTwitterButton);

        // When change CROUS is unavailable, navChangeCrousButton stays null and that branch of
        // onNavMenuAction cannot match.
        if (isChangeCROUSAvailable()) {
            navChangeCrousButton = createNavBarMenuItem(2, R.drawable.icon_change_crous, R.string.CHANGE_CROUS);
            navMenu.addItem(navChangeCrousButton);
        }

        navFavouriteButton = createNavBarMenuItem(4, R.drawable.icon_user, R.string.FAVOURITE);
        navMenu.addItem(navFavouriteButton);
    }

    protected NavBarMenuItem createNavBarMenuItem(final int id, final int imageId, final int titleId) {
        NavBarMenuItem item = new NavBarMenuItem(id, ResManager.getImage(imageId));
        item.setText(titleId);
        // Uses the Android action-bar constant so the item is always shown as an action rather
        // than in an overflow menu.
        item.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);

        return item;
    }

    @Override
    public void onNavMenuAction(final NavBarMenuItem item) {
        // Only the first matching branch runs. Change CROUS is pushed on the root controller,
        // while proximity is pushed on this screen's own controller.
        if (item.equals(navBackButton)) {
            onBackAction();
        } else if (item.equals(navChangeCrousButton)) {
            // change CROUS function
            controller.getRootController().pushScreen(ChangeCrousScreen.class, getAppParams().getScreenParams());
        } else if (item.equals(navFavouriteButton)) {
            // The favourite (user) button only sends an event to open the right menu. The bookmark
            // button below sends a "ChangeFavourite" event carrying a Favourite freshly built from
            // this screen.
            send(new EventOnRightMenuOpened());
        } else if (item.equals(navProximityButton)) {
            controller.pushScreen(ProximityScreen.class, getAppParams().getScreenParams());
        } else if (item.equals(navFaceBookButton)) {
            toolBar.onFacebookButtonClicked();
        } else if (item.equals(navTwitterButton)) {
            toolBar.onTwitterButtonClicked();
        } else if (item.equals(navBookmark)) {
            send(new FavouriteEvents(getScreenFavourite(), "ChangeFavourite"));
        }
    }

    @Override
    public void onRightItemClicked() {

    }

    /**
     * Returns true only when the current screen's class is exactly HomeScreen or
     * StandaloneHomeScreen, because getClass equality does not match subclasses. Otherwise it
     * returns false after going back: if the params carry a screen type other than HOME or
     * STANDALONE_HOME, the type is set to HOME and HomeScreen replaces the current screen;
     * otherwise the screen is popped.
     */
    public boolean onBackAction() {

        if (controller.getCurrent().getClass().equals(HomeScreen.class) || controller.getCurrent().getClass().equals(StandaloneHomeScreen.class)) {
            return true;
        } else {
            if (getAppParams().getScreenType() != null && !getAppParams().getScreenType().equals(ScreenType.HOME) && !getAppParams().getScreenType().equals(ScreenType.STANDALONE_HOME)) {
                getAppParams().setScreenType(ScreenType.HOME);
                controller.replaceCurrentScreen(HomeScreen.class, getAppParams().getScreenParams());
            } else {
                controller.popScreen();
            }
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks notifications as pending at the start of each resume; onDataLoaded clears the flag
        // once loading ends.
        NotificationManager.getInstance().setNotificationsPending(true);
        registerEvent("SendFavourite");
        registerEvent("FavouriteUpdated");
        registerEvent("FavouriteListUpdated");
        registerEvent("FullFavouriteItems");
        registerEvent("GetDocumentFile");
        registerEvent(ContentError.TYPE);
        // Subclass event registrations come after the shared ones above.
        doRegisterEvents();
        // The wait dialog is shown only when processPendingNotification returns false and the
        // subclass allows loading dialogs.
        if (!NotificationManager.getInstance().processPendingNotification(controller)) {
            if (shouldShowLoadingDialog()) {
                showWaitDialog();
            }
        }
        // Reset before loadData so that only location results that arrive during this load affect
        // onDataLoaded.
        shouldShowLocationDialog = false;
        loadData();
        // The notification dialog flag is cleared right after the dialog is shown.
        if (getAppParams().getNotificationDialog()) {
            showNotificationDialog();
            getAppParams().setNotificationDialog(false);
        }

        // Update title
        setScreenTitle(getScreenTitle());

        // Relies on activeRegion, set in onCreate, being non-null; a null region from the params
        // would throw here.
        GAEventManager.getInstance().traceScreenDisplayed(activeRegion.getId(), getGADisplayName());
    }

    @Override
    protected void onPause() {
        unregisterEvents();
        // Asks the content manager to cancel everything under "ALL" when the screen leaves the
        // foreground.
        CrousMobile.getManager().cancelAll("ALL");
    }

    protected void showWaitDialog() {
        WaitDialog dlg = new WaitDialog();
        dlg.setMessage(R.string.LOADING);
        dlg.setCancellable(false);
        // Recorded before showDialog so that showDialog's equality check keeps it as the wait
        // dialog.
        waitDialog = dlg;
        showDialog(dlg);
    }

    protected void showDialog(final Dialog dialog) {
        controller.showDialog(dialog);
        // Any other dialog drops the wait-dialog reference. For example, showing the notification
        // InfoDialog sets waitDialog to null, so a later hideWaitDialog does not call hideDialog.
        waitDialog = dialog.equals(waitDialog) ? dialog : null;
    }

    protected abstract void doRegisterEvents();

    protected void hideWaitDialog() {
        if (waitDialog != null) {
            controller.hideDialog();
            waitDialog = null;
        }
    }

    protected abstract void loadData();

    protected void showToastMessage(final String message) {
        // Guards against calls made before onCreate has created the toast.
        if (toastMessage != null) {
            toastMessage.show(message);
        }
    }

    /**
     * Runs on the UI thread. If the last location update found no location, it shows the location
     * dialog and notifications stay pending; otherwise it clears the pending flag and processes
     * any waiting notification.
     */
    protected void onDataLoaded() {
        controller.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideWaitDialog();
                if (shouldShowLocationDialog) {
                    DistanceUtils.showLocationDialog(null, controller);
                } else {
                    NotificationManager.getInstance().setNotificationsPending(false);
                    NotificationManager.getInstance().processPendingNotification(controller);
                }
            }
        });
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);
        // The source must be an AbstractQuery, otherwise the cast throws. Marking it as having
        // data makes onContentError treat later errors from the same query as minor.
        AbstractQuery query = (AbstractQuery) response.getSource();
        query.setHasData(true);
        if (response.hasType("GetDocumentFile")) {
            GetDocumentFile documentQuery = (GetDocumentFile) response.getQuery();
            openMedia(documentQuery.getDocumentUrl());
        }
    }

    /**
     * For FavouriteListUpdated, checkFavouriteState returns true when this screen's favourite is
     * no longer stored, which shows the "removed" toast; otherwise the "added" toast is shown and
     * the favourite is traced. FavouriteUpdated only refreshes the toolbar state, and other event
     * types go only to super.
     */
    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        final boolean isNotFavourite;
        if (event.hasType("FavouriteListUpdated")) {
            isNotFavourite = checkFavouriteState();
            final String message = isNotFavourite ? ResManager.getString(R.string.FAVORITES_REMOVED)
                    : ResManager.getString(R.string.FAVORITES_ADDED);
            toastMessage.show(message);
            if (!isNotFavourite) {
                traceFavourite();
            }
        } else if (event.hasType("FavouriteUpdated")) {
            isNotFavourite = checkFavouriteState();
        } else if (event.hasType("FullFavouriteItems")) {
            toastMessage.show(ResManager.getString(R.string.FAVOURITES_FULL));
        }

    }

    private void openMedia(final String urlMedia) {
        onDataLoaded();
        final DocumentStorageManager fileStorage = DocumentStorageManager.getInstance();
        final String path = fileStorage.getMediaFile(urlMedia).getAbsolutePath();
        final File file = new File(path);

        if (file.exists()) {
            final String ref = REFERENCE_LOCAL_FILE + path;
            Application.getCurrent().openURL(ref);
        } else {
            final InfoDialog infoDialog = new InfoDialog(ResManager.getString(R.string.PDF_ERROR_TITLE),
                    ResManager.getString(R.string.PDF_ERROR_MSG));
            infoDialog.setFirstBtnText(ResManager.getString(R.string.OK));
            infoDialog.setFirstBtnListener(new ClickListener() {

                @Override
                public void onClick(final View view) {
                    controller.hideDialog();
                }
            });
            controller.showDialog(infoDialog);
        }

    }

    /**
     * Builds parameters from this screen's params plus the web title and URL. pushScreen also sets
     * the region and pushes WebScreen on the root controller. The one-argument form passes an
     * empty title.
     */
    protected void openWebview(String url, String title) {
        AppParam parameters = new AppParam(getScreenParams());
        parameters.setWebTitle(title);
        parameters.setWebUrl(url);

        pushScreen(WebScreen.class, parameters);
    }

    protected void openWebview(String url) {
        openWebview(url, "");
    }

    /**
     * Called only after an "added" favourite event, to report the favourite's region and title to
     * analytics.
     */
    private void traceFavourite() {
        Favourite favourite = getScreenFavourite();
        GAEventManager.getInstance().traceFavourite(favourite.getRegionId(), favourite.getDisplayTitle());
    }

    @Override
    protected void onContentError(ContentError error) {
        super.onContentError(error);

        // Only errors of ContentError.TYPE are handled. Failures of the guides, menus,
        // online-services and services queries are counted as handled, so no dialog is shown or
        // hidden for them here.
        if (error.getType().equals(ContentError.TYPE)) {
            final AbstractQuery source = (AbstractQuery) error.getSource();
            boolean errorHandled = false;

            if (source.getContentResponseType().equals("GetGuidesResponse") || source.getContentResponseType().equals("GetMenusResponse")
                    || source.getContentResponseType().equals("GetOnlineServicesResponse")
                    || source.getContentResponseType().equals("GetServicesResponse")) {
                errorHandled = true;
            } else if (source.isHasData()) {
                hideWaitDialog();
                changeFavouriteStatus(false);
                errorHandled = true;
            }

            if (!errorHandled) {
                showErrorDialog(source);
            }

        }
    }

    /**
     * Offers three buttons. Open stores "later" as false and pushes NotificationScreen, Later
     * stores true, and Close stores false; each one hides the dialog. It is shown through
     * showDialog, so it also clears the wait-dialog reference.
     */
    private void showNotificationDialog() {
        final InfoDialog infoDialog = new InfoDialog(ResManager.getString(R.string.NOTIFICATION_TITLE),
                ResManager.getString(R.string.NOTIFICATION_DIALOG));
        infoDialog.setFirstBtnText(ResManager.getString(R.string.BUTTON_OPEN));
        infoDialog.setFirstBtnListener(new ClickListener() {

            @Override
            public void onClick(final View view) {
                controller.hideDialog();
                CROUSPreferences.getPreferences().showNotificationDialogLater(false);
                controller.pushScreen(NotificationScreen.class, getAppParams().getScreenParams());
            }
        });
        infoDialog.setSecondBtnText(ResManager.getString(R.string.BUTTON_LATER));
        infoDialog.setSecondBtnListener(new ClickListener() {

            @Override
            public void onClick(final View view) {
                CROUSPreferences.getPreferences().showNotificationDialogLater(true);
                controller.hideDialog();
            }
        });
        infoDialog.setThirdBtnText(ResManager.getString(R.string.BUTTON_CLOSE));
        infoDialog.setThirdBtnListener(new ClickListener() {

            @Override
            public void onClick(final View view) {
                CROUSPreferences.getPreferences().showNotificationDialogLater(false);
                controller.hideDialog();
            }
        });
        showDialog(infoDialog);
    }

    @Override
    public ModelObject getCurrentModel() {
        return null;
    }

    protected final void pushNextScreen(final Class<?> screenClass) {
        pushNextScreen(screenClass, new AppParam());
    }

    /**
     * Sets the current region on the caller's AppParam even when screenClass is null, in which
     * case nothing is pushed. This pushes on this screen's controller, while pushScreen below
     * pushes on the root controller.
     */
    protected final void pushNextScreen(final Class<?> screenClass, final AppParam param) {
        param.setRegion(getAppParams().getRegion());
        if (screenClass != null) {
            controller.pushScreen(screenClass, param.getScreenParams());
        }
    }

    protected final void pushScreen(final Class<?> screenClass) {
        pushScreen(screenClass, new AppParam());
    }

    protected final void pushScreen(final Class<?> screenClass, final AppParam param) {
        param.setRegion(getAppParams().getRegion());
        if (screenClass != null) {
            controller.getRootController().pushScreen(screenClass, param.getScreenParams());
        }
    }

    public boolean isDisplayNavBarBackArrow() {
        return true;
    }

    /**
     * By default the analytics name is the favourite title, which itself defaults to
     * getScreenTitle.
     */
    @Override
    public String getGADisplayName() {
        return getFavouriteTitle();
    }

    /**
     * A new Favourite is built on each call from the cached region and the overridable icon, type,
     * title and subtitle hooks; checkFavouriteState compares it with the stored list.
     */
    @Override
    public Favourite getScreenFavourite() {
        final Favourite favourite = new Favourite();
        favourite.setIcon(getFavoriteIcon());
        favourite.setRegionId(getRegion().getId());
        favourite.setRegion(getRegion().getName());
        favourite.setType(getFavouriteType());
        favourite.setTitle(getFavouriteTitle());
        favourite.setSubTitle(getFavoriteSubTitle());

        return favourite;
    }

    protected String getFavoriteIcon() {
        return "";
    }

    protected String getFavouriteTitle() {
        return getScreenTitle();
    }

    protected String getFavoriteSubTitle() {
        return null;
    }

    protected String getFavouriteType() {
        return null;
    }

    private void showErrorDialog(AbstractQuery source) {
        showDialog(new NetworkErrorDialog(controller, source, CrousMobile.getManager()));
    }

    /**
     * contains relies on Favourite's equals, so the match depends on how Favourite compares the
     * fields set in getScreenFavourite. The result, true when not stored, is pushed to the toolbar
     * before it is returned.
     */
    protected boolean checkFavouriteState() {
        final boolean isNotFavourite = !FileStorageManager.getInstance().getFavouriteLists().contains(getScreenFavourite());
        changeFavouriteStatus(isNotFavourite);
        return isNotFavourite;
    }

    private void changeFavouriteStatus(final boolean isFavouriteNotPersisted) {
        toolBar.changeFavouriteStatus(isFavouriteNotPersisted);
    }

    public boolean isInfoButtonAvailable() {
        return true;
    }

    public boolean isNotifButtonAvailable() {
        return false;
    }

    @Override
    public boolean isShareButtonsAvailable() {
        return false;
    }

    @Override
    public String getShareText() {
        return ResManager.getString(R.string.SHARE_TEXT);
    }

    @Override
    public String getShareLink() {
        return SHARE_URL_HOME;
    }

    @Override
    public boolean isProximityButtonAvailable() {
        return true;
    }

    @Override
    public boolean isNavigateButtonAvailable() {
        return false;
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return true;
    }

    public boolean isCreditButtonAvailable() {
        return true;
    }

    public boolean isChangeCROUSAvailable() {
        return true;
    }

    public ImageLabel getNavBarRightItem() {
        return null;
    }

    @Override
    public Region getRegion() {
        return activeRegion;
    }

    public Zone getZone() {
        return activeZone;
    }

    @Override
    public AppParam getAppParams() {
        // A new AppParam is built on every call from the current screen params.
        return new AppParam(getScreenParams());
    }

    @Override
    public void onLocationUpdate(boolean locationFound) {
        // A failed lookup (false) makes the next onDataLoaded show the location dialog.
        shouldShowLocationDialog = !locationFound;
    }

    @Override
    public void socialFeedback(String message) {
        showToastMessage(message);
    }

    @Override
    public void onBackClicked() {
        // Pops unconditionally, without the home-screen handling that onBackAction applies.
        controller.popScreen();
    }
}

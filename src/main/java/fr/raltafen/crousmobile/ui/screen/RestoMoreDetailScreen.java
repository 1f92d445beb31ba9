/*
 * Shows extra details of a restaurant or food truck as an HTML page in a read-only web view.
 * Loading posts a cache-only query chosen by the model type in the screen parameters, and the
 * matching response event hands the Restaurant to onRestaurantReceived. That method stores the
 * model, starts a five-second timer and loads the info and contact HTML. Loading ends through
 * onDataLoaded when the web view reports progress of 100, which also cancels the timer, or when
 * the timer fires. The nav menu opens a map screen or external directions for the current model,
 * which is treated as Localizable.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.event.Event;
import com.evradex.graphics.Color;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.WebView;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetFoodTruck;
import fr.raltafen.crousmobile.service.query.GetRestaurant;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenuItem;
import fr.raltafen.crousmobile.utils.HTMLUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class RestoMoreDetailScreen extends AbstractScreen {

    /**
     * Progress value treated as a finished page load; only an exact match ends loading, so a
     * report of 99 does nothing.
     */
    private static final int LOADING_COMPLETED = 100;
    /**
     * Delay in milliseconds, as passed to Timer.schedule, after which loading is ended even if the
     * page never reaches full progress.
     */
    private static final int LOADING_TIME_OUT = 5000;

    private WebView webView;
    private Restaurant model;
    /**
     * A new timer is created for each received restaurant and cancelled by the web view's
     * completion callback.
     */
    private Timer timeout;

    private NavBarMenuItem navMapButton;
    private NavBarMenuItem navDirectionButton;

    @Override
    public void onNavMenuCreate(NavBarMenu menu) {
        super.onNavMenuCreate(menu);
    }

    @Override
    public void onNavMenuAction(NavBarMenuItem menuItem) {
        super.onNavMenuAction(menuItem);

        // Both actions need the loaded model, cast to Localizable; before data arrives the menu
        // does nothing beyond the parent's handling.
        if (getCurrentModel() != null) {
            if (menuItem.equals(navDirectionButton)) {
                AppParam params = new AppParam(getScreenParams());
                params.setLocalizable((Localizable)getCurrentModel());
                controller.getRootController().pushScreen(MapScreen.class, getScreenParams());
            } else if (menuItem.equals(navMapButton)) {
                Localizable localizable = (Localizable) getCurrentModel();
                try {
                    // Building the Location and opening the maps app are wrapped so that a failure
                    // is only logged and the screen stays open.
                    Location location = new Location(localizable.getLatitude(), localizable.getLongitude());
                    MapDirectionRequest.openMapsForDirection(location, localizable.getTitle());
                } catch (Exception e) {
                    Log.error("AbstractDetailScreen.onNavigationButtonClicked:", e);
                }
            }
        }
    }

    @Override
    protected View createContent() {
        // The anonymous subclass hooks progress reports; at full progress it stops the fallback
        // timer and ends the loading state.
        webView = new WebView() {
            @Override
            protected void onProgressChanged(WebView view, int progress) {
                if (progress == LOADING_COMPLETED) {
                    timeout.cancel();
                    onDataLoaded();
                }
            }
        };
        webView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        webView.setBackgroundColor(Color.WHITE);
        webView.setZoomEnabled(false);
        webView.setVerticalScroll(true);
        webView.setHorizontalScroll(false);
        webView.setReadOnly(true);

        return webView;
    }

    @Override
    protected void doRegisterEvents() {
        // Registers the response type of the same query that loadData posts, so the matching event
        // reaches onReceiveEvent.
        registerEvent(getDataQuery().getContentResponseType());
    }

    protected ApiQuery getDataQuery() {
        AppParam params = new AppParam(getScreenParams());
        // A model type of foodtruck in any letter case selects the food-truck query; any other
        // value, including null, falls back to the restaurant query scoped by region.
        if ("foodtruck".equalsIgnoreCase(params.getModelType())) {
            return new GetFoodTruck(params.getModelId());
        }
        return new GetRestaurant(getAppParams().getRegion().getId(), params.getModelId());
    }

    @Override
    protected void loadData() {
        // The query is skipped once a model is held, so showing the screen again does not post it
        // a second time.
        if (model == null) {
            ApiQuery query = getDataQuery();
            query.setCacheOnly();
            postQuery(query);
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);

        // A fresh query is built only to read its response type, which matches the one registered
        // in doRegisterEvents.
        if (event.hasType(getDataQuery().getContentResponseType())) {
            onRestaurantReceived((Restaurant) event.getValue());
        }
    }

    private void onRestaurantReceived(Restaurant model) {
        // The model is stored even when null; in that case shouldShowLoadingDialog keeps reporting
        // loading, and no page or timer is started.
        this.model = model;
        if (model != null) {
            // Ends the loading state even if the page never reports full progress
            timeout = new Timer();
            timeout.schedule(new TimerTask() {
                @Override
                public void run() {
                    onDataLoaded();
                }
            }, LOADING_TIME_OUT);
            // The HTML is built from the model just stored, with a null base URL.
            webView.loadHTML(getDetailContent(), "text/html", null);
        }
    }

    @Override
    protected String getScreenTitle() {
        AppParam params = new AppParam(getScreenParams());
        return params.getModelTitle();
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        // Stays true until a non-null restaurant arrives.
        return model == null;
    }

    @Override
    public ModelObject getCurrentModel() {
        return model;
    }

    /**
     * Of these button flags, only navigate and notification are enabled for this screen;
     * favourite, proximity, credit, info and region change are turned off.
     */
    @Override
    public boolean isNavigateButtonAvailable() {
        return true;
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    @Override
    public boolean isNotifButtonAvailable() {
        return true;
    }

    @Override
    public boolean isProximityButtonAvailable() {
        return false;
    }

    @Override
    public boolean isCreditButtonAvailable() {
        return false;
    }

    @Override
    public boolean isInfoButtonAvailable() {
        return false;
    }

    @Override
    public boolean isChangeCROUSAvailable() {
        return false;
    }

    private String getDetailContent() {
        // Collects the non-empty HTML fragments in order, info first and then contact; a missing
        // fragment is logged and left out, so if both are missing an empty list is wrapped.
        Vector pieces = new Vector();

        // Info
        String info = model.getInfo();
        if (StringUtils.isNullOrEmpty(info)) {
            Log.error("Restaurant : " + model.getTitle() + " has no infos!");
        } else {
            pieces.addElement(info);
        }

        // Contact
        String contact = model.getContact();
        if (StringUtils.isNullOrEmpty(contact)) {
            Log.error("Restaurant : " + model.getTitle() + " has no contact!");
        } else {
            pieces.addElement(contact);
        }

        return HTMLUtils.wrapHTMLContent(pieces, null);
    }
}

/*
 * Lists food trucks on a map and in a two-column grid sorted by distance, opens a bottom sheet for
 * a chosen truck and lets the user toggle its favourite state. loadData posts a GetFoodTrucks
 * query when nothing is loaded yet. onContentResponse stores the trucks, places map markers,
 * rebuilds the grid cells through sortAndFilter and then asks for the favourite list, whose events
 * mark matching cells as bookmarked. Marker, info-window and grid clicks all end in goToDetail. A
 * favourite tap records the clicked cell so that getScreenFavourite can describe it in the
 * ChangeFavourite event. Without Google Play services a text label replaces the map, proximityMap
 * stays null, and the map calls here guard against that.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.event.Event;
import com.evradex.graphics.Color;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;
import com.evradex.location.LocationManager;
import com.evradex.maps.MapView;
import com.evradex.maps.listener.InfoWindowClickListener;
import com.evradex.maps.listener.MarkerClickListener;
import com.evradex.maps.overlay.Marker;
import com.evradex.platform.GooglePlayServicesUtils;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.query.GetFoodTrucks;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.RestaurantBottomSheet;
import fr.raltafen.crousmobile.ui.list.ServiceShortItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContent;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContentListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ToggleLayout;
import fr.raltafen.crousmobile.ui.screen.service.CROUSServiceType;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;
import fr.raltafen.crousmobile.ui.view.NoResultView;
import fr.raltafen.crousmobile.ui.view.ProximityMap;
import fr.raltafen.crousmobile.ui.view.ProximityMarker;
import fr.raltafen.crousmobile.ui.view.RestoRequestListener;
import fr.raltafen.crousmobile.utils.DateUtils;

import java.util.Vector;

public class FoodTrucksScreen extends AbstractScreen implements InfoWindowClickListener, RestoRequestListener, MarkerClickListener {

    // Data
    // The list of all the food trucks (to be displayed in the map)
    protected Vector<Restaurant> foodTruckModels = new Vector<>();
    // All the items to be displayed in the grid

    protected Vector<ServiceCellContent> serviceCellContents = new Vector<>();

    /**
     * Set on each favourite tap and never cleared. It switches getFavouriteType and
     * getScreenFavourite from the screen's defaults to this cell's data.
     */
    private ServiceCellContent lastClickedOnFavoriteModel;

    // UI
    private ProximityMap proximityMap;
    /**
     * Created in createContent. sortAndFilter and onReceiveEvent call it, so both need
     * createContent to have run first.
     */
    private CrousGridView gridView;
    private ToggleLayout toggleLayout;
    /**
     * Shown in place of the map/grid toggle whenever the user has disabled location.
     */
    private final NoResultView noResultView = new NoResultView(R.string.PROXIMITY_NO_GPS);

    // Conditions
    private boolean mapAlreadyLoaded = false;

    @Override
    protected void doRegisterEvents() {
        registerEvent("GetFoodTrucksResponse");
        registerEvent("FavouriteUpdated");
        registerEvent("GetFavourite");
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

    /**
     * Counts grid cells rather than raw models; onDataLoaded swaps in the empty label when this is
     * zero.
     */
    public int getCount() {
        return serviceCellContents.size();
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);

        if (response.hasType("GetFoodTrucksResponse")) {
            // The unchecked cast is not verified here; a wrong element type only fails later,
            // where an element is read as Restaurant. Markers are added only when the map exists.
            foodTruckModels = (Vector<Restaurant>) response.getValue();
            if (proximityMap != null) {
                proximityMap.addMarkers(foodTruckModels);
            }
        }

        // The flag limits this to once per screen instance: on tablets the map is made visible on
        // the first response, and later responses do not force it visible again.
        if (DeviceInfo.isTablet() && proximityMap != null && !mapAlreadyLoaded) {
            // On tablets the map is shown by default
            mapAlreadyLoaded = true;
            proximityMap.setVisible(true);
        }
        // These two calls run for every content response, not just the food-truck one, so the grid
        // is rebuilt from the current models each time.
        sortAndFilter();
        onDataLoaded();
    }

    @Override
    public void onInfoWindowClicked(final Marker marker) {
        // click on the marker's info window
        new CrousTimerTask(new TimerTaskExecution() {
            @Override
            public void execute() {
                // After the 50 ms delay, the task hands the sheet opening to the UI thread.
                controller.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Requires the marker to be a ProximityMarker whose model is a Restaurant,
                        // because goToDetail casts the model again.
                        goToDetail(((ProximityMarker) marker).getModel());
                    }
                });
            }
        }).startForDuration(50);

    }

    /**
     * Go directly to detail screen with model informations
     *
     * @param model
     */
    private void goToDetail(ModelObject model) {
        Restaurant restaurant = (Restaurant) model;
        // This screen is passed as the RestoRequestListener, whose callbacks are onSendMail and
        // the three methods at the end of the class.
        RestaurantBottomSheet.showModal(controller, getRegion(), restaurant, this);
    }

    private void sortAndFilter() {

        // Cleared in place rather than replaced, because the grid adapter holds this same Vector
        // through setModels.
        serviceCellContents.removeAllElements();

        // Sort by distance
        Vector listResto = DistanceUtils.sortByDistance(foodTruckModels);
        // Transform the models to ServiceCellContent objects
        for (int i = 0; i < listResto.size(); i++) {
            // Every truck becomes one FOOD_TRUCKS cell, in the order returned by DistanceUtils; no
            // truck is dropped.
            serviceCellContents.addElement(new ServiceCellContent((Restaurant) listResto.get(i), CROUSServiceType.FOOD_TRUCKS));
        }

        // The grid is refreshed before favourites are requested, so the cells appear first and
        // their bookmark state follows when the favourite event arrives.
        gridView.notifyDataChanged();

        getFavoritesIfListViewsPopulated();
    }

    @Override
    protected View createContent() {

        // Main layout
        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        View mapUI;
        // If there is no Google Service available,
        // we display a message that informs the user that there is no map available
        if (!GooglePlayServicesUtils.isAvailable()) {
            TextLabel mapNotAvailable = new TextLabel();
            mapUI = mapNotAvailable;
            mapNotAvailable.setText(R.string.MAP_NOT_AVAILABLE);
            mapNotAvailable.setStretchMode(StretchMode.FILL, StretchMode.FILL);
            mapNotAvailable.setContentAlignment(Alignment.CENTER);
            mapNotAvailable.setTextColor(Color.BLACK);
            mapNotAvailable.setFont(Fonts.FONT_SIZE_LARGE);

        } else {
            proximityMap = new ProximityMap();
            // Taps on a marker's info window reach onInfoWindowClicked.
            proximityMap.getMap().setInfoWindowClickListener(this);
            mapUI = proximityMap;
        }

        // Must run before the toggle layout is built, because the grid is passed to it as its
        // second view.
        createListView();
        toggleLayout = new ToggleLayout(mapUI, gridView, false, null);
        toggleLayout.setToggleButtonText(R.string.MAP_VIEW, R.string.LIST_VIEW);
        mainLayout.addView(toggleLayout.getUI());
        mainLayout.addView(noResultView);

        // With location disabled, only the no-result view is visible.
        updateScreenForGpsStatus();

        return mainLayout;
    }


    private void createListView() {
        ItemBuilder itemBuilder = new ItemBuilder() {
            @Override
            public Item buildItem() {
                return new ServiceShortItem(FoodTrucksScreen.this, new ServiceCellContentListener() {
                    @Override
                    public void onItemClicked(ServiceCellContent serviceCellContent) {
                        Restaurant restaurant = null;
                        // A linear search by id; if two trucks share an id, the last one wins.
                        // With no match, nothing opens.
                        for (int i = 0; i < foodTruckModels.size(); i++) {
                            Restaurant trucks = foodTruckModels.elementAt(i);
                            if (trucks.getId() == serviceCellContent.getId()) {
                                restaurant = trucks;
                            }
                        }

                        if (restaurant != null) {
                            goToDetail(restaurant);
                        }
                    }

                    @Override
                    public void onFavoriteClicked(ServiceCellContent model) {
                        // Stored before the event is built, because getScreenFavourite reads it to
                        // describe the tapped cell.
                        lastClickedOnFavoriteModel = model;
                        Application.getCurrent().getEventBus().send(
                                new FavouriteEvents(getScreenFavourite(), "ChangeFavourite")
                        );
                    }

                    @Override
                    public void onSeeAllClicked(ServiceCellsContent serviceCellsContent) {

                    }
                });
            }
        };
        SimpleTypeAdapter gridAdapter = new SimpleTypeAdapter(itemBuilder);
        gridAdapter.setMergeFirstRow(false);
        // The adapter shares serviceCellContents, so both rebuilds and bookmark changes show after
        // notifyDataChanged.
        gridAdapter.setModels(serviceCellContents);
        // Init Grid with the data
        gridView = new CrousGridView();
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        gridView.setBackgroundColor(Colors.LIGHT_GREY);
        gridView.setSeparatorVisible(false);
        gridView.setListIndicatorVisible(false);
        gridView.setNumColumns(2);
        gridView.setListAdapter(gridAdapter);

        // Set spacing Horizontal & Vertical beetween items form 8dp
        int spacing = 8;
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);

        // Add padding around the grid
        gridView.setPaddingTop(spacing);
        gridView.setPaddingLeft(spacing);
        gridView.setPaddingRight(spacing);

    }

    protected void updateScreenForGpsStatus() {
        // Called from createContent and again on each loadData call, so the visibility follows the
        // current location setting.
        boolean isGpsEnabled = LocationManager.getDefault().isLocationEnabledByUser();

        toggleLayout.getUI().setVisible(isGpsEnabled);
        noResultView.setVisible(!isGpsEnabled);
    }

    /**
     * If there are food trucks, request the favourites to find the model ids that should be bookmarked
     */
    private void getFavoritesIfListViewsPopulated() {
        // Skipped when there are no trucks, so an empty screen sends no favourite request.
        if (!foodTruckModels.isEmpty()) {
            Application.getCurrent().getEventBus().send(new FavouriteEvents("GetFavourite"));
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);

        // Update favorite when the service respond with the list of favorites
        if (event.hasType("FavouriteUpdated") || event.hasType("FavouriteListUpdated")) {
            updateGridView((Vector<Favourite>) event.getValue());
            gridView.notifyDataChanged();
        }
    }

    /**
     * Example: favourites FOOD_TRUCK 4, FOOD_TRUCK 9 and RESTAURANT 4 leave cells 4 and 9
     * bookmarked. The RESTAURANT entry is ignored because only the FOOD_TRUCK type is matched.
     */
    private void updateGridView(Vector<Favourite> favourites) {
        resetFavorites();
        for (int i = 0; i < favourites.size(); i++) {
            Favourite favourite = favourites.get(i);
            if ("FOOD_TRUCK".equals(favourite.getType())) {
                updateServiceCellContentItems(favourite.getModelId(), serviceCellContents);
            }
        }
    }

    /**
     * Find the {@link ServiceCellContent} items displayed that are favorites and set it as bookmarked to true
     *
     * @param modelId
     * @param current
     */
    private void updateServiceCellContentItems(int modelId, Vector<ServiceCellContent> current) {
        for (int i = 0; i < current.size(); i++) {
            // Every cell with that id is marked, not just the first one.
            if (current.get(i).getId() == modelId) current.get(i).setBookmarked(true);
        }
    }

    /**
     * Set all food trucks to bookmark false
     */
    private void resetFavorites() {
        for (int i = 0; i < serviceCellContents.size(); i++) {
            serviceCellContents.get(i).setBookmarked(false);
        }
    }

    @Override
    protected String getFavouriteType() {
        // Once any favourite has been tapped, this returns FOOD_TRUCK for the rest of the screen's
        // life.
        if (lastClickedOnFavoriteModel != null) {
            return "FOOD_TRUCK";
        }
        return super.getFavouriteType();
    }

    @Override
    public Favourite getScreenFavourite() {
        // Builds the favourite from the last tapped cell plus the current region id; before any
        // tap, it falls back to the screen's default favourite.
        if (lastClickedOnFavoriteModel != null) {
            Favourite favourite = new Favourite();
            favourite.setType(getFavouriteType());
            favourite.setModelId(lastClickedOnFavoriteModel.getId());
            favourite.setTitle(lastClickedOnFavoriteModel.getTitle());
            favourite.setIcon(lastClickedOnFavoriteModel.getImageURL());
            favourite.setDistance(lastClickedOnFavoriteModel.getDistance());
            favourite.setRegionId(getRegion().getId());
            return favourite;
        }
        return super.getScreenFavourite();
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.FOOD_TRUCKS);
    }

    @Override
    protected void loadData() {
        // Skips the query when trucks are already loaded, so a repeated loadData only refreshes
        // the location-dependent visibility.
        if (foodTruckModels.isEmpty()) {
            postQuery(new GetFoodTrucks());
        }

        updateScreenForGpsStatus();
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        // Matches loadData: the loading dialog shows only when a query is about to be posted.
        return foodTruckModels.isEmpty();
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // With no cells, the whole content is replaced by a label, which removes the map, grid and
        // no-result view. Otherwise the map zooms to fit its markers.
        if (getCount() == 0) {
            TextLabel noFoodTruckLabel = new TextLabel(R.string.NO_FOOD_TRUCK);
            noFoodTruckLabel.setStretchMode(StretchMode.FILL, StretchMode.FILL);
            noFoodTruckLabel.setFont(Fonts.FONT_SIZE_LARGE);
            noFoodTruckLabel.setContentAlignment(Alignment.CENTER);
            setContent(noFoodTruckLabel);
        } else if (proximityMap != null) {
            proximityMap.zoomMapToFitBounds();
        }
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    @Override
    public boolean isShareButtonsAvailable() {
        return false;
    }

    @Override
    public boolean isProximityButtonAvailable() {
        return false;
    }


    /**
     * The user has sent this content
     *
     * @param content
     */
    @Override
    public void onSendMail(String content) {
        // The region must be present in the screen parameters; its name fills the {1} placeholder.
        String regionName = new AppParam(getScreenParams()).getRegion().getName();
        Email mail = new Email();
        mail.setTo(RestoDetailScreen.RESTO_EMAIL_REQUEST_ADDRESS)
                .setSubject(createEmailContent(RestoDetailScreen.RESTO_TITLE_REQUEST, content, regionName, false))
                .setBody(createEmailContent(RestoDetailScreen.RESTO_MESSAGE_REQUEST, content, regionName, true));
        // empty cc & bcc
        mail.setBcc("").setCc("");
        // When no mail client is available, a toast is shown and the mail is not sent.
        if (EmailManager.isEmailAvailable()) {
            EmailManager.getDefault().setActionChooserTitle(ResManager.getString(R.string.EMAIL_CHOOSING_TITLE));
            EmailManager.getDefault().send(mail);
        } else {
            showToastMessage(ResManager.getString(R.string.EMAIL_CONTENT_ERROR));
        }
    }

    /**
     * Replaces {0} with the user's text and {1} with the region name. {2} becomes today's date
     * only when hasDate is true, which onSendMail sets for the body but not the subject. For
     * example, "{0} ({1})" with content "Hi" and region "North" gives "Hi (North)".
     */
    private String createEmailContent(String mail, String content, String regionName, boolean hasDate) {
        String emailContent = StringUtils.replace(mail, "{0}", content);
        emailContent = StringUtils.replace(emailContent, "{1}", regionName);
        if (hasDate) {
            emailContent = StringUtils.replace(emailContent, "{2}", DateUtils.getDateOfToDay());
        }
        return emailContent;
    }

    @Override
    public void onMarkerClicked(MapView mapView, final Marker marker) {
        new CrousTimerTask(new TimerTaskExecution() {
            @Override
            public void execute() {
                controller.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToDetail(((ProximityMarker) marker).getModel());
                    }
                });
            }
        }).startForDuration(50);
    }

    @Override
    public void openItinary(Restaurant restaurant) {
        // unused
    }

    @Override
    public void goToInfos(Restaurant restaurant) {
        // unused
    }

    @Override
    public void seeOnMap(Restaurant restaurant) {
        // unused
    }

    @Override
    public boolean isDisplayNavBarBackArrow() {
        return true;
    }
}

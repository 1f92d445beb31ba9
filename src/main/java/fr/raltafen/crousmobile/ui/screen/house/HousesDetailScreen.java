/*
 * Shows the detail page for one housing residence: an image pager (or a single thumbnail) above a
 * list of actions that open sub-screens, a browser, the dialer, the mail composer or map
 * directions. loadData posts a GetHouses query for the current region, onContentResponse picks the
 * House whose id matches the screen's model id, and from it builds the list of features that have
 * data. That step also puts the image URLs on the application event bus, and onReceiveEvent routes
 * them to the pager or falls back to the thumbnail. The `house` field stays null until that
 * response arrives, and every click handler reads it.
 */
package fr.raltafen.crousmobile.ui.screen.house;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.bidouille.NilUtils;
import com.evradex.content.ContentResponse;
import com.evradex.event.Event;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.maps.MapRequestException;
import com.evradex.ui.AbsListView;
import com.evradex.ui.Alignment;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.RowHeightAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.HouseStyle;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.event.OnHouseListViewLoaded;
import fr.raltafen.crousmobile.service.query.GetHouses;
import fr.raltafen.crousmobile.ui.list.SingleImageView;
import fr.raltafen.crousmobile.ui.list.TextRowItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCardItemListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.ui.screen.MapScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.home.layout.ImageUrlPagerLayout;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.utils.HTMLUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Vector;

public class HousesDetailScreen extends AbstractScreen {

    /**
     * Minimum number of characters verifyEmail requires after the '@'; it is the domain-name part
     * checked against the '@' position.
     */
    private static final int MINIMUM_MAIL_TYPE_NAME_LENGTH = 4;
    /**
     * Minimum number of characters verifyEmail requires after the last '.', i.e. the extension.
     */
    private static final int MINIMUM_MAIL_EXTEND_NAME_LENGTH = 2;

    // Attributs

    /**
     * Features available for the displayed house
     */
    private Vector<HouseStyle> itemContentList = new Vector<HouseStyle>();
    /**
     * Null until onContentResponse finds a match; itemContentList is still empty until then, so
     * the list has no rows to click.
     */
    private House house;

    /**
     * Layout used for displaying images
     */
    private ImageUrlPagerLayout houseImagePagerLayout;

    /**
     * Max of page supported by the pager layout in order to showcase some
     * images about a specific place.
     */
    private static final int MAXIMUM_HOUSES_PAGER_PAGES = 8;

    /**
     * Container holding the image pager or a single image of the place
     */
    private VerticalLayout imageContainer = new VerticalLayout();

    /**
     * Kept as a field so onContentResponse can call notifyDataChanged once the feature list is
     * replaced.
     */
    private ListView listView;

    /**
     * Built from the screen params in createContent and read by loadData and showSpecificScreen;
     * the click handlers write the sub-screen title into it before pushing.
     */
    private AppParam param;

    public HousesDetailScreen() {
        super();
        // The pager is created with its page limit here so createContent can size it and add its
        // UI.
        this.houseImagePagerLayout = new ImageUrlPagerLayout(MAXIMUM_HOUSES_PAGER_PAGES);
    }

    @Override
    protected View createContent() {

        // Assigned here because loadData reads isCacheOnly from it and the click handlers write
        // into it.
        param = new AppParam(getScreenParams());

        final VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        layout.setContentAlignment(Alignment.CENTER_HORIZONTAL);

        // The pager's height is set before its UI is added, so the image area reserves its space
        // even before images arrive.
        final int pagerHeight = ScreenUtils.dpV(35.0);
        houseImagePagerLayout.setHeight(pagerHeight);
        // The pager sits inside imageContainer, so onReceiveEvent can swap it for a single image
        // by clearing the container.
        imageContainer.addView(houseImagePagerLayout.getUI());
        layout.addView(imageContainer);

        // One adapter instance supplies both the row views and the fixed row heights.
        final HouseFeatureListAdapter listAdapter = new HouseFeatureListAdapter();

        this.listView = new ListView();
        this.listView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        this.listView.setSeparatorVisible(false);
        this.listView.setListIndicatorVisible(false);
        this.listView.setListAdapter(listAdapter);
        this.listView.setRowHeightAdapter(listAdapter);

        this.listView.setItemClickedListener(new ItemClickedListener() {

            @Override
            public void onItemClicked(final int itemPos, final View item) {

                // The clicked position indexes the same itemContentList the adapter renders, so
                // row and feature always line up.
                final Object styleObj = itemContentList.get(itemPos);

                if (styleObj.equals(HouseStyle.INFORMATIONS)) {
                    param.setHouseSpecificTitle(HouseStyle.INFORMATIONS.getTextId());
                    // Information rows show both the info text and the contact text, so both
                    // strings are passed and later wrapped as HTML.
                    showSpecificScreen(false, house.getInfo(), house.getContact());
                } else if (styleObj.equals(HouseStyle.SERVICES)) {
                    param.setHouseSpecificTitle(HouseStyle.SERVICES.getTextId());
                    showSpecificScreen(false, house.getServices());
                } else if (styleObj.equals(HouseStyle.HORAIRES)) {
                    param.setHouseSpecificTitle(HouseStyle.HORAIRES.getTextId());
                    // Opening hours are passed as ready text (isCorpsString true), so only this
                    // one string is shown, without HTML wrapping.
                    showSpecificScreen(true, house.getOpeningHours());
                } else if (styleObj.equals(HouseStyle.TELEPHONE)) {
                    CrousMobile.getInstance().startVoiceCall(house.getPhone());
                } else if (styleObj.equals(HouseStyle.VISITE)) {
                    showBrowser(house.getVirtualVisitUrl());
                } else if (styleObj.equals(HouseStyle.INTERNET)) {
                    showBrowser(house.getInternetUrl());
                } else if (styleObj.equals(HouseStyle.PRENDRE)) {
                    showBrowser(house.getAppointmentUrl());
                } else if (styleObj.equals(HouseStyle.DEMANDE)) {
                    showBrowser(house.getBookingUrl());
                } else if (styleObj.equals(HouseStyle.DEPANNAGE)) {
                    showBrowser(house.getTroubleshootingUrl());
                } else if (styleObj.equals(HouseStyle.MAIL)) {
                    // The MAIL row only exists when the mail is non-empty, but the address must
                    // still pass the length and position checks before the composer opens.
                    if (verifyEmail(house.getMail())) {
                        showEmail(house.getMail());
                    }
                } else if (styleObj.equals(HouseStyle.MAP)) {
                    final AppParam param = new AppParam(getScreenParams());
                    param.setLocalizable(house);
                    controller.getRootController().pushScreen(MapScreen.class, getScreenParams());
                } else if (styleObj.equals(HouseStyle.DIRECTION)) {
                    try {
                        // Directions use the house's coordinates and title; both exception types
                        // are only logged, so a failed request leaves the screen unchanged.
                        MapDirectionRequest.openMapsForDirection(new Location(house.getLatitude(), house.getLongitude()),
                                house.getTitle());
                    } catch (final IllegalArgumentException e) {
                        Log.error("RestoMoreDetailScreen.onNavigationButtonClicked:", e);
                    } catch (final MapRequestException e) {
                        Log.error("RestoMoreDetailScreen.onNavigationButtonClicked:", e);
                    }
                }
            }

        });

        layout.addView(listView);

        return layout;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the slideshow while the screen is hidden; onResume restarts it, so the two must
        // stay paired.
        this.houseImagePagerLayout.cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.houseImagePagerLayout.startSlideshowTimer();
    }

    @Override
    protected void doRegisterEvents() {
        // Both events must be registered: the first brings the query result, the second carries
        // the image list this screen sends to itself.
        registerEvent("GetHousesResponse");
        registerEvent("OnHouseListViewLoaded");
    }

    @Override
    public void onContentResponse(final ContentResponse response) {
        super.onContentResponse(response);

        if (response.hasType("GetHousesResponse")) {
            // The response value is cast to a Vector of houses without a check; the type test
            // above is the only guard.
            final Vector<House> models = (Vector<House>) response.getValue();

            // The target id comes from the screen params, the same model id a favourite stores.
            final int id = new AppParam(getScreenParams()).getModelId();

            // Linear scan over the region's houses. The first match sets the title, rebuilds the
            // features, sends the images and refreshes the list, then stops. With no match, the
            // screen keeps its default title and an empty list.
            for (int i = 0; i < models.size(); i++) {
                final House candidate = models.elementAt(i);
                if (candidate.getId() == id) {
                    house = candidate;
                    setScreenTitle(candidate.getTitle());
                    itemContentList = getAvailabelFeature(house);
                    getApplicationEventBus().send(new OnHouseListViewLoaded(house.getHouseImages()));
                    this.listView.notifyDataChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onReceiveEvent(final Event e) {
        super.onReceiveEvent(e);

        if (e.hasType("OnHouseListViewLoaded")) {
            // A non-empty URL list feeds the pager; an empty one replaces the pager with the house
            // thumbnail, which relies on `house` having been set before the event was sent.
            if (((Vector<String>) e.getSource()).size() > 0) {
                houseImagePagerLayout.onModelListReceived((Vector) e.getSource());
            } else {
                this.imageContainer.removeAllViews();
                final SingleImageView image = new SingleImageView(house.getThumbnailUrl());
                imageContainer.addView(image.getUI());
            }
        }
    }

    @Override
    protected void loadData() {
        // Fetches every house of the current region; the wanted one is picked out in
        // onContentResponse.
        final ApiQuery query = new GetHouses(getRegion().getId());

        // Cache-only mode comes from the screen params, so a cache-only screen does not hit the
        // network.
        if (this.param.isCacheOnly()) {
            query.setCacheOnly();
        }

        postQuery(query);
    }

    @Override
    public void onNavMenuCreate(final NavBarMenu menu) {
        // The values 1 and 4 are the menu item identifiers passed to createNavBarMenuItem; the
        // back item is placed as the left action.
        navBackButton = createNavBarMenuItem(1, R.drawable.icon_retour, 0);
        navBackButton.setAsLeftAction();
        menu.addItem(navBackButton);

        navFavouriteButton = createNavBarMenuItem(4, R.drawable.icon_user, R.string.FAVOURITE);
        menu.addItem(navFavouriteButton);
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.HOUSES);
    }

    @Override
    protected String getFavouriteTitle() {
        // Falls back to the generic houses label while the house is not loaded yet.
        return house != null ? house.getTitle() : ResManager.getString(R.string.HOUSES);
    }

    @Override
    public Favourite getScreenFavourite() {
        final Favourite favourite = super.getScreenFavourite();

        // The model id is added only once the house is known, so a favourite saved before loading
        // carries no id.
        if (house != null) {
            favourite.setModelId(house.getId());
        }

        return favourite;
    }

    @Override
    protected String getFavouriteType() {
        return "DETAIL_HOUSES";
    }

    @Override
    protected String getFavoriteSubTitle() {
        return ResManager.getString(R.string.HOUSES);
    }

    @Override
    public String getShareText() {
        // Appends the house title to the share prefix; this reads `house` directly, so it needs
        // the house to be loaded.
        return ResManager.getString(R.string.SHARE_ACTU) + this.house.getTitle();
    }

    @Override
    public ModelObject getCurrentModel() {
        return house;
    }

    @Override
    public boolean isCreditButtonAvailable() {
        return false;
    }

    @Override
    public boolean isChangeCROUSAvailable() {
        return false;
    }

    // **************************
    // private inner classes
    // **************************

    /**
     * The HouseFeatureListAdapter class builds the rows listing the features of the
     * house
     */
    private class HouseFeatureListAdapter implements ListAdapter, RowHeightAdapter, ServiceCardItemListener {

        @Override
        public View getView(final int position, View convertView, final View parent) {

            Item item;

            // A recycled view is reused only if its tag holds an Item; otherwise a new row is
            // built and stored in the tag so later calls can reuse it.
            if ((convertView != null) && !(new NilUtils().isNil(convertView.getTag()))) {
                item = (Item) convertView.getTag();
            } else {
                item = getItem(position);
                convertView = item.getUI();
                convertView.setTag(item);
            }

            // The row is only filled when the position is inside the current feature list, which
            // guards against a list that shrank after the view was requested.
            if (position < itemContentList.size()) {
                item.updateUI(itemContentList.get(position), position, false);
            }

            return convertView;
        }

        private Item getItem(final int position) {
            // Every position gets the same row type, a fresh TextRowItem; the position argument is
            // not used.
            return new TextRowItem();
        }

        @Override
        public int getCount() {
            return itemContentList.size();
        }

        @Override
        public int getRowHeight(final int index, final AbsListView listView) {

            // Every row has the same height, independent of index and content.
            return ScreenUtils.dpV(10);
        }

        @Override
        public void onButtonClicked(final ServiceCellsContent item) {
            openWebview("http://www.housing-portal.example/static/simulateur/", ResManager.getString(R.string.SIMULATOR));
        }
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        return false;
    }

    // **************************
    // private methods
    // **************************

    private Vector<HouseStyle> getAvailabelFeature(final House house) {
        // Starts from every HouseStyle value and removes those the house has no data for. So MAP
        // and DIRECTION always stay, and the order follows HouseStyle.getValues().
        final Vector<HouseStyle> features = new Vector<HouseStyle>();

        for (int i = 0; i < HouseStyle.getValues().size(); i++) {
            features.addElement((HouseStyle) HouseStyle.getValues().get(i));
        }

        // Information
        if (StringUtils.isNullOrEmpty(house.getInfo()) && StringUtils.isNullOrEmpty(house.getContact())) {
            features.removeElement(HouseStyle.INFORMATIONS);
        }

        // Mail
        if (StringUtils.isNullOrEmpty(house.getMail())) {
            features.removeElement(HouseStyle.MAIL);
        }

        // Phone
        if (StringUtils.isNullOrEmpty(house.getPhone())) {
            features.removeElement(HouseStyle.TELEPHONE);
        }

        // Opening hours
        if (StringUtils.isNullOrEmpty(house.getOpeningHours())) {
            features.removeElement(HouseStyle.HORAIRES);
        }

        // Services
        if (StringUtils.isNullOrEmpty(house.getServices())) {
            features.removeElement(HouseStyle.SERVICES);
        }

        // Internet
        if (StringUtils.isNullOrEmpty(house.getInternetUrl())) {
            features.removeElement(HouseStyle.INTERNET);
        }

        // Prendre Rendez-vous
        if (StringUtils.isNullOrEmpty(house.getAppointmentUrl())) {
            features.removeElement(HouseStyle.PRENDRE);
        }

        // Visite Virtuelle
        if (StringUtils.isNullOrEmpty(house.getVirtualVisitUrl())) {
            features.removeElement(HouseStyle.VISITE);
        }

        // Demande Logement
        if (StringUtils.isNullOrEmpty(house.getBookingUrl())) {
            features.removeElement(HouseStyle.DEMANDE);
        }

        // Dépannage
        if (StringUtils.isNullOrEmpty(house.getTroubleshootingUrl())) {
            features.removeElement(HouseStyle.DEPANNAGE);
        }

        // This style is removed for every house, whatever its data.
        features.removeElement(HouseStyle.QUETION);

        return features;
    }

    private boolean verifyEmail(final String mail) {

        final int atPos = mail.indexOf('@');
        final int dotPos = mail.lastIndexOf('.');
        int mailLength = mail.length();

        final int lengthSubDotMailtype = mailLength - 1 - MINIMUM_MAIL_TYPE_NAME_LENGTH;
        final int lengthSubDotExtend = mailLength - 1 - MINIMUM_MAIL_EXTEND_NAME_LENGTH;
        // The '@' must not be first, must leave at least four characters after it, and the last
        // dot must come at or after it with at least two characters following.
        if (atPos > 0 && atPos <= lengthSubDotMailtype && dotPos >= atPos && dotPos <= lengthSubDotExtend) {
            return true;
        } else {
            return false;
        }
    }

    private void showBrowser(final String link) {
        final Application app = Application.getCurrent();
        // Hands the URL to the platform; the click handlers only reach this for features whose URL
        // was non-empty when the list was built.
        app.openURL(link);
    }

    private void showEmail(final String email) {
        final Email mail = new Email();
        mail.setTo(email);
        // Body, subject, cc and bcc are each set to a single space, so the composer opens with
        // only the recipient filled in.
        mail.setBody(" ");
        mail.setSubject(" ");
        mail.setCc(" ");
        mail.setBcc(" ");
        EmailManager.getDefault().send(mail);

    }

    private enum ViewType {
        HEADER, ROW
    }

    private void showSpecificScreen(final boolean isCorpsString, final String... cellsContent) {

        // Stays empty only if the branches below do not assign it; both branches do.
        String text = "";
        final int id = house.getId();

        // In list mode every argument becomes one entry of the HTML wrapper. Example: INFORMATIONS
        // passes info and contact, giving two entries.
        if (!isCorpsString) {
            final Vector<String> cellsList = new Vector<String>();
            for (int i = 0; i < cellsContent.length; i++) {
                cellsList.addElement(cellsContent[i]);
            }
            text = HTMLUtils.wrapHTMLContent(cellsList, null);
        } else {
            // In text mode only the first argument is used, and any further arguments are ignored.
            text = cellsContent[0];
        }

        // Title, text and id travel to HouseSpecificDetailScreen through the shared param object,
        // whose title the click handler set just before.
        this.param.setParamForHouseSpecific(isCorpsString, text, id);
        controller.pushScreen(HouseSpecificDetailScreen.class, this.param.getScreenParams());
    }

    @Override
    public boolean isInfoButtonAvailable() {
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
    public boolean isNavigateButtonAvailable() {
        return true;
    }

}

package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.WebView;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.ui.sheet.ModalBottomSheet;
import com.evradex.util.DeviceInfo;
import com.evradex.util.Log;
import com.evradex.util.ScreenUtil;
import com.evradex.util.StringUtils;
import com.evradex.util.WebViewUtil;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetFoodTrucks;
import fr.raltafen.crousmobile.service.query.GetRestaurants;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.RestaurantDetailsItem;
import fr.raltafen.crousmobile.ui.list.SimpleImageAndTextItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.view.RestoRequestListener;
import fr.raltafen.crousmobile.ui.view.nav2.CrousNavBar2;
import fr.raltafen.crousmobile.utils.DateUtils;
import fr.raltafen.crousmobile.utils.HTMLUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Vector;

/**
 * The detail screen of My Restaurants theme.
 * <p1>
 * Displays the detailed information of a list of restaurants whose initial is
 * shown by selecting a restaurant clicked in the {@link RestoListScreen}.
 * </p1>
 */
public class RestoDetailScreen extends AbstractScreen implements ItemClickedListener, RestoRequestListener {

    // String used to set the title of the request section
    public static final String RESTO_TITLE_REQUEST = ResManager.getString(R.string.RESTO_TITLE_REQUEST);
    // Contain a generic message used for the request section
    public static final String RESTO_MESSAGE_REQUEST = ResManager.getString(R.string.RESTO_MESSAGE_REQUEST);
    // Recipient of the request mail
    public static final String RESTO_EMAIL_REQUEST_ADDRESS = ResManager.getString(R.string.RESTO_EMAIL_REQUEST_ADDRESS);
    // Width of the RestoListing part
    private static final int GRID_VIEW_WIDTH = Dim.SCREEN_WIDTH / 3;
    // Vector of the restaurants
    private Vector restos = new Vector();
    // Selected restaurant
    private Restaurant restaurant;
    /**
     * Built in createRestoDetail and used by changeResto, so the content must be created before a
     * restaurant is selected.
     */
    private RestaurantDetailsItem detailItem;
    private SimpleTypeAdapter adpater;
    private CrousGridView gridView;
    /**
     * Built in getNavBarRightItem. changeResto updates its visibility, so that method must have
     * run before the first restaurant is selected.
     */
    private ImageLabel moreInfos;

    /**
     * Specifies text colour in the status bar of this screen in the navigation bar of the device.
     * @return The colour of the text in the status bar.
     */
    protected CrousNavBar2.CrousNavBar2Theme getNavBarTheme() {
        // Getting the theme also switches the system status bar to its light theme, so this call
        // has a side effect.
        ScreenUtil.forceStatusBarLightTheme();
        return CrousNavBar2.CrousNavBar2Theme.WHITE;
    }

    /**
     * Updates the screen title to the selected restaurant title when the screen resumes.
     */
    protected void onResume() {
        super.onResume();
        if (restaurant != null) {
            this.setScreenTitle(restaurant.getTitle());
        }
    }

    public ImageLabel getNavBarRightItem() {
        moreInfos = new ImageLabel();
        moreInfos.setImage(ResManager.getImage(R.drawable.ic_infos));
        moreInfos.setSize(24, 24);
        // Hidden until a restaurant is selected. The modal it opens reads restaurant without a
        // null check.
        moreInfos.setVisible(!(restaurant == null));

        return moreInfos;
    }

    @Override
    public void onRightItemClicked() {
        // Reachable only while the icon is visible, that is, once restaurant is set.
        showModalInfos();
    }

    private void showModalInfos() {
        final ModalBottomSheet modal = new ModalBottomSheet();
        // Main layout
        final VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        // Handle Layout and label
        VerticalLayout handleLayout = new VerticalLayout();
        handleLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        handleLayout.setContentAlignment(Alignment.CENTER_HORIZONTAL);
        handleLayout.setPaddingTop(7);
        // Handle IMG
        ImageLabel handleLabel = new ImageLabel();
        handleLabel.setImage(ResManager.getImage(R.drawable.poigne_modal));
        handleLabel.setSize(40,4);
        handleLayout.addView(handleLabel);
        layout.addView(handleLayout);
        
        // Content layout
        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        
        // Header layout (for the close button and title)
        HorizontalLayout headerLayout = new HorizontalLayout();
        headerLayout.setPaddingLeft(44);
        headerLayout.setPaddingRight(20);
        headerLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        // Title label
        TextLabel titleLabel = new TextLabel();
        titleLabel.setTextColor(Colors.CROUS_RED);
        titleLabel.setPaddingTop(ScreenUtils.dpV(3.0));
        titleLabel.setPaddingBottom(ScreenUtils.dpV(3.0));
        titleLabel.setFont(Fonts.MONTSERRAT_ALTERNATE_SEMI_BOLD);
        titleLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        titleLabel.setContentAlignment(Alignment.CENTER);
        titleLabel.setText(ResManager.getString(R.string.infos_section_title)); // Infos
        titleLabel.setTextSize(16);
        headerLayout.addView(titleLabel);
        // Close button
        ImageLabel closeLabel = new ImageLabel();
        closeLabel.setLayoutAlignment(Alignment.RIGHT | Alignment.CENTER_VERTICAL);
        closeLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        closeLabel.setImage(ResManager.getImage(R.drawable.ic_close_red));
        closeLabel.setSize(24, 24);
        closeLabel.setClickListener(new ClickListener() {
            public void onClick(View clickedView) {
                modal.close(); // Close the modal
            }
        });
        headerLayout.addView(closeLabel);
        contentLayout.addView(headerLayout);
        
        // Divider label
        VerticalLayout dividerLayout = new VerticalLayout();
        dividerLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        dividerLayout.setHeight(1);
        dividerLayout.setBackgroundColor(Colors.SILVER);
        contentLayout.addView(dividerLayout);
        
        // Infos (info canteen + contact details)
        WebView infosView = new WebView();
        infosView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        infosView.setPaddingLeft(ScreenUtils.dpH(4));
        infosView.setPaddingRight(ScreenUtils.dpH(4));
        infosView.setBackgroundColor(Color.WHITE);
        infosView.setZoomEnabled(false);
        infosView.setVerticalScroll(true);
        infosView.setHorizontalScroll(false);
        infosView.setReadOnly(true);
        // The HTML is built from the selected restaurant and the web view's width.
        infosView.loadHTML(getInfosContent(infosView), "text/html", WebViewUtil.getBundleBaseUrl());
        contentLayout.addView(infosView);

        layout.addView(contentLayout); // Add the content to the Main Layout
        
        // Actions layout
        VerticalLayout actionsLayout = new VerticalLayout();
        actionsLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        actionsLayout.setPaddingLeft(ScreenUtils.dpH(4));
        actionsLayout.setPaddingBottom(ScreenUtils.dpV(4.0));
        actionsLayout.setPaddingTop(ScreenUtils.dpV(3.0));
        actionsLayout.setPaddingRight(ScreenUtils.dpH(4));
        
        ImageLabel mapLabel = new ImageLabel();
        mapLabel.setMarginBottom(ScreenUtils.dpV(1.0));
        mapLabel.setClickListener(new ClickListener() {
            public void onClick(View clickedView) {
                // Close the sheet before pushing the map screen so it does not stay over the next
                // screen.
                modal.close();
                seeOnMap(restaurant);
            }
        });
        mapLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        mapLabel.setImage(ResManager.getImage(R.drawable.cta_voir_carte));
        actionsLayout.addView(mapLabel);

        ImageLabel itineraryLabel = new ImageLabel();
        // This action leaves the sheet open while the external maps app handles directions.
        itineraryLabel.setClickListener(new ClickListener() {
            @Override
            public void onClick(View clickedView) { openItinary(restaurant); }
        });
        itineraryLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        itineraryLabel.setImage(ResManager.getImage(R.drawable.cta_ouvrir));
        actionsLayout.addView(itineraryLabel);
        
        layout.addView(actionsLayout);
        
        modal.setContent(layout);
        // The sheet is 80 vertical dp units high.
        modal.setHeight(ScreenUtils.dpV(80.0));
        controller.showBottomSheet(modal);
    }

    /**
     * Builds the info HTML with the info block first, then the contact block. A missing or empty
     * block is logged and left out. If both are missing, an empty vector is still wrapped.
     * restaurant must not be null.
     */
    private String getInfosContent(WebView webview) {
        Vector contents = new Vector();
        String info = this.restaurant.getInfo();
        if(StringUtils.isNullOrEmpty(info)) {
            Log.error("Restaurant : " + this.restaurant.getTitle() + " has no infos!");
        } else {
            contents.addElement(info);
        }

        String contact = this.restaurant.getContact();
        if(StringUtils.isNullOrEmpty(contact)) {
            Log.error("Restaurant : " + this.restaurant.getTitle() + " has no contact!");
        } else {
            contents.addElement(contact);
        }

        // Concatenating with "" turns the int width into the string the wrapper expects.
        return HTMLUtils.wrapHTMLContent(contents, null, HTMLUtils.DEFAULT_TEXT_COLOR,
                HTMLUtils.DEFAULT_TEXT_SIZE, "" + webview.getWidth());
    }


    /**
     * Both events are needed because onContentResponse handles restaurants and food trucks through
     * the same path.
     */
    protected void doRegisterEvents() {
        registerEvent("GetRestaurantsResponse");
        registerEvent("GetFoodTrucksResponse");
    }

    /**
     * Loads restaurant and food truck data.
     */
    protected void loadData() {
        // Queries only while nothing is kept. Once a response has filled restos, reloading does
        // not query again. The cache-only flag from the screen parameters applies to both queries.
        if(restos.isEmpty()) {
            GetRestaurants getRestoRequest = new GetRestaurants(new AppParam(getScreenParams()).getRegion().getId());
            GetFoodTrucks getFoodTrucksRequests = new GetFoodTrucks();
            if(new AppParam(this.getScreenParams()).isCacheOnly()) {
                getRestoRequest.setCacheOnly();
                getFoodTrucksRequests.setCacheOnly();
            }
            postQuery(getRestoRequest);
            postQuery(getFoodTrucksRequests);
        }
    }

    /**
     * Shows the loading dialog while no restaurant is loaded.
     */
    protected boolean shouldShowLoadingDialog() {
        return this.restos.isEmpty();
    }

    /**
     * Listens for response on a request.
     */
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);
        // Each response is sorted by distance before selection, so the index found later refers to
        // the sorted order. A response that is not a Vector would fail the cast.
        if(response.hasType("GetRestaurantsResponse") || response.hasType("GetFoodTrucksResponse")) {
            this.onDataLoaded();
            this.onRestaurantReceived(DistanceUtils.sortByDistance((Vector) response.getValue()));
            return;
        }
    }

    /**
     * Listens for response on a restaurant request.
     * @param restaurants Vector of restaurants.
     */
    protected void onRestaurantReceived(Vector restaurants) {
        // Only the first response that contains the requested id is kept. Later responses, such as
        // food trucks arriving after restaurants, are ignored.
        if(restos.isEmpty()) {
            AppParam args = new AppParam(this.getScreenParams());
            int current_restoId = args.getModelId();
            int index = -1;
            // Retrieving the restaurants
            for (int i = 0; i < restaurants.size(); i++) {
                ModelObject resto = (ModelObject) restaurants.elementAt(i);
                restos.addElement(resto);
                // If the id appears more than once, the last match wins.
                if (resto.getId() == current_restoId) {
                    index = i; // Retrieve the index of the selected restaurant from the vector
                }
            }
            if (index != -1) {
                changeResto(index);
            } else {
                // The requested id is not in this response. Clearing the list lets the next
                // response try again and keeps the loading dialog up.
                restos.removeAllElements();
            }
        }
    }

    /**
     * Creates the Ui of the screen's content.
     * @return View of the layout with de restaurant details
     */
    @Override
    protected View createContent() {
        HorizontalLayout mainLayout = new HorizontalLayout();
        mainLayout.setBackgroundColor(Color.WHITE);
        mainLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        View restosLayoutView = createRestoListLayout();
        mainLayout.addView(restosLayoutView);

        View createView = createRestoDetail();
        mainLayout.addView(createView);

        return mainLayout;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in createRestoDetail.
        detailItem.unregister();
    }

    /**
     * Creates the list of restaurants on the left screen.
     */
    private View createRestoListLayout() {
        gridView = new CrousGridView();
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchVerticalMode(StretchMode.FILL);
        gridView.setWidth(GRID_VIEW_WIDTH);
        gridView.setPaddingLeft(8);
        gridView.setPaddingRight(8);
        gridView.setSeparatorVisible(false);
        gridView.setListIndicatorVisible(false);
        gridView.setHorizontalSpacing(8);
        gridView.setVerticalSpacing(8);
        gridView.setNumColumns(1);
        gridView.setItemClickedListener(this);
        // The side list is shown only on tablets. On phones it is hidden but still bound to
        // restos, so changeResto skips its selection updates there.
        if (DeviceInfo.isTablet()) {
            gridView.setVisible(true);
        } else {
            gridView.setVisible(false);
        }
        // The adapter is given the same restos vector that onRestaurantReceived fills.
        adpater = new SimpleTypeAdapter(getItemBuilder(), restos);
        gridView.setListAdapter(adpater);
        gridView.setItemTypeAdapter(adpater);
        return gridView;
    }

    private ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            public Item buildItem() {
              // Rows are half the height of the standard image row.
              return new SimpleImageAndTextItem(Dim.ItemWithImage.ROW_HEIGHT / 2);
            }
          };
    }

    @Override
    public void onItemClicked(int index, View itemView) {
        // Grid positions match restos indices because the adapter is built on that vector.
        changeResto(index);
    }

    /**
     * Creates the view of the detailed restaurant on the right.
     */
    private View createRestoDetail() {
        FrameLayout detailLayout = new FrameLayout();
        detailLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        detailLayout.setBackgroundColor(Color.WHITE);

        detailItem = new RestaurantDetailsItem(getRegion().getId(), this);
        View createCellUI = detailItem.getUI();
        detailItem.register();
        detailLayout.addView(createCellUI);

        return detailLayout;
    }

    private void changeResto(int index) {
        // The element at index must be a Restaurant, otherwise this cast throws.
        restaurant = (Restaurant) restos.get(index);
        this.setScreenTitle(restaurant.getTitle());
        this.checkFavouriteState();
        if (DeviceInfo.isTablet()) {
            adpater.setSelectedIndex(index);
            gridView.notifyDataChanged();
            gridView.scrollToPosition(index);
        }
        detailItem.updateUI(restaurant, 0, false);
        moreInfos.setVisible(!(restaurant == null));
        // Sharing is offered only when the restaurant has a non-empty short URL.
        this.setShareButtonAvailable(!StringUtils.isNullOrEmpty(getShareLink()));

    }

    /**
     * Returns the currently displayed restaurant.
     * @return The restaurant to display.
     */
    private Restaurant getCurrentResto() {
        return restaurant;
    }

    /**
     * Listens for an error while requesting data.
     */
    @Override
    protected void onContentError(ContentError error) {
        // Only errors of the base ContentError type that come from a menus query are swallowed.
        // Every other error goes to the default handling. The source is cast to AbstractQuery only
        // when the type matches.
        if(!error.getType().equals(ContentError.TYPE)
                || !((AbstractQuery)error.getSource()).getContentResponseType().equals("GetMenusResponse"))
            super.onContentError(error);
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.RESTO);
    }

    /**
     * Returns the definition of the favourite item corresponding to the restaurant displayed on this screen.
     * If there isn't one, we return null (we do not have any data to set it up).
     * @return The Favourite object used to display the restaurant corresponding to the screen.
     */
    @Override
    public Favourite getScreenFavourite() {
        // Returns null until a restaurant is loaded. Once restos is non-empty, changeResto has
        // already set the current restaurant.
        Favourite favourite = null;
        if(!this.restos.isEmpty()) {
            favourite = super.getScreenFavourite();
            favourite.setModelId(getCurrentResto().getId());
        }
        return favourite;
    }

    @Override
    protected String getFavoriteIcon() {
        // Requires a selected restaurant.
        return getCurrentResto().getThumbnailUrl();
    }

    @Override
    protected String getFavouriteTitle() {
        // Falls back to the generic section title before any restaurant is loaded.
        if(this.restos.isEmpty()) {
            return ResManager.getString(R.string.RESTO);
        } else {
            return getCurrentResto().getTitle();
        }
    }

    @Override
    protected String getFavoriteSubTitle() {
        return ResManager.getString(R.string.RESTO);
    }

    // ---------- Shared Actions ---------- //

    @Override
    public String getShareLink() {
        // Requires a selected restaurant.
        return this.restaurant.getSharingShortUrl();
    }

    @Override
    public String getShareText() {
        return ResManager.getString(R.string.SHARE_RESTO) + this.restaurant.getTitle();
    }

    // ---------- Request ---------- //

    /**
     * Creates and sends the request (if the device is able to send emails).
     * @param message User message of the email
     */
    public void onSendMail(String message) {
        String regionName = new AppParam(getScreenParams()).getRegion().getName();

        // The subject fills only {0} and {1}. The body also fills {2} with today's date.
        Email mail = new Email();
        //Mail receiver
        mail.setTo(RESTO_EMAIL_REQUEST_ADDRESS)
                //Title
                .setSubject(createEmailContent(RESTO_TITLE_REQUEST, message, regionName, false))
                //Message
                .setBody(createEmailContent(RESTO_MESSAGE_REQUEST, message, regionName, true));

        //We prepare the CC and the CCI in void places
        mail.setBcc("").setCc("");

        // Without an email client, the user sees a toast instead of the chooser.
        if(EmailManager.isEmailAvailable()) {
            EmailManager.getDefault().setActionChooserTitle(ResManager.getString(R.string.EMAIL_CHOOSING_TITLE));
            EmailManager.getDefault().send(mail);

        } else {
            showToastMessage(ResManager.getString(R.string.EMAIL_CONTENT_ERROR));
        }
    }

    /**
     * Builds the content from a template.
     * <p1>
     * Replaces {0} with the message, {1} with the region name and, if requested,
     * {2} with today's date.
     * </p1>
     * @param template Template containing the placeholders.
     * @param message User message of the request.
     * @param regionName Name of the region selected by the user.
     * @param date Whether {2} is replaced with today's date.
     * @return The filled-in content.
     */
    private String createEmailContent(String template, String message, String regionName, boolean date) {
        String content = com.evradex.util.StringUtils.replace(template, "{0}", message);
        content = com.evradex.util.StringUtils.replace(content, "{1}", regionName);
        // {2} is left in place when date is false.
        if (date == true) {
            content = com.evradex.util.StringUtils.replace(content, "{2}", DateUtils.getDateOfToDay());
        } 
        return content;
    }

    // ---------- Others ---------- //

    @Override
    public void goToInfos(Restaurant restaurant) {
        AppParam params = new AppParam(getScreenParams());
        params.setModel(restaurant, restaurant.getType());
        pushScreen(RestoMoreDetailScreen.class, params);
    }

    @Override
    public void seeOnMap(Restaurant restaurant) {
        AppParam params = new AppParam(getScreenParams());
        params.setLocalizable(restaurant);
        pushScreen(MapScreen.class, params);
    }

    public void openItinary(Restaurant resto) {
        try {
            // Any failure to open the external maps app is logged and not rethrown.
            MapDirectionRequest.openMapsForDirection(new Location(resto.getLatitude(), resto.getLongitude()),  resto.getTitle());
        } catch (final Exception ex) {
            Log.error("AbstractDetailScreen.onNavigationButtonClicked:", ex);
        }
    }

    @Override
    protected String getFavouriteType() {
        // Must match the type used by RestoListScreen so favourites from both screens refer to the
        // same kind of entry.
        return "DETAIL_RESTAURANTS";
    }

    @Override
    public boolean isProximityButtonAvailable() {
        return false;
    }

    @Override
    public boolean isShareButtonsAvailable() {
        return true;
    }

    @Override
    public boolean isNotifButtonAvailable() {
        return true;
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
}

/*
 * Shows one restaurant as a list item: a strip with open or closed state and distance, a
 * thumbnail, a horizontal week calendar of menus, the selected day's menu, and a message area for
 * loading or failure. updateUI binds a Restaurant, and if it carries no menus a tagged GetMenus
 * query is posted along with a safety Timer. The answer comes back through the event bus as a
 * GetMenusResponse or a ContentError, matched to this restaurant by id. Either handler cancels the
 * Timer; if neither arrives in time, the Timer's task shows the error text. register must run for
 * answers to arrive, and unregister cancels the pending queries and the timer.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.content.ContentError;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.content.network.NetworkResponse;
import com.evradex.event.ErrorEvent;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.HorizontalListView;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ScrollView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.WaitView;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetMenus;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.view.HyperText;
import fr.raltafen.crousmobile.ui.view.MenuView;
import fr.raltafen.crousmobile.ui.view.RestoRequestListener;
import fr.raltafen.crousmobile.utils.DateUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class RestaurantDetailsItem extends Item implements EventReceiver, CalendarListener, ClickListener {

    /**
     * Suffixed with the restaurant id when set on a query, so unregister can cancel only this
     * restaurant's pending menu requests.
     */
    private static final String RESTO_DETAIL_REQUEST_TAG = "RestoDetailScreenRequest";
    /**
     * Milliseconds the Timer in getMenusForRestaurant waits before showing the error message,
     * unless a menu answer or error cancels it first.
     */
    private static final int SAFETY_TIMEOUT = 5000;
    /**
     * HTTP status that turns a menu query error into the not-communicated message with its mail
     * request link, instead of the generic error.
     */
    private static final int CODE_404_NOT_FOUND = 404;

    /**
     * updateMessageLayout compares its argument to these strings with equals to decide whether the
     * spinner and mail link show, so callers must pass these constants.
     */
    private static final String LOADING_MESSAGE = ResManager.getString(R.string.LOADING);
    private static final String NOT_COMMUNICATED_MESSAGE = ResManager.getString(R.string.NOT_COMMUNICATED);
    private static final String ERROR_MESSAGE = ResManager.getString(R.string.ERROR_TITLE);
    private static final String SEND_REQUEST_TEXT = ResManager.getString(R.string.SEND_REQUEST_TEXT);

    private static final int CALENDAR_MENU_AVAILABLE_TEXT_LINE = 1;

    /**
     * Height handed to each CalendarItem: image height halved on tablets, quartered elsewhere; an
     * IMAGE_HEIGHT of 200 gives 100 or 50.
     */
    private static final int MENU_BUTTON_HEIGHT = Dim.ItemRestoDetail.IMAGE_HEIGHT / (DeviceInfo.isTablet() ? 2 : 4);

    //Resize values
    private static final int RESTO_HEIGHT = Math.min(Display.getHeightDP(), Display.getWidthDP());
    /**
     * Fixed heights used only on tablets, from the shorter screen side: with a shorter side of 768
     * dp the detail strip is 128 and the calendar block 96.
     */
    private static final int RESTO_DETAIL_ITEM_HEIGHT = RESTO_HEIGHT / 6;
    private static final int RESTO_CALENDAR_ITEM_HEIGHT = RESTO_HEIGHT / 8;

    /**
     * Set by updateUI; the handlers and unregister dereference it, so they assume updateUI has
     * already run.
     */
    private Restaurant restaurant;
    private ScrollView contentView;
    private ImageUrlLabel thumb;

    /**
     * Region sent together with the restaurant id in every GetMenus query.
     */
    private int regionId;
    private boolean loadResize;

    private TextLabel menuTitle;
    private MenuView menuView;

    private SimpleTypeAdapter calendarAdpater;
    private HorizontalListView calendarContent;

    private WaitView waitView;
    private TextLabel messageLabel;
    private HyperText mailRequestLabel;

    private HorizontalLayout distanceLayout;
    private TextLabel distanceLabel;

    private HorizontalLayout openLayout;
    private TextLabel openLabel;
    private ImageLabel openImage;

    private VerticalLayout messageLayout;
    private VerticalLayout menuLayout;
    private VerticalLayout calendarLayout;

    private RestoRequestListener listener;
    /**
     * Safety Timer for the pending menu query; the same object is stored on the query so the
     * response and error handlers can fetch and cancel it from there.
     */
    private Timer timeout;

    public RestaurantDetailsItem(int id, RestoRequestListener l) {
        super();
        regionId = id;
        listener = l;
    }

    /**
     * Menu responses and content errors arrive through the bus. Other items may receive the same
     * events, so the handlers filter by restaurant id.
     */
    public void register() {
        Application app = Application.getCurrent();
        // This string must match the type checked in onReceiveEvent and the response type compared
        // in onReceiveError.
        app.getEventBus().register("GetMenusResponse", this);
        app.getEventBus().register(ContentError.TYPE, this);
    }

    public void unregister() {
        Application app = Application.getCurrent();
        app.getEventBus().unregister(this);
        // Needs a bound restaurant; the tag matches the one set in getMenusForRestaurant.
        CrousMobile.getManager().cancelAll(RESTO_DETAIL_REQUEST_TAG + restaurant.getId());
        // Stops the safety task so it cannot show an error on an item that no longer listens.
        if (timeout != null) {
            timeout.cancel();
            timeout = null;
        }
    }

    @Override
    public View getUI() {

        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        layout.setBackgroundColor(Color.WHITE);

        contentView = new ScrollView();
        contentView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        VerticalLayout content = new VerticalLayout();
        // Added top to bottom in screen order; the message layout starts hidden and takes the
        // place of the calendar and menu while loading or on failure.
        content.addView(getOpenDistanceLayout());
        content.addView(getRestaurantDetails());
        content.addView(getCalendarMenu());
        content.addView(getRestaurantMenu());
        content.addView(getMessageLayout());
        contentView.setContent(content);
        layout.addView(contentView);
        layout.setTag(this);

        return layout;
    }

    private View getRestaurantDetails() {
        HorizontalLayout layout = new HorizontalLayout();
        // On tablets the strip gets the fixed RESTO_DETAIL_ITEM_HEIGHT; on phones it wraps the
        // thumbnail's own height.
        if (DeviceInfo.isTablet()) {
            layout.setStretchHorizontalMode(StretchMode.FILL);
            layout.setHeight(RESTO_DETAIL_ITEM_HEIGHT);
        } else {
            layout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        }
        layout.setContentAlignment(Alignment.LEFT | Alignment.TOP);
        layout.setBackgroundColor(Color.DARK_GRAY);

        // Default and error images are both the empty icon, so a missing or broken URL shows the
        // same placeholder.
        thumb = new ImageUrlLabel();
        thumb.setBorderColor(Color.WHITE);
        thumb.setHeight(ScreenUtils.dpV(25));
        thumb.setStretchHorizontalMode(StretchMode.FILL);
        thumb.setImageScaleType(3);
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);
        layout.addView(thumb);
        return layout;
    }

    private View getRestaurantMenu() {
        // Hidden by updateMessageLayout and shown again by onReceivedMenus once a menu index is
        // found.
        menuLayout = new VerticalLayout();
        menuLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        menuLayout.setPaddingTop(Dim.ItemRestoDetail.PADDING);
        menuLayout.setPaddingBottom(Dim.ItemRestoDetail.PADDING);

        // setDataForMenu hides this title each time a menu is shown.
        menuTitle = new TextLabel();
        menuTitle.setStretchHorizontalMode(StretchMode.FILL);
        menuTitle.setContentAlignment(Alignment.CENTER_HORIZONTAL);
        menuTitle.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        menuTitle.setTextColor(Colors.DARK_GREY);
        menuLayout.addView(menuTitle);

        menuView = new MenuView();
        menuView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        menuLayout.addView(menuView);

        return menuLayout;
    }

    private View getCalendarMenu() {

        calendarLayout = new VerticalLayout();
        if (DeviceInfo.isTablet()) {
            calendarLayout.setStretchHorizontalMode(StretchMode.FILL);
            calendarLayout.setHeight(RESTO_CALENDAR_ITEM_HEIGHT);
        } else {
            calendarLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        }
        calendarLayout.setBackgroundColor(Color.WHITE);

        TextLabel title = new TextLabel();
        title.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        // Tablets get a third of the usual padding below the title, phones the full padding.
        title.setMarginBottom(Dim.ItemRestoDetail.PADDING / (DeviceInfo.isTablet() ? 3 : 1));
        title.setLines(CALENDAR_MENU_AVAILABLE_TEXT_LINE);
        title.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
        title.setTextColor(Colors.CROUS_TITLE_BLACK);
        title.setText(R.string.MENU_OF_WEEK);
        title.setTextSize(16);
        title.setPaddingTop(ScreenUtils.dpV(3));
        title.setPaddingBottom(ScreenUtils.dpV(3));
        title.setContentAlignment(Alignment.CENTER_HORIZONTAL);
        title.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);
        calendarLayout.addView(title);

        // One adapter serves as both list and item-type adapter; each CalendarItem it builds gets
        // this item as its CalendarListener, so taps on a day arrive in onMenuClicked.
        calendarAdpater = new SimpleTypeAdapter(getItemBuilder());

        calendarContent = new HorizontalListView();
        calendarContent.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        calendarContent.setBackgroundColor(Color.TRANSPARENT);
        calendarContent.setHeight(CalendarItem.HEIGHT);
        calendarContent.setListAdapter(calendarAdpater);
        calendarContent.setItemTypeAdapter(calendarAdpater);
        calendarLayout.addView(calendarContent);

        VerticalLayout separator = new VerticalLayout();
        separator.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        separator.setHeight(1);
        separator.setBackgroundColor(Colors.SILVER);
        calendarLayout.addView(separator);

        return calendarLayout;
    }

    private ItemBuilder getItemBuilder() {
        return new ItemBuilder() {

            @Override
            public Item buildItem() {
                return new CalendarItem(RestaurantDetailsItem.this, MENU_BUTTON_HEIGHT);
            }
        };

    }

    private View getMessageLayout() {

        messageLayout = new VerticalLayout();
        messageLayout.setStretchHorizontalMode(StretchMode.FILL);
        // Half the screen tall with centred content, holding the spinner, the text and the mail
        // link.
        messageLayout.setHeight(Dim.SCREEN_HEIGHT / 2);
        messageLayout.setContentAlignment(Alignment.CENTER);

        waitView = new WaitView();
        waitView.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        messageLayout.addView(waitView);

        messageLabel = new TextLabel(LOADING_MESSAGE);
        messageLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        messageLabel.setContentAlignment(Alignment.CENTER);
        messageLabel.setTextColor(Colors.DARK_GREY);
        messageLabel.setMarginTop(2);
        messageLabel.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        messageLayout.addView(messageLabel);
        // Shown only with the not-communicated message; its clicks go to onClick.
        mailRequestLabel = new HyperText(SEND_REQUEST_TEXT);
        mailRequestLabel.setVisible(false);
        mailRequestLabel.setClickListener(this);
        messageLayout.addView(mailRequestLabel);

        // Starts hidden; only updateMessageLayout makes it visible.
        messageLayout.setVisible(false);

        return messageLayout;
    }

    private void updateMessageLayout(final String message) {
        // Posted to the UI thread because the safety Timer calls this from its own background
        // thread.
        messageLayout.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Spinner only while loading and mail link only with the not-communicated text;
                // with the error text both are hidden.
                waitView.setVisible(LOADING_MESSAGE.equals(message));
                mailRequestLabel.setVisible(NOT_COMMUNICATED_MESSAGE.equals(message));
                messageLabel.setText(message);
                messageLayout.setVisible(true);
                menuLayout.setVisible(false);
                calendarLayout.setVisible(false);
                // Scrolling is off while the message replaces the content; onReceivedMenus turns
                // it back on.
                contentView.setVerticalScroll(false);
            }
        });
    }

    /**
     * Returns the index of the menu whose date equals today's lunch date string, else the last
     * index: five menus with no match give 4, and an empty list gives -1, which onReceivedMenus
     * treats as nothing to show.
     */
    private int findTodayMenuIndex() {
        String todayDate = getNextDate();
        int i = restaurant.getMenus().size() - 1;
        for (int index = 0; index < restaurant.getMenus().size(); index++) {
            if (todayDate.equals(((Menu) restaurant.getMenus().elementAt(index)).getDate())) {
                i = index;
                break;
            }
        }
        return i;

    }

    /**
     * Today's lunch time from DateUtils, formatted as the short date string that Menu.getDate is
     * compared with.
     */
    private String getNextDate() {
        return DateUtils.longToShortDate(DateUtils.getTimeForLunch(Calendar.getInstance()).getTime());
    }

    @Override
    public void onReceiveEvent(Event event) {
        // The event source is the posted GetMenus query, so its restaurant id tells whether this
        // item asked for it.
        if (event.hasType("GetMenusResponse")) {
            GetMenus query = (GetMenus) event.getSource();
            int restaurantId = query.getRestaurantId();
            if (restaurant.getId() == restaurantId) {
                // Takes the Timer from the query and cancels it so the safety task cannot replace
                // the menus with the error message.
                timeout = query.getTimeout();
                if (timeout != null) {
                    timeout.cancel();
                    timeout = null;
                }
                // timeout is null at this point, so this detaches the Timer from the query as
                // well.
                query.setTimeout(timeout);
                Vector models = (Vector) event.getValue();
                onReceivedMenus(models);
            }
        } else if (event.isContentErrorEvent()) {
            onReceiveError((ErrorEvent) event);
        }
    }

    protected void onReceiveError(ErrorEvent event) {
        String eventType = event.getType();
        if (eventType.equals(ContentError.TYPE)) {
            AbstractQuery query = (AbstractQuery) event.getSource();
            ContentError error = (ContentError) event;
            String responseType = query.getContentResponseType();
            // Only errors from menu queries for this restaurant are handled; errors from other
            // queries are ignored.
            if (responseType.equals("GetMenusResponse")) {
                GetMenus menusQuery = (GetMenus) query;
                int restaurantId = menusQuery.getRestaurantId();
                if (restaurant.getId() == restaurantId) {
                    // For a no-connection error the response is not read and stays null, so the
                    // generic error shows; only an actual 404 status selects the not-communicated
                    // message and its mail link.
                    NetworkResponse response = !error.isNoConnectionError() ? error.getNetworkResponse() : null;
                    final boolean isNotAvailable = response != null && response.getStatusCode() == CODE_404_NOT_FOUND;
                    // Same Timer cancel-and-detach as in onReceiveEvent.
                    timeout = menusQuery.getTimeout();
                    if (timeout != null) {
                        timeout.cancel();
                        timeout = null;
                    }
                    menusQuery.setTimeout(timeout);
                    updateMessageLayout(isNotAvailable ? NOT_COMMUNICATED_MESSAGE : ERROR_MESSAGE);
                }
            }
        }
    }

    private View getOpenDistanceLayout() {
        final HorizontalLayout layout = new HorizontalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        layout.setPaddingTop(ScreenUtils.dpV(2));
        layout.setPaddingBottom(ScreenUtils.dpV(2));
        layout.setPaddingLeft(ScreenUtils.dpH(4));
        layout.setPaddingRight(ScreenUtils.dpH(4));
        layout.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);

        openLayout = new HorizontalLayout();
        openImage = new ImageLabel();
        openImage.setSize(24, 24);
        openLayout.addView(openImage);
        openLabel = new TextLabel();
        openLabel.setTextColor(Colors.CROUS_SUBTITLE_GREY);
        openLabel.setPaddingLeft(8);
        openLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
        openLabel.setTextSize(12);
        openLayout.addView(openLabel);

        layout.addView(openLayout);

        // Empty filler with FILL width between the open indicator and the distance group, taking
        // the free width so the distance sits at the right end.
        FrameLayout transparentContainer = new FrameLayout();
        transparentContainer.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        layout.addView(transparentContainer);

        distanceLayout = new HorizontalLayout();

        distanceLabel = new TextLabel();
        distanceLabel.setTextColor(Colors.CROUS_SUBTITLE_GREY);
        distanceLabel.setPaddingRight(8);
        distanceLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
        distanceLabel.setTextSize(12);
        distanceLayout.addView(distanceLabel);

        ImageLabel image = new ImageLabel();
        image.setImage(ResManager.getImage(R.drawable.ic_map));
        image.setSize(24, 24);
        distanceLayout.addView(image);
        layout.addView(distanceLayout);

        return layout;
    }

    @Override
    public void updateUI(Object model, int position, boolean isSelected) {
        restaurant = (Restaurant) model;
        // Items are rebound to other restaurants, so the URL is cleared and the placeholders reset
        // first; a restaurant with no thumbnail then shows the empty icon, not the previous image.
        thumb.setImageUrl(null, CrousMobile.getImageLoader());
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);
        if (!StringUtils.isNullOrEmpty(restaurant.getThumbnailUrl())) {
            thumb.setImageUrl(((ModelObject) model).getThumbnailUrl(), CrousMobile.getImageLoader());
        }

        // Menus already stored on the restaurant, for instance by an earlier onReceivedMenus, are
        // shown at once with no query; a null or empty list triggers a fetch.
        if (restaurant.getMenus() == null || restaurant.getMenus().isEmpty()) {
            getMenusForRestaurant();
        } else {
            onReceivedMenus(restaurant.getMenus());
        }
        loadResize = false;

        // The distance value is concatenated as is with the kilometre suffix string.
        distanceLabel.setText(restaurant.getDistanceTo() + ResManager.getString(R.string.KM));
        // openLayout is made visible in both branches; only the icon and text differ.
        if (restaurant.isOpen()) {
            openLayout.setVisible(true);
            openImage.setImage(ResManager.getImage(R.drawable.ic_open));
            openLabel.setText(ResManager.getString(R.string.is_open));
        } else {
            openLayout.setVisible(true);
            openImage.setImage(ResManager.getImage(R.drawable.ic_closed));
            openLabel.setText(ResManager.getString(R.string.is_close));
        }

    }

    private void getMenusForRestaurant() {
        // Loading message first, so the spinner replaces any earlier restaurant's menus while the
        // query runs.
        updateMessageLayout(LOADING_MESSAGE);
        GetMenus menusQuery = new GetMenus(regionId, restaurant.getId());
        menusQuery.setPriority(2);
        menusQuery.setTag(RESTO_DETAIL_REQUEST_TAG + restaurant.getId());
        // A timer left by the restaurant this item showed before must not fire on this one.
        if (timeout != null) {
            timeout.cancel();
        }
        timeout = new Timer();
        // The Timer goes on the query before posting, so the response or error handler can find
        // and cancel it through getTimeout.
        menusQuery.setTimeout(timeout);
        Application app = Application.getCurrent();
        app.getContentManager().postQuery(menusQuery);
        // If no handler cancels the Timer within SAFETY_TIMEOUT (5000 ms), this task logs and
        // shows the error message from the Timer's thread.
        timeout.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.error("RstoDetailScreen.getMenusForRestaurant() - safety timeout reached!!!");
                updateMessageLayout(ERROR_MESSAGE);
            }
        }, SAFETY_TIMEOUT);
    }

    private void onReceivedMenus(Vector models) {
        // Stored on the restaurant so a later updateUI with this same restaurant reuses them
        // instead of querying again.
        restaurant.setMenus(models);
        contentView.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // -1 only comes from an empty list; the not-communicated message then shows in
                // place of the calendar and menu.
                int todayIndex = findTodayMenuIndex();
                if (todayIndex < 0) {
                    updateMessageLayout(NOT_COMMUNICATED_MESSAGE);
                } else {
                    menuLayout.setVisible(true);
                    calendarLayout.setVisible(true);
                    messageLayout.setVisible(false);
                    contentView.setVerticalScroll(true);
                    // Shows today's menu, or the last one when no date matches, and then selects
                    // and scrolls the calendar to that same index so both agree.
                    setDataForMenu((Menu) restaurant.getMenus().elementAt(todayIndex));
                    calendarAdpater.setModels(restaurant.getMenus());
                    calendarAdpater.setSelectedIndex(todayIndex);
                    calendarContent.notifyDataChanged();
                    calendarContent.scrollToPosition(todayIndex);
                }
            }
        });
    }

    private void setDataForMenu(Menu model) {
        // The title is hidden on every call; MenuView draws the menu content.
        menuTitle.setVisible(false);
        menuView.updateUI(model);
    }

    @Override
    public void onClick(View view) {
        // mailRequestLabel is the only view shown registering this listener; a click from any
        // other view opens the restaurant's information through goToInfos.
        if (view.equals(mailRequestLabel)) {
            listener.onSendMail(restaurant.getTitle());
        } else {
            listener.goToInfos(restaurant);
        }
    }

    @Override
    public void onMenuClicked(Menu model, int position) {
        // Shows the tapped day's menu and moves the selection; unlike onReceivedMenus it does not
        // scroll the calendar.
        setDataForMenu(model);
        calendarAdpater.setSelectedIndex(position);
        calendarContent.notifyDataChanged();
    }

}

/*
 * Shows the current zone's restaurants as a list sorted by distance, with a text label in place of
 * the list when none come back. loadData posts the restaurant query only while no data is held and
 * shows a wait dialog. The matching response goes to onDataReceived, which sorts the vector,
 * switches list and label visibility, and installs a SimpleTypeAdapter that builds RestaurantItem
 * rows. Row callbacks look up the model by position in that same sorted vector, then open the menu
 * screen, the more-detail screen or map directions. The nav bar adds notification, change-region
 * and favourite items.
 */
package fr.raltafen.crousmobile.ui.screen.home;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.maps.MapRequestException;
import com.evradex.ui.Alignment;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.menu.Menu;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.query.GetRestaurants;
import fr.raltafen.crousmobile.ui.list.HousesItem;
import fr.raltafen.crousmobile.ui.list.RestaurantItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.ChangeRegionScreen;
import fr.raltafen.crousmobile.ui.screen.NotificationScreen;
import fr.raltafen.crousmobile.ui.screen.RestoDetailScreen;
import fr.raltafen.crousmobile.ui.screen.RestoMoreDetailScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenuItem;

import java.util.Vector;

@SuppressWarnings("unused")
public class StandaloneHomeScreen extends AbstractScreen {

	private TextLabel noDataTextView;
	private ListView listView;

	private NavBarMenuItem navChangeCrousButton;
	private NavBarMenuItem navNotificiationButton;

	/**
	 * Sorted model list: the adapter's rows and the positions handed to row listeners both index
	 * into this vector.
	 */
	private Vector data;
	private boolean isViewAlreadyAdded;
    private VerticalLayout content;

    public StandaloneHomeScreen() {
		// Starting with an empty vector makes the first loadData post the query.
		data = new Vector();
		isViewAlreadyAdded = false;
	}

    @Override
    protected View createContent() {
        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        mainLayout.setContentAlignment(Alignment.CENTER);

		// Hidden until onDataReceived finds an empty result.
		noDataTextView = new TextLabel(R.string.no_house_available);
		noDataTextView.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        noDataTextView.setVisible(false);

        listView = new ListView();
		listView.setTag(ListView.class.toString());
        listView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        listView.setBackgroundColor(Color.WHITE);
        listView.setListIndicatorVisible(false);
        listView.setSeparatorVisible(false);
        mainLayout.addView(listView);
        // Both views stay in the layout; onDataReceived makes exactly one of them visible.
        mainLayout.addView(noDataTextView);

        return mainLayout;
    }
	
	/**
	 * The element at index is cast to Localizable for its coordinates and title, then handed to
	 * the maps app. A null element is skipped, and both argument and map-request exceptions are
	 * swallowed, so a failure leaves the screen as it was.
	 */
	private void onDirectionButtonClicked(int index)
	{
		ModelObject currentItem = (ModelObject) getCurrentData().elementAt(index);
		if(currentItem != null){
			Localizable localizable = (Localizable) currentItem;
			
			try{
				MapDirectionRequest.openMapsForDirection(new Location(localizable.getLatitude(), localizable.getLongitude()), localizable.getTitle());
			} catch (IllegalArgumentException e){}
			catch (MapRequestException e){}
			
		}
	}
	
	private void launchNextScreen(NextScreen nextScreen, int index)
	{
		switch(nextScreen)
		{
		case info:
			launchScreen(RestoMoreDetailScreen.class, index);
			break;
		case itinerary:
			onDirectionButtonClicked(index);
			break;
		case menu :
			launchScreen(RestoDetailScreen.class, index);
			break;
		default:
			break;
		}
	}


    /**
     * Copies this screen's params, marks them cache-only and attaches the model at index before
     * pushing on the root controller. A target that reads these params as loadData does here will
     * then set its query to cache-only.
     */
    private void launchScreen(Class nextScreenClass, int index)
	{
		AppParam param = new AppParam(getScreenParams());
		param.setCacheOnly(true);
		ModelObject currentItem = (ModelObject) getCurrentData().elementAt(index);
		param.setModel(currentItem);

        controller.getRootController().pushScreen(nextScreenClass, param.getScreenParams());
	}

	/**
	 * Houses rows expose only itinerary and info, so this listener never reaches the menu case.
	 */
	private HousesItem.HousesItemListener getHouseItemListener()
	{
		return new HousesItem.HousesItemListener()
		{
			@Override
			public void onItineraryClicked(int position)
			{
				launchNextScreen(NextScreen.itinerary, position);
			}

			@Override
			public void onInfosClicked(int position)
			{
				launchNextScreen(NextScreen.info, position);
			}
		};
	}



    private RestaurantItem.RestaurantItemListener getRestoItemListener()
	{
		return new RestaurantItem.RestaurantItemListener()
		{
			@Override
			public void onMenuClicked(int position)
			{
				launchNextScreen(NextScreen.menu, position);
			}

			@Override
			public void onItineraryClicked(int position)
			{
				launchNextScreen(NextScreen.itinerary, position);
			}

			@Override
			public void onInfosClicked(int position)
			{
				launchNextScreen(NextScreen.info, position);
			}
		};
	}
	
	private ItemBuilder getItemBuilder()
	{
        // Width is read once per builder, that is once per onDataReceived, and shared by every
        // item it builds.
        final int width = Display.getWidth();
        return new ItemBuilder()
		{
			@Override
			public Item buildItem()
			{
				// Each item gets the restaurant listener, the display width and the current number
				// of restaurants.
				return new RestaurantItem(StandaloneHomeScreen.this.getRestoItemListener(), width, StandaloneHomeScreen.this.getCurrentData().size());
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		NotificationManager.getInstance().update();
	}

	@Override
	protected String getScreenTitle() {
		return ResManager.getString(R.string.RESTO);
	}

    protected ApiQuery getDataQuery() {
        // Keyed by the zone from the app params, not by the region used elsewhere.
        return new GetRestaurants(getAppParams().getZone().getId(), true);
    }

    protected Class getDetailScreenClass() {
        return RestoDetailScreen.class;
    }
	
	@Override
	protected final void loadData() {
		// Skips the query when data is already held, so returning to the screen reuses the
		// existing list instead of reloading.
		if(data == null || data.isEmpty())
		{
            ApiQuery query = getDataQuery();
			final AppParam params = new AppParam(getScreenParams());
			
			if(params.isCacheOnly())
			{
				query.setCacheOnly();
			}
			postQuery(query);

			showWaitDialog();	
		}
	}

    @Override
    protected boolean shouldShowLoadingDialog() {
        // The loading dialog is wanted only while no data is held.
        return data == null || data.isEmpty();
    }

	@Override
	protected void onContentResponse(ContentResponse response) {
		super.onContentResponse(response);

		if (response.hasType(getResponseEvent()))
		{
			// A payload that Vector.equals finds equal to the held data, element by element, does
			// not rebuild the list.
			if (data == null || !data.equals(response.getValue()))
			{
				onDataReceived((Vector) response.getValue());				
			}
		}
	}
	
	private void onDataReceived(Vector responseData){
		// Sorting happens before the adapter is built, so positions passed to listeners refer to
		// distance order.
		data = sortModelVector(responseData);
		
		if(data.isEmpty())
		{
			noDataTextView.setVisible(true);
			listView.setVisible(false);
		}
		else
		{
			noDataTextView.setVisible(false);
        	listView.setVisible(true);
		}

    	// A new adapter is installed on every delivery, even when the list is hidden for empty
    	// data.
    	listView.setListAdapter(new SimpleTypeAdapter(getItemBuilder(), data));

		onDataLoaded();
	}

    /**
     * Final, so the registered name always follows getResponseEvent, the same name
     * onContentResponse tests.
     */
    @Override
    protected final void doRegisterEvents() {
        registerEvent(getResponseEvent());
    }

	private Vector sortModelVector(Vector responseData){
		return DistanceUtils.sortByDistance(responseData);
	}
	
	private Vector getCurrentData(){
		return data;
	}

	@Override
	protected final void onMenuCreate(Menu menu)
	{
		super.onMenuCreate(menu);
		// The system menu is forwarded to the nav bar only when one exists.
		if (navBar != null) navBar.onMenuCreate(menu);	
	}

	@Override
	public void onNavMenuCreate(NavBarMenu menu)
	{
		// An invisible left action, added first, keeps a slot on the left of the nav bar.
		final NavBarMenuItem menuArrowItem = new NavBarMenuItem();
		menuArrowItem.setAsLeftAction();
		menuArrowItem.setVisible(false);

		menu.addItem(menuArrowItem);
		navNotificiationButton = createNavBarMenuItem(1, R.drawable.ic_icon_notification_black, R.string.NOTIFICATION);
		menu.addItem(navNotificiationButton);

        navChangeCrousButton = createNavBarMenuItem(2, R.drawable.icon_change_crous, R.string.CHANGE_CROUS);
		menu.addItem(navChangeCrousButton);

		navFavouriteButton = createNavBarMenuItem(4, R.drawable.icon_user, R.string.FAVOURITE);

		menu.addItem(navFavouriteButton);
	}
	
	@Override
	public void onNavMenuAction(final NavBarMenuItem item)
	{
		// Favourite goes to the superclass. Notification pushes on this screen's controller. Every
		// other item, which here is change-CROUS, pushes ChangeRegionScreen on the root
		// controller.
		if(item.equals(navFavouriteButton))
		{
			super.onNavMenuAction(item);
		}
		else if(item.equals(navNotificiationButton))
		{
			controller.pushScreen(NotificationScreen.class, getAppParams().getScreenParams());
		}
		else
		{
			controller.getRootController().pushScreen(ChangeRegionScreen.class, getAppParams().getScreenParams());
		}
	}

    /**
     * Paired with getDataQuery: the event registered and tested must match that query's response
     * type.
     */
    protected String getResponseEvent() {
        return "GetRestaurantsResponse";
    }

	@Override
	protected boolean hasToolbar() {
		return false;
	}

    @Override
    public boolean isShareButtonsAvailable() {
        return false;
    }

    private enum NextScreen
	{
		itinerary, info, menu
	}
}

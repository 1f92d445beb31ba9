/*
 * Shows restaurants, houses and food trucks for the current region, both as markers on a map and
 * as a list of three rows (one per service type) sorted by distance, with a ToggleLayout switching
 * between the two. loadData posts a query for each empty collection; each response replaces that
 * collection, adds its markers, re-sorts all three rows, refreshes the list and, once all rows
 * have items, asks the event bus for favourites. Favourite events then reset and re-mark
 * bookmarked cells. createContent must run before loadData or any response, since listView,
 * toggleLayout and the optional map are created there. When location is disabled by the user, the
 * content is hidden and a no-result view is shown instead.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.bidouille.NilUtils;
import com.evradex.content.ContentResponse;
import com.evradex.event.Event;
import com.evradex.graphics.Color;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;
import com.evradex.location.LocationManager;
import com.evradex.maps.listener.InfoWindowClickListener;
import com.evradex.maps.overlay.Marker;
import com.evradex.platform.GooglePlayServicesUtils;
import com.evradex.ui.AbsListView;
import com.evradex.ui.Alignment;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.RowHeightAdapter;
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
import fr.raltafen.crousmobile.service.query.GetHouses;
import fr.raltafen.crousmobile.service.query.GetRestaurants;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.RestaurantBottomSheet;
import fr.raltafen.crousmobile.ui.list.ServiceTypeItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContent;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContentListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ToggleLayout;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;
import fr.raltafen.crousmobile.ui.screen.service.CROUSServiceType;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;
import fr.raltafen.crousmobile.ui.view.NoResultView;
import fr.raltafen.crousmobile.ui.view.ProximityMap;
import fr.raltafen.crousmobile.ui.view.ProximityMarker;
import fr.raltafen.crousmobile.ui.view.RestoRequestListener;
import fr.raltafen.crousmobile.utils.DateUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Vector;

public class ProximityScreen extends AbstractScreen implements InfoWindowClickListener, RestoRequestListener
{

	private ListView listView;
	
	/**
	 * This and the other model vectors start empty so loadData queries them; a response replaces
	 * the whole vector rather than adding to it.
	 */
	private Vector<Restaurant> restoModels = new Vector<Restaurant>();
	private Vector housesModels = new Vector();
	
	// objects for GoogleMap's view
	private ProximityMap proximityMap;
	private ToggleLayout toggleLayout;
	
	// food truck models
	protected Vector<Restaurant> foodTruckModels = new Vector<Restaurant>();
	
	/**
	 * Set by onFavoriteClicked just before the favourite event is sent; getFavouriteType and
	 * getScreenFavourite read it to build the Favourite for that cell.
	 */
	private ServiceCellContent lastClickedOnFavoriteModel;

	private ServiceCellsContent restaurantsServicesListModel;
	private ServiceCellsContent housesServicesListModel;
	private ServiceCellsContent foodTrucksServicesListModel;
	private Vector filteredModel = new Vector();
	
	/**
	 * Ensures the tablet map is made visible only on the first response that finds a map.
	 */
	private boolean mapAlreadyLoaded = false;
	private boolean shown = false;

	/**
	 * Holds the three row models in the order restaurants, houses, food trucks; the adapter reads
	 * row contents from here by index.
	 */
	private ArrayList rowContent = new ArrayList();
	
	/**
	 * Shown in place of the map/list toggle when location is turned off.
	 */
	private final NoResultView noResultView = new NoResultView(R.string.PROXIMITY_NO_GPS);

	/**
	 * Each row model carries an icon, a title and a CROUSServiceType; that type drives the
	 * switches in onSeeAllClicked, onItemClicked and getFavouriteType.
	 */
	public ProximityScreen()
	{
		this.restaurantsServicesListModel = new ServiceCellsContent(R.drawable.pictorestauration, ResManager.getString(R.string.catering), CROUSServiceType.RESTO);
		this.housesServicesListModel = new ServiceCellsContent(R.drawable.pictologements, ResManager.getString(R.string.HOUSES), CROUSServiceType.LOGEMENT);
		this.foodTrucksServicesListModel = new ServiceCellsContent(R.drawable.pictofoodtrucks, ResManager.getString(R.string.FOOD_TRUCKS), CROUSServiceType.FOOD_TRUCKS);
	}

	@Override
	protected void doRegisterEvents()
	{
		this.registerEvent("GetHousesResponse");
		this.registerEvent("GetRestaurantsResponse");
		this.registerEvent("GetFoodTrucksResponse");
		this.registerEvent("FavouriteUpdated");
		this.registerEvent("GetFavourite");
	}

	@Override
	protected String getScreenTitle()
	{
		return ResManager.getString(R.string.PROXIMITY);
	}
	
	@Override
	public String getGADisplayName()
	{
		return this.getScreenTitle();
	}

	@Override
	protected boolean shouldShowLoadingDialog()
	{
		// The dialog appears at most once, on the first call, and only if restaurants or houses
		// are still empty; food trucks are not checked. First call with houses empty gives true,
		// every later call gives false.
		boolean showDialog = !this.shown && (this.restoModels.isEmpty() || this.housesModels.isEmpty());
		this.shown = true;
		return showDialog;
	}

	@Override
	protected void loadData()
	{
		// Only empty collections are requested, so a reload after data has arrived sends no
		// queries, while a service that returned no items is queried again on each loadData.
		if (this.restoModels.isEmpty())
		{
			this.postQuery(new GetRestaurants(this.getRegion().getId()));
		}
		if (this.housesModels.isEmpty())
		{
			this.postQuery(new GetHouses(this.getRegion().getId()));
		}
		if (this.foodTruckModels.isEmpty())
		{
			this.postQuery(new GetFoodTrucks());
		}
		this.updateScreenForGpsStatus();
	}

	public int getCount()
	{
		return rowContent.size();
	}
	
	@Override
	protected void onContentResponse(ContentResponse response)
	{
		super.onContentResponse(response);
		// Each of the three responses passes through the shared steps below, so sorting and
		// onDataLoaded run once per response received.
		if (response.hasType("GetRestaurantsResponse"))
		{
			this.restoModels = (Vector<Restaurant>) response.getValue();
			if (this.proximityMap != null)
			{
				this.proximityMap.addMarkers(this.restoModels);
			}

		}
		else if (response.hasType("GetHousesResponse"))
		{
			this.housesModels = (Vector) response.getValue();
			if (this.proximityMap != null)
			{
				this.proximityMap.addMarkers(this.housesModels);
			}
		}
		else if (response.hasType("GetFoodTrucksResponse"))
		{
			this.foodTruckModels = (Vector<Restaurant>) response.getValue();
			if (this.proximityMap != null)
			{
				this.proximityMap.addMarkers(this.foodTruckModels);
			}
		}

		// On tablets the map is switched visible once, the first time a response arrives with a
		// map present.
		if (DeviceInfo.isTablet() && this.proximityMap != null && !this.mapAlreadyLoaded)
		{
			this.mapAlreadyLoaded = true;
			this.proximityMap.setVisible(true);
		}

		this.sortAndFilter();
		this.onDataLoaded();
		
		if (this.proximityMap != null)
		{
			// Zooming after every response lets the view widen as each new set of markers is
			// added.
			this.proximityMap.zoomMapToFitBounds();
		}
	}
	
	// Ouvre le détail de l'élément du marqueur cliqué sur la carte
	@Override
	public void onInfoWindowClicked(Marker marker)
	{
		// The detail is opened after a 50 ms timer and then posted to the UI thread; the marker is
		// assumed to be a ProximityMarker carrying its model.
		new CrousTimerTask(new TimerTaskExecution()
		{
			@Override
			public void execute()
			{
				controller.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						goToDetail(((ProximityMarker) marker).getModel());
					}
				});
			}
		}).startForDuration(50);
	}
	

	/**
	 * The collection that holds the model picks the action: restaurants and food trucks open the
	 * bottom sheet, houses push the detail screen from cache; a model in none of them does
	 * nothing.
	 */
	private void goToDetail(ModelObject m)
	{
		AppParam p = new AppParam(this.getScreenParams());
		if(this.restoModels.contains(m) || this.foodTruckModels.contains(m))
		{
			showModalRestaurant((Restaurant) m);
		}
		else if (this.housesModels.contains(m))
		{
			p.setModel(m);
			p.setCacheOnly(true);
			this.pushScreen(HousesDetailScreen.class, p);
		}
	}
	
	/**
	 * Each collection is sorted by distance and handed to its row model, then the list is
	 * refreshed before favourites are requested, so bookmarks land on the current cells.
	 */
	private void sortAndFilter()
	{
		this.filteredModel.removeAllElements();
		
		Vector restos = DistanceUtils.sortByDistance(this.restoModels);
		Vector houses = DistanceUtils.sortByDistance(this.housesModels);
		Vector foodtr = DistanceUtils.sortByDistance(this.foodTruckModels);
		
		restaurantsServicesListModel.setServicesHorizontalListModels(restos);
		housesServicesListModel.setServicesHorizontalListModels(houses);
		foodTrucksServicesListModel.setServicesHorizontalListModels(foodtr);
		
		this.listView.notifyDataChanged();
		//get and set favorites after services list models are set
		getFavoritesIfListViewsPopulated();
	}

	@Override
	protected View createContent()
	{
		VerticalLayout layout = new VerticalLayout();
		layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		
		View uiToShow;
		
		// Without Google Play Services a label replaces the map and proximityMap stays null, which
		// is why every map call in this class checks for null.
		if(!GooglePlayServicesUtils.isAvailable())
		{
			TextLabel placeholderLabel = new TextLabel();
			placeholderLabel.setText(R.string.MAP_NOT_AVAILABLE);
			placeholderLabel.setStretchMode(StretchMode.FILL, StretchMode.FILL);
			placeholderLabel.setContentAlignment(Alignment.CENTER);
			placeholderLabel.setTextColor(Color.BLACK);
			placeholderLabel.setFont(Fonts.FONT_SIZE_LARGE);
			
			uiToShow = placeholderLabel;
		}
		else
		{
			this.proximityMap = new ProximityMap();
			this.proximityMap.getMap().setInfoWindowClickListener(this);
			
			uiToShow = this.proximityMap;
		}
		
		this.createListView();		
		this.toggleLayout = new ToggleLayout(uiToShow, this.listView, false, null);
		this.toggleLayout.setToggleButtonText(R.string.MAP_VIEW, R.string.LIST_VIEW);

		layout.addView(this.toggleLayout.getUI());
		layout.addView(this.noResultView);
		
		// Needs toggleLayout, so it can only run after the toggle is built above.
		this.updateScreenForGpsStatus();
		
		return layout;
	}

	/**
	 * The single adapter serves as list adapter, row-height adapter and listener for clicks inside
	 * the cells.
	 */
	private void createListView()
	{		
		rowContent.add(restaurantsServicesListModel);
		rowContent.add(housesServicesListModel);
		rowContent.add(foodTrucksServicesListModel);
		
		ProximityListAdapter adapter = new ProximityListAdapter();

		this.listView = new ListView();
		
		this.listView.setSeparatorVisible(false);
		this.listView.setRowHeightAdapter(adapter);
		this.listView.setListAdapter(adapter);
		this.listView.setBackgroundColor(fr.raltafen.crousmobile.ui.Colors.CROUS_BACKGROUND_GREY);
	}

	private class ProximityListAdapter implements ListAdapter, RowHeightAdapter, ServiceCellContentListener
	{
		/**
		 * The index is ignored: every row gets a new ServiceTypeItem that reports its clicks back
		 * to this adapter.
		 */
		protected Item getItem(final int index)
		{
			return new ServiceTypeItem(this);
		}

		@Override
		public int getCount()
		{
			return rowContent.size();
		}

		@Override
		public View getView(int index, View convertView, View parent)
		{
			NilUtils nilUtils = new NilUtils();
			Item itemToShow;
			View view;
			// A recycled view is reused only if its tag holds an Item; otherwise a new item is
			// built and stored as the view's tag for later reuse.
			if (convertView != null && !nilUtils.isNil(convertView.getTag()))
			{
				itemToShow = (Item) convertView.getTag();
				view = convertView;
			}
			else
			{
				itemToShow = this.getItem(index);
				view = itemToShow.getUI();
				view.setTag(itemToShow);
			}

			// Rows beyond rowContent are returned without being filled.
			if (index < rowContent.size())
			{
				itemToShow.updateUI(rowContent.get(index), index, false);
			}
			return view;
		}

		@Override
		public int getRowHeight(int index, AbsListView listView)
		{
			// Every row gets the same height, ScreenUtils.dpV(44.0).
			return ScreenUtils.dpV(44.0);
		}
		//handle onClicks on "Voir Tout" for each service
		@Override
		public void onSeeAllClicked(ServiceCellsContent model)
		{
			switch(model.getType())
			{
				case RESTO:
					pushScreen(RestoListScreen.class);
					break;
	
				case LOGEMENT:
					pushScreen(HousesListScreen.class);
					break;
					
				case FOOD_TRUCKS:
					pushScreen(FoodTrucksScreen.class);
					break;
					
				default:
					break;
			}
		}
		//handles onClick Starring
		@Override
		public void onFavoriteClicked(ServiceCellContent model)
		{
			// Storing the cell before sending lets getScreenFavourite describe this cell when the
			// event is built.
			lastClickedOnFavoriteModel = model;
			Application.getCurrent().getEventBus().send(new FavouriteEvents(getScreenFavourite(), "ChangeFavourite"));
		}

		//handles onClick of item in each cell
		@Override
		public void onItemClicked(ServiceCellContent model)
		{
			// Restaurants and food trucks are found by a linear id search in the loaded vectors
			// (the last match wins, no match opens nothing); houses open the detail screen with
			// only the id.
			AppParam p = new AppParam();
			p.setModelId(model.getId());
			Restaurant restoModel=null;
			switch(model.getType())
			{
				case RESTO:
					for(int i = 0 ; i < restoModels.size() ; i++)
					{
						Restaurant resto = restoModels.elementAt(i);
						if(resto.getId() == model.getId() )
							restoModel=resto;
					}
					if(restoModel!=null)
						showModalRestaurant(restoModel);
				break;
	
				case LOGEMENT:
					pushScreen(HousesDetailScreen.class, p);
				break;
				
				case FOOD_TRUCKS:
					for(int i = 0 ; i < foodTruckModels.size() ; i++)
					{
						Restaurant foodTruckModel = foodTruckModels.elementAt(i);
						if(foodTruckModel.getId() == model.getId() )
							restoModel=foodTruckModel;
					}
					if(restoModel!=null)
						showModalRestaurant(restoModel);
				break;
				
				default:
					break;	
			}
		}
	}
	
	protected void updateScreenForGpsStatus()
	{
		// Content and no-result view are always set opposite, so exactly one of them is visible.
		final boolean isLocationEnabledByUser = LocationManager.getDefault().isLocationEnabledByUser();
		this.toggleLayout.getUI().setVisible(isLocationEnabledByUser);
		this.noResultView.setVisible(!isLocationEnabledByUser);
	}

	@Override
	public boolean isShareButtonsAvailable()
	{
		return false;
	}
	@Override
	public void onSendMail(String info)
	{
		// The subject and body come from RestoDetailScreen templates filled with the request info
		// and the region name; only the body gets today's date.
		String regionName = new AppParam(this.getScreenParams()).getRegion().getName();
		Email email = new Email();
		email.setTo(RestoDetailScreen.RESTO_EMAIL_REQUEST_ADDRESS).//
				setSubject(this.createEmailContent(RestoDetailScreen.RESTO_TITLE_REQUEST, info, regionName, false)).//
				setBody(this.createEmailContent(RestoDetailScreen.RESTO_MESSAGE_REQUEST, info, regionName, true));
		email.setBcc("");
		email.setCc("");
		if (EmailManager.isEmailAvailable())
		{
			EmailManager.getDefault().setActionChooserTitle(ResManager.getString(R.string.EMAIL_CHOOSING_TITLE));
			EmailManager.getDefault().send(email);
		}
		else
		{
			this.showToastMessage(ResManager.getString(R.string.EMAIL_CONTENT_ERROR));
		}
	}
	
	private String createEmailContent(String content, String info, String regionName, boolean putDate)
	{
		// Replaces {0} with info and {1} with the region name, and {2} with today's date when
		// putDate is set; for example "{0} in {1}" with "menu" and "Lyon" gives "menu in Lyon".
		String finalText = StringUtils.replace(StringUtils.replace(content, "{0}", info), "{1}", regionName);
		if (putDate)
		{
			finalText = StringUtils.replace(finalText, "{2}", DateUtils.getDateOfToDay());
		}
		return finalText;
	}
	
	//show the restaurant modal
	private void showModalRestaurant(Restaurant model){
		RestaurantBottomSheet.showModal(this.controller, this.getRegion(), model, this);
	}
	
	private void getFavoritesIfListViewsPopulated()
	{
		// Favourites are requested only once all three rows hold items, so if any service returns
		// nothing, this path never requests them.
		if(!housesServicesListModel.isHorizontalListModelsEmpty()
				&& !restaurantsServicesListModel.isHorizontalListModelsEmpty()
				&& !foodTrucksServicesListModel.isHorizontalListModelsEmpty())
		{
			Application.getCurrent().getEventBus().send(new FavouriteEvents("GetFavourite"));
		}
	}
	
	@Override
	public void onReceiveEvent(Event evt)
	{
		super.onReceiveEvent(evt);
		
		// The event value is cast to a Vector of Favourite; every row is reset, bookmarks are
		// re-marked, and the list is redrawn.
		if (evt.hasType("FavouriteUpdated") || evt.hasType("FavouriteListUpdated"))
		{
			updateHorizontalListViews((Vector) evt.getValue());
			listView.notifyDataChanged();

		}
	}

	/**
	 * Clearing every bookmark first means a favourite that was removed no longer stays marked; the
	 * type strings match those produced by getFavouriteType.
	 */
	private void updateHorizontalListViews(Vector<Favourite> favourites)
	{
		resetFavoriteHorizontalListViews();
		
		for (int i = 0; i < favourites.size(); i++)
		{
			Favourite f = favourites.get(i);

			if ("DETAIL_RESTAURANTS".equals(f.getType()))
			{
				updateHorizontalListView(f.getModelId(), restaurantsServicesListModel.getServicesCellContent());
			}
			else if ("FOOD_TRUCK".equals(f.getType()))
			{
				updateHorizontalListView(f.getModelId(), foodTrucksServicesListModel.getServicesCellContent());
			}
			else if ("DETAIL_HOUSES".equals(f.getType()))
			{
				updateHorizontalListView(f.getModelId(), housesServicesListModel.getServicesCellContent());
			}
		}
	}

	/**
	 * Every cell in the given row whose id equals modelId is marked, so ids only need to be unique
	 * within one service type.
	 */
	private void updateHorizontalListView(int modelId, ArrayList list)
	{
		for (int j = 0; j < list.size(); j++)
		{
			ServiceCellContent model = (ServiceCellContent)list.get(j);

			if (model.getId() == modelId)
			{
				((ServiceCellContent)list.get(j)).setBookmarked(true);
			}
		}
	}

	private void resetFavoriteHorizontalListViews()
	{
		restaurantsServicesListModel.resetFavorites();
		housesServicesListModel.resetFavorites();
		foodTrucksServicesListModel.resetFavorites();
	}

	@Override
	public boolean isDisplayNavBarBackArrow()
	{
		return false;
	}

	@Override
	public void goToInfos(Restaurant rm)
	{
	}

	@Override
	public boolean isProximityButtonAvailable()
	{
		return false;
	}
	
	@Override
	public void openItinary(Restaurant rm)
	{
	}
	
	@Override
	public void seeOnMap(Restaurant rm)
	{
	}
	
	@Override
	protected String getFavouriteType()
	{
		// With no cell clicked yet, the type falls back to the base screen's own favourite type.
		if (lastClickedOnFavoriteModel != null)
		{
			switch(lastClickedOnFavoriteModel.getType())
			{
			case RESTO:
				return "DETAIL_RESTAURANTS";
			
			case LOGEMENT:
				return "DETAIL_HOUSES";
			
			case FOOD_TRUCKS:
				return "FOOD_TRUCK";
			
			default:
				break;
			}
		}
		
		return super.getFavouriteType();
	}
	
	@Override
	public Favourite getScreenFavourite()
	{
		// The Favourite is built from the last clicked cell plus the current region id, so it
		// describes that cell rather than the screen.
		if (lastClickedOnFavoriteModel != null)
		{
			Favourite favourite = new Favourite();
			favourite.setType(this.getFavouriteType());
			favourite.setModelId(lastClickedOnFavoriteModel.getId());
			favourite.setTitle(lastClickedOnFavoriteModel.getTitle());
			favourite.setIcon(lastClickedOnFavoriteModel.getImageURL());
			favourite.setDistance(lastClickedOnFavoriteModel.getDistance());
			favourite.setOpening(lastClickedOnFavoriteModel.getOpening());
			favourite.setRegionId(this.getRegion().getId());
			
			return favourite;
		}
		
		return super.getScreenFavourite();
	}
}

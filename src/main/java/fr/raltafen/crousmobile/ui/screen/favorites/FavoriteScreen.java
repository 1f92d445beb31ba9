/*
 * Shows the user's favourite restaurants, food trucks and houses as a two-column grid filled from
 * cached data. loadData asks the event bus for the favourites; when a favourite list event
 * arrives, onReceiveEvent stores the list, clears the cells and posts one cache-only query per
 * supported favourite through getModel. Each query response becomes a cell merged in by
 * addServicesHorizontalListModel, which skips duplicates, sorts by distance and refreshes the
 * grid. Tapping a cell's favourite control sends a change event and drops it locally, while
 * tapping the cell opens a detail screen through onMenuClicked, which resolves the favourite's
 * region first.
 */
package fr.raltafen.crousmobile.ui.screen.favorites;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.app.ScreenParams;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.service.query.GetFoodTruck;
import fr.raltafen.crousmobile.service.query.GetHouse;
import fr.raltafen.crousmobile.service.query.GetRegions;
import fr.raltafen.crousmobile.service.query.GetRestaurant;
import fr.raltafen.crousmobile.service.query.GetZones;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.ServiceShortItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContent;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContentListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.ui.screen.RestoDetailScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;
import fr.raltafen.crousmobile.ui.screen.service.CROUSServiceType;
import fr.raltafen.crousmobile.ui.view.NoResultView;

import java.util.Vector;

/**
 * Ecran affichant les services mis en favoris, chargés depuis le cache.
 *
 * @see AbstractScreen
 * @see EventReceiver
 */
public class FavoriteScreen extends AbstractScreen implements EventReceiver
{

    /**
     * Cells built from query responses, unique by id and kept sorted by distance; emptied each
     * time the favourite list is replaced, then rebuilt by the responses.
     */
    private Vector<ServiceCellContent> serviceCellContentList = new Vector<ServiceCellContent>();
    /**
     * Shown instead of the grid when the favourite list is empty.
     */
    private final NoResultView noFavouriteLayout = new NoResultView(R.string.no_favorite_error);
    /**
     * Created in createContent; addServicesHorizontalListModel uses it, so createContent must run
     * before any response event is handled.
     */
    private SimpleTypeAdapter favoriteAdapter;
    /**
     * Favourites as last received from the bus; the click handlers search it by model id and
     * remove an entry when its favourite is toggled off.
     */
    private Vector<Favourite> favouriteList = new Vector<Favourite>();
    /**
     * Created in createContent and used by onReceiveEvent and the click handlers, so it must exist
     * before any favourite event arrives.
     */
    private CrousGridView menu;


    /**
     * Gère la mise à jour de la liste des favoris et les réponses
     * des requêtes de chargement de chaque favori.
     *
     * @param event événement reçu
     */
    @Override
    public void onReceiveEvent(Event event)
    {
        super.onReceiveEvent(event);
        if (event.hasType("FavouriteUpdated") || event.hasType("FavouriteListUpdated"))
        {
            // Both update events carry the complete favourite list as their value; the cell list
            // is emptied so the responses to the new queries rebuild it from scratch.
            favouriteList = (Vector<Favourite>) event.getValue();
            serviceCellContentList.removeAllElements();
            for (int i = 0; i < favouriteList.size(); i++)
            {
                // Each call posts at most one query, and its result comes back as one of the
                // response events handled below.
                getModel(favouriteList.get(i));
            }

            // Visibility follows the favourite count, not the number of loaded cells, so a list
            // holding only types that getModel skips still hides the no-favourite message.
            noFavouriteLayout.setVisible(favouriteList.isEmpty());
            menu.setVisible(!favouriteList.isEmpty());

        } else if (event.hasType("GetRestaurantResponse"))
        {
            addServicesHorizontalListModel(new ServiceCellContent((Restaurant) event.getValue()));
        } else if (event.hasType("GetFoodTruckResponse"))
        {
            // Food trucks arrive as Restaurant models and are tagged with the FOOD_TRUCKS service
            // type to tell them apart.
            addServicesHorizontalListModel(new ServiceCellContent((Restaurant) event.getValue(), CROUSServiceType.FOOD_TRUCKS));
        } else if (event.hasType("GetHouseResponse"))
        {
            addServicesHorizontalListModel(new ServiceCellContent((House) event.getValue()));
        }
    }

    /**
     * Création et mise en page de la Vue : message d'absence de favoris
     * et grille des favoris sur deux colonnes.
     *
     * @return View : contenu de l'écran
     */
    @Override
    protected View createContent()
    {
        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        layout.addView(noFavouriteLayout);
        // Every grid item is a ServiceShortItem whose listener maps the tapped cell back to its
        // Favourite by model id.
        favoriteAdapter = new SimpleTypeAdapter(new ItemBuilder()
        {
            @Override
            public Item buildItem()
            {
                return new ServiceShortItem(FavoriteScreen.this, new ServiceCellContentListener()
                {
                    @Override
                    public void onFavoriteClicked(ServiceCellContent model)
                    {
                        // Matching is by model id alone and stops at the first hit; index stays -1
                        // when nothing matches, and then nothing is sent or removed.
                        int index = -1;
                        for (int i = 0; i < favouriteList.size(); i++)
                        {
                            if (favouriteList.get(i).getModelId() == model.getId())
                            {
                                index = i;
                                // The change request goes out on the bus first; the local list and
                                // grid are then trimmed at once rather than waiting for a list
                                // update event.
                                Application.getCurrent().getEventBus().send(new FavouriteEvents(favouriteList.get(i), "ChangeFavourite"));
                                serviceCellContentList.removeElement(model);
                                break;
                            }
                        }
                        if (index != -1)
                        {
                            favouriteList.removeElementAt(index);
                            menu.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onSeeAllClicked(ServiceCellsContent model)
                    {
                        //Not used in this screen.
                    }

                    @Override
                    public void onItemClicked(ServiceCellContent model)
                    {
                        // Opens the first favourite whose model id equals the cell's id; a cell
                        // with no match does nothing.
                        for (int j = 0; j < favouriteList.size(); j++)
                        {
                            if (favouriteList.get(j).getModelId() == model.getId())
                            {
                                onMenuClicked(favouriteList.get(j));
                                break;
                            }
                        }
                    }
                });
            }
        });
        favoriteAdapter.setMergeFirstRow(false);

        menu = new CrousGridView();
        menu.setVerticalScrollBarEnabled(false);
        menu.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        menu.setBackgroundColor(Colors.LIGHT_GREY);
        menu.setSeparatorVisible(false);
        menu.setListIndicatorVisible(false);
        // Two columns, with spacing and padding of 8 on the left, right and top set below.
        menu.setNumColumns(2);

        menu.setListAdapter(favoriteAdapter);
        menu.setHorizontalSpacing(8);
        menu.setVerticalSpacing(8);
        menu.setPaddingLeft(8);
        menu.setPaddingRight(8);
        menu.setPaddingTop(8);
        layout.addView(menu);
        return layout;
    }


    /**
     * Mécanisme de rafraichissement ou de mise à jour de la liste
     * basé sur cellule de service : vérifie si le contenu est déjà présent
     * si non il est rajouté
     *
     * @param content : objet d'une cellule de service
     *                Pas de valeur de retour
     */
    private void addServicesHorizontalListModel(ServiceCellContent content)
    {
        // Ce systeme permet d'eviter la duplication d'objet.
        for (int i = 0; i < serviceCellContentList.size(); i++)
        {
            // Duplicate ids are dropped: with cells 5 and 9 loaded, a second response for 9
            // returns here leaving two cells, while one for 12 is added, giving three.
            if (serviceCellContentList.get(i).getId() == content.getId())
            {
                return;
            }
        }

        serviceCellContentList.addElement(content);
        // The sorted result replaces the field, so the list reference can change on each addition;
        // the adapter is handed the current one below.
        serviceCellContentList = DistanceUtils.sortByDistance(serviceCellContentList);
        for (int i = 0; i < serviceCellContentList.size(); i++)
        {
            // Every cell shown here is a favourite, so all of them, including earlier ones, are
            // flagged bookmarked.
            serviceCellContentList.get(i).setBookmarked(true);
        }

        favoriteAdapter.setModels(serviceCellContentList);
        menu.notifyDataChanged();
    }

    private void getModel(final Favourite favourite)
    {
        ApiQuery query = null;

        // Only these three favourite types lead to a query; any other type, such as LIST_NEWS,
        // gets no cell in the grid.
        if (favourite.getType().equals("DETAIL_RESTAURANTS"))
        {
            // Restaurant and house queries need the favourite's region id as well as its model id;
            // food trucks need only the model id.
            query = new GetRestaurant(favourite.getRegionId(), favourite.getModelId());
        } else if (favourite.getType().equals("FOOD_TRUCK"))
        {
            query = new GetFoodTruck(favourite.getModelId());
        } else if (favourite.getType().equals("DETAIL_HOUSES"))
        {
            query = new GetHouse(favourite.getRegionId(), favourite.getModelId());
        }

        if (query != null)
        {
            // Marked cache-only before posting, so responses come from stored data.
            query.setCacheOnly();
            postQuery(query);
        }
    }


    /**
     * Opens the screen for a favourite: parameters are copied from this screen's own, then
     * overridden with the favourite's screen type, region, model and URL parameter.
     */
    public void onMenuClicked(final Favourite favourite)
    {
        final Controller controller = this.controller.getParentController();
        final String type = favourite.getType();
        final AppParam param = new AppParam(getScreenParams());
        // getScreenType returns null for unrecognised types, and that null is set as is.
        param.setScreenType(getScreenType(type));

        Region region = getRegion(favourite.getRegionId(), getScreenParams());
        param.setRegion(region);


        // The resolved region also becomes the stored selected region, a change that outlasts this
        // navigation.
        CROUSPreferences.getPreferences().setSelectedRegion(region);

        // A model id of -1 means no single model, so id, title and the cache-only flag stay unset;
        // an id of 42 sets all three.
        if (favourite.getModelId() != -1)
        {
            param.setModelId(favourite.getModelId());
            param.setModelTitle(favourite.getTitle());

            // N'afficher que les données en cache lors du clic sur un favori.
            param.setCacheOnly(true);
        }

        if(favourite.getUrlParameter() != null)
            param.setUrlFavorites(favourite.getUrlParameter());

        // Houses open on the parent controller; every other type, list types included, opens
        // RestoDetailScreen on the root controller.
        if (favourite.getType().equals("DETAIL_HOUSES"))
        {
        	controller.pushScreen(HousesDetailScreen.class, param.getScreenParams());
        } else
        {
        	controller.getRootController().pushScreen(RestoDetailScreen.class, param.getScreenParams());
        }
    }

    /**
     * Returns the region from the screen parameters when its id matches; otherwise it scans the
     * cached region list by id and falls back to the parameter region if none matches. With region
     * 3 in the parameters and 7 in the favourite, the cache is searched for 7, and region 3 comes
     * back if 7 is absent.
     */
    public static Region getRegion(int favRegionId, ScreenParams params)
    {
        AppParam appParam = new AppParam(params);
        Region region = appParam.getRegion();
        if (favRegionId != region.getId())
        {
        	@SuppressWarnings("unchecked")
            Vector<Region> regions = (Vector<Region>)FileStorageManager.getInstance().get(new GetRegions().getCacheTable());
            for(int i = 0; i < regions.size(); i++){
                if(regions.elementAt(i).getId() == favRegionId)
                    return regions.elementAt(i);
            }
        }
        return region;
    }

    /**
     * Same lookup as getRegion, applied to the zone in the parameters and the cached zone list.
     */
    public static Zone getZone(int favZoneId, ScreenParams params) {
        AppParam appParam = new AppParam(params);
        Zone zone = appParam.getZone();
        if (favZoneId != zone.getId()) {
            @SuppressWarnings("unchecked")
            Vector<Zone> zones = (Vector<Zone>) FileStorageManager.getInstance().get(new GetZones().getCacheTable());
            for (int i = 0; i < zones.size(); i++) {
                if (zones.elementAt(i).getId() == favZoneId)
                    return zones.elementAt(i);
            }
        }
        return zone;
    }


    /**
     * Maps a favourite type string to a screen type; FOOD_TRUCK and DETAIL_RESTAURANTS both give
     * RESTO_DETAIL, and any unlisted key is logged and yields null.
     */
    private ScreenType getScreenType(final String key)
    {
        final ScreenType result;
        if ("LIST_CULTURAL_EVENTS".equals(key))
        {
            result = ScreenType.CULTURE_LIST;
        } else if ("LIST_HOUSES".equals(key))
        {
            result = ScreenType.HOUSES_LIST;
        } else if ("LIST_NEWS".equals(key))
        {
            result = ScreenType.NEWS_LIST;
        } else if ("LIST_RESTAURANTS".equals(key))
        {
            result = ScreenType.RESTO_LIST;
        } else if ("LIST_SERVICES".equals(key))
        {
            result = ScreenType.SERVICES_LIST;
        } else if ("LIST_PROXIMITY".equals(key))
        {
            result = ScreenType.PROXIMITY;
        } else if ("DETAIL_SERVICES".equals(key))
        {
            result = ScreenType.SERVICES_DETAIL;
        } else if ("DETAIL_NEWS".equals(key))
        {
            result = ScreenType.NEWS_DETAIL;
        } else if ("DETAIL_HEADLINES".equals(key))
        {
            result = ScreenType.HEADLINE_DETAIL;
        } else if ("DETAIL_HOUSES".equals(key))
        {
            result = ScreenType.HOUSES_DETAIL;
        } else if ("DETAIL_CULTURAL_EVENTS".equals(key))
        {
            result = ScreenType.CULTURE_DETAIL;
        } else if ("FOOD_TRUCK".equals(key))
        {
            result = ScreenType.RESTO_DETAIL;
        } else if ("DETAIL_RESTAURANTS".equals(key))
        {
            result = ScreenType.RESTO_DETAIL;
        } else if ("DETAIL_RESTAURANTS_MORE".equals(key))
        {
            result = ScreenType.RESTO_MORE_DETAIL;
        } else if ("JOBAVIZ".equals(key))
        {
            result = ScreenType.JOBAVIZ;
        } else if ("LOKAVIZ".equals(key))
        {
            result = ScreenType.LOKAVIZ;
        } else
        {
            Log.error("RightMenu.onStaticItemClicked() - Unsuported menu entry: " + key);
            result = null;
        }

        return result;
    }

    /**
     * Evaluation pour affichage du loader
     * return false si l'affichage correspond déjà à l'état de la liste des favoris
     */
    @Override
    protected boolean shouldShowLoadingDialog()
    {
        // No loader when the message already agrees with the list, as with the message visible and
        // no favourites; only the two mismatched combinations defer to the base class.
        if (noFavouriteLayout.isVisible() && favouriteList.isEmpty())
        {
            return false;
        } else if (!noFavouriteLayout.isVisible() && !favouriteList.isEmpty())
        {
            return false;
        }
        return super.shouldShowLoadingDialog();
    }

    /**
     * Listener des services soient les APIs liées aux favoris
     *
     */
    @Override
    protected void doRegisterEvents()
    {
        // These are the five names onReceiveEvent tests; a new branch there needs a matching
        // registration here.
        registerEvent("FavouriteUpdated");
        registerEvent("FavouriteListUpdated");
        registerEvent("GetRestaurantResponse");
        registerEvent("GetFoodTruckResponse");
        registerEvent("GetHouseResponse");
    }

    @Override
    protected boolean hasToolbar() {
    	return false;
	}
    
    @Override
    protected String getScreenTitle()
    {
        return ResManager.getString(R.string.MY_FAVOURITE);
    }

    @Override
    public boolean isDisplayNavBarBackArrow()
    {
        return false;
    }

    /**
     * Demande la liste des favoris via le bus d'événements
     *
     */
    @Override
    protected void loadData()
    {
        // Only sends a request and returns; this screen fills its list solely from the
        // FavouriteUpdated and FavouriteListUpdated events.
        Application.getCurrent().getEventBus().send(new FavouriteEvents("GetFavourite"));
    }
}

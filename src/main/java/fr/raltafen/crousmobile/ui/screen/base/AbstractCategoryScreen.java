/*
 * Base for category-browsing screens. loadData posts the subclass query, and the model objects it
 * yields are grouped by the subclass's getCategory, each group sorted by distance. The groups are
 * shown as ViewPager pages with a tab strip, ordered by name, with the "All" tab first.
 * filteredModelObjects and categories are the shared state that the pager, grids and click
 * handlers all index by page position. Favourite events sent when a page is created and on resume
 * are answered by favourite-list events, which reset and then set the bookmark flag on each cell
 * and refresh every grid. Taps push the subclass's detail screen with the model, the current
 * category and the cache-only flag.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.event.Event;
import com.evradex.graphics.Color;
import com.evradex.ui.PagerAdapter;
import com.evradex.ui.PagerSlidingTabStrip;
import com.evradex.ui.PagerTitleAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.ViewPager;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.ui.listeners.PageChangeListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.ServiceShortItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContent;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContentListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractCategoryScreen extends AbstractScreen implements PagerAdapter, PageChangeListener, PagerTitleAdapter, ItemClickedListener {
    /**
     * Full list of model objects; null or empty means nothing is loaded, which both loadData and
     * shouldShowLoadingDialog test.
     */
    protected Vector data = new Vector();

    private ViewPager listZone;

    /**
     * Category requested in the screen params; once data arrives, the pager opens on it.
     */
    private String initialCategory;

    /**
     * Maps a category name to its vector of model objects; the "All" key holds the full list.
     */
    private Hashtable filteredModelObjects = new Hashtable();
    /**
     * Tab titles in display order, "All" first; a page index is an index into this vector.
     */
    private Vector categories = new Vector();
    /**
     * Cell whose favourite button was last pressed; getScreenFavourite builds its favourite from
     * it.
     */
    private ServiceCellContent lastClickedOnFavoriteModel;

    /**
     * Grid of the most recently created page only.
     */
    private CrousGridView gridView;
    private SimpleTypeAdapter gridAdapter;
    /**
     * Every page grid created so far, so favourite changes can refresh all of them.
     */
    private Vector<CrousGridView> gridList = new Vector<CrousGridView>();

    @Override
    protected View createContent() {
        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        contentLayout.setBackgroundColor(Color.WHITE);

        listZone = new ViewPager();
        listZone.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        listZone.setPagerAdapter(this);
        listZone.setPageChangeListener(this);

        PagerSlidingTabStrip tabStrip = new PagerSlidingTabStrip();
        tabStrip.setPagerTitleAdapter(this);
        tabStrip.setTabIndicatorColor(getCategoryColor());
        tabStrip.setSelectedTitleColor(getCategoryColor());
        tabStrip.setTitleFont(ResManager.getFont(Res.font.montserrat_regular, 15));
        tabStrip.setDividerVisible(false);
        tabStrip.setTitleKeepNativeCase(false);
        tabStrip.setSelectedIndicatorThickness(2);
        tabStrip.setSelectedIndicatorPaddingBottom(6);
        tabStrip.setSelectedIndicatorPaddingRight(14);
        tabStrip.setSelectedIndicatorPaddingLeft(14);

        listZone.setPagerTitleStrip(tabStrip);

        contentLayout.addView(listZone);

        return contentLayout;
    }



    /**
     * Tab title for a page is its category name, at the same index the pager uses.
     */
    public String getPagerTitleAt(int position) {
        return (String) categories.elementAt(position);
    }


    public int getCount() {
        return categories.size();
    }


    /**
     * Builds one grid per page, bound to the vector for that page's category. The cells are the
     * same objects held in filteredModelObjects, so bookmark flags set there show up in this grid
     * after notifyDataChanged.
     */
    public View createPage(int position) {
        gridView = new CrousGridView();
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        gridView.setBackgroundColor(Colors.LIGHT_GREY);
        gridView.setPaddingTop(8);
        gridView.setPaddingLeft(8);
        gridView.setPaddingRight(8);
        gridView.setListIndicatorVisible(false);
        gridView.setSeparatorVisible(false);
        gridView.setHorizontalSpacing(8);
        gridView.setVerticalSpacing(8);
        gridView.setNumColumns(Dim.CategoryList.COLUMN_NB);
        gridView.setItemClickedListener(this);

        this.gridAdapter = new SimpleTypeAdapter(getItemBuilder(),(Vector) filteredModelObjects.get(categories.elementAt(position)));
        gridView.setListAdapter(gridAdapter);
        gridView.setItemTypeAdapter(gridAdapter);
        gridList.addElement(gridView);

        gridView.notifyDataChanged();

        // Asks for the favourite state each time a page is created, so the new grid can get its
        // bookmark flags.
        Application.getCurrent().getEventBus().send(
                new FavouriteEvents(getScreenFavourite(), "GetFavourite"));

        return gridView;

    }

    /**
     * Every cell gets a listener. A tap on the cell pushes the detail screen through the root
     * controller, with cache-only params, the cell's original model and the current tab's
     * category.
     */
    private ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            @Override
            public Item buildItem() {
                return new ServiceShortItem(AbstractCategoryScreen.this, new ServiceCellContentListener() {
                    @Override
                    public void onItemClicked(ServiceCellContent serviceCellContent) {
                        AppParam params = new AppParam(getScreenParams());
                        params.setCacheOnly(true);
                        params.setModel(serviceCellContent.getOriginalObject());
                        params.setCategory(getCategoryName());

                        controller.getRootController().pushScreen(getDetailScreenClass(), params.getScreenParams());
                    }

                    @Override
                    public void onSeeAllClicked(ServiceCellsContent serviceCellsContent) {

                    }

                    @Override
                    public void onFavoriteClicked(ServiceCellContent serviceCellContent) {
                        // Stored before the send because getScreenFavourite, evaluated as the
                        // event's argument, reads this field.
                        lastClickedOnFavoriteModel = serviceCellContent;
                        Application.getCurrent().getEventBus().send(
                                new FavouriteEvents(getScreenFavourite(), "ChangeFavourite"));
                    }

                });
            }
        };

    }


    public void destroyPage(int position, View page) {
    }


    public void onPageChanged(int position) {

    }


    /**
     * The position indexes the vector of the page currently shown, not the full list.
     */
    @Override
    public final void onItemClicked(int position, View view) {
        AppParam params = new AppParam(getScreenParams());
        params.setCacheOnly(true);
        params.setModel((ModelObject) getCurrentData().elementAt(position));
        params.setCategory(getCategoryName());

        controller.pushScreen(getDetailScreenClass(), params.getScreenParams());

    }

    protected abstract Class getDetailScreenClass();

    /**
     * Fetches only when no data is held. It remembers the requested category and makes the query
     * cache-only when the screen params ask for it, then shows the wait dialog.
     */
    @Override
    protected final void loadData() {
        if (data == null || data.isEmpty()) {
            initialCategory = new AppParam(getScreenParams()).getCategory();
            ApiQuery query = getDataQuery();
            if (new AppParam(getScreenParams()).isCacheOnly()) {
                query.setCacheOnly();
            }
            postQuery(query);
            showWaitDialog();
        }
    }

    protected abstract Color getCategoryColor();

    protected abstract ApiQuery getDataQuery();

    @Override
    public void onReceiveEvent(Event e) {
        super.onReceiveEvent(e);
        if (!e.hasType("GetFavourite")) {
            if ((e.hasType("ChangeFavourite") || e.hasType("FavouriteUpdated") || e.hasType("FavouriteListUpdated"))) {
                updateGridViewFavourites((Vector<Favourite>) e.getValue());
            }
        }
    }

    /**
     * First clears the bookmark flag on every cell of every category. Then, for each favourite of
     * type DETAIL_RESTAURANTS or DETAIL_HOUSES, it flags every cell whose id equals the
     * favourite's model id. For example, a DETAIL_HOUSES favourite with model id 12 flags the cell
     * with id 12 under "All" and under its own category. Every model object must be a
     * ServiceCellContent for these casts to hold. A null vector leaves all flags unchanged.
     */
    private void updateGridViewFavourites(Vector<Favourite> favourites) {
        if (favourites != null) {
            for (int i = 0; i < categories.size(); i++) {
                for (int j = 0; j < ((Vector) filteredModelObjects.get(categories.elementAt(i))).size(); j++) {
                    ((ServiceCellContent) ((Vector) filteredModelObjects.get(categories.elementAt(i))).get(j)).setBookmarked(false);
                }
            }
            for (int k = 0; k < favourites.size(); k++) {
                for (int i = 0; i < categories.size(); i++) {
                    for (int j = 0; j < ((Vector) filteredModelObjects.get(categories.elementAt(i))).size(); j++) {
                        if ("DETAIL_RESTAURANTS".equals(favourites.get(k).getType()) || "DETAIL_HOUSES".equals(favourites.get(k).getType())) {
                            if (((ServiceCellContent) ((Vector) filteredModelObjects.get(categories.elementAt(i))).get(j)).getId() == favourites.get(k).getModelId()) {
                                ((ServiceCellContent) ((Vector) filteredModelObjects.get(categories.elementAt(i))).get(j)).setBookmarked(true);
                            }
                        }
                    }
                }
            }

            // Redraws every grid created so far, not just the visible one.
            for(int l = 0; l < gridList.size();l++){
                gridList.get(l).notifyDataChanged();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Application.getCurrent().getEventBus().send(
                new FavouriteEvents(getScreenFavourite(), "GetFavourite"));
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        // The loading dialog is wanted only while no data is held.
        return data == null || data.isEmpty();
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);
    }

    /**
     * Rebuilds the grouping from scratch, so no vectors from an earlier response survive.
     */
    protected void onDataReceived(Vector modelObjects) {
        data = modelObjects;
        filteredModelObjects = new Hashtable();
        updateData(modelObjects);
        onDataLoaded();

        if (initialCategory != null) {
            // A requested category that is not in the list gives an indexOf of -1, which max turns
            // into page 0, the "All" tab.
            listZone.setCurrentPage(Math.max(categories.indexOf(initialCategory), 0));
            Application.getCurrent().getEventBus().send(new FavouriteEvents("GetFavourite"));
        }
    }

    @Override
    protected final void doRegisterEvents() {
        registerEvent("GetFavourite");
        registerEvent("GetFavourite");
        registerEvent("FavouriteUpdated");
        registerEvent(getResponseEvent());
    }

    protected abstract String getResponseEvent();

    protected abstract String getCategory(Object modelObject);

    /**
     * Groups the objects by category: "All" maps to the input vector itself, and each object is
     * appended to its category's vector, which is created the first time that category is seen.
     * For example, A and C in "Cafe" and B in "Resto" give All [A,B,C], Cafe [A,C] and Resto [B].
     */
    private void updateData(Vector modelObjects) {
        filteredModelObjects.put(ResManager.getString(R.string.All), modelObjects);

        for (int i = 0; i < modelObjects.size(); i++) {
            Object modelObject = modelObjects.elementAt(i);
            String category = getCategory(modelObject);

            Vector modelsOfThisCategory;
            if (filteredModelObjects.containsKey(category)) {
                modelsOfThisCategory = (Vector) filteredModelObjects.get(category);
            } else {
                modelsOfThisCategory = new Vector();
                filteredModelObjects.put(category, modelsOfThisCategory);
            }
            modelsOfThisCategory.addElement(modelObject);
        }
        populateAndSortCategories(filteredModelObjects);
    }

    /**
     * Refills categories from the table keys, which come in no fixed order. It replaces each
     * vector with its distance-sorted form, then sorts the names and refreshes the pager so the
     * tabs and pages are rebuilt.
     */
    private void populateAndSortCategories(Hashtable SortedModelObjects) {
        categories.removeAllElements();

        Enumeration enumCat = SortedModelObjects.keys();

        while (enumCat.hasMoreElements()) {
            String category = (String) enumCat.nextElement();

            if (category.equals(ResManager.getString(R.string.All))) {
                categories.insertElementAt(category, 0);
            } else {
                categories.addElement(category);
            }

            Vector modelsOfCategory = sortModelVector((Vector) SortedModelObjects.get(category));

            SortedModelObjects.put(category, modelsOfCategory);
        }
        categories = sortCategoriesByNames();
        listZone.notifyDataChanged();
    }

    /**
     * Insertion sort by String.compareTo, which is case-sensitive, so uppercase names sort before
     * lowercase ones; duplicate names are dropped. "All" is then moved to the front. For example,
     * [All, Resto, Cafe] gives [All, Cafe, Resto].
     */
    private Vector sortCategoriesByNames() {
        Vector newCategories = new Vector();
        for (int i = 0; i < categories.size(); i++) {
            String cat = categories.elementAt(i).toString();
            int j = 0;
            while (j < newCategories.size()) {
                int comp = cat.compareTo((String) newCategories.elementAt(j));
                if (comp < 0) {
                    // ok for insertion
                    newCategories.insertElementAt(cat, j);
                    break;
                }
                if (comp == 0) {
                    // break with no insert because category already
                    // exist into
                    // new vector
                    break;
                }
                // continue searching for an alphanumeric comparison
                j++;
            }
            // j reaches the end only if no smaller or equal name was found, so the name goes last.
            if (j >= newCategories.size()) {
                newCategories.addElement(cat);
            }
        }
        newCategories.removeElement(ResManager.getString(R.string.All));
        newCategories.insertElementAt(ResManager.getString(R.string.All), 0);
        return newCategories;
    }

    private Vector sortModelVector(Vector models) {
        // Each group's order is decided by DistanceUtils.sortByDistance.
        return DistanceUtils.sortByDistance(models);
    }

    private Vector getCurrentData() {
        // Returns the vector for the visible page's category.
        return (Vector) filteredModelObjects.get(categories.elementAt(listZone.getCurrentPage()));
    }

    protected Vector getData() {
        return data;
    }

    private String getCategoryName() {
        // Returns null when the current page index is beyond the category list.
        if (listZone.getCurrentPage() < categories.size()) {
            return (String) categories.elementAt(listZone.getCurrentPage());
        }
        return null;
    }



    /**
     * After a favourite click, builds a Favourite from that cell: its id, title, image URL and
     * distance, the subclass's favourite type and the current region's id. Before any such click,
     * it returns the superclass favourite.
     */
    @Override
    public final Favourite getScreenFavourite() {
        if (lastClickedOnFavoriteModel != null) {
            Favourite favourite = new Favourite();
            favourite.setType(getFavouriteType());
            favourite.setModelId(lastClickedOnFavoriteModel.getId());
            favourite.setTitle(lastClickedOnFavoriteModel.getTitle());
            favourite.setIcon(lastClickedOnFavoriteModel.getImageURL());
            favourite.setDistance(lastClickedOnFavoriteModel.getDistance());
            favourite.setRegionId(getRegion().getId());
            return favourite;
        } else {
            return super.getScreenFavourite();
        }
    }

}

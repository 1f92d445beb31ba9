/*
 * Lists paginated search results page by page, with a header showing the result count, a no-result
 * view, and a right navigation button that opens a search screen. On its first run, loadData
 * builds the filter parameters from favourite URL params and an optional ';'-separated id filter,
 * then posts the page 1 query. Afterwards, the paginated data handler asks for further pages
 * through its provider. Responses arrive in onContentResponse, which tags each list with its page
 * number and passes it to onDataReceived to update the views and the handler. The parameter and
 * filter fields are shared by these paths and stay null until loadData first runs.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.ResManager;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;
import com.evradex.content.ContentResponse;
import com.evradex.content.cache.NoCache;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.PaginatedList;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.adapter.PaginatedAdapter;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.view.NoResultView;
import fr.raltafen.crousmobile.utils.HashTableUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractJobavizLokavizScreen extends AbstractScreen implements ItemClickedListener {

	/**
	 * URL parameter key holding the page number; onContentResponse reads it back from the query,
	 * and getParameter strips it from the filters.
	 */
	private static final String PARAM_PAGE = "page";
	private Hashtable parameter;
	private ListView listView;
	private PaginatedDataHandler dataHandler;
	private VerticalLayout headerLayout;
	private final NoResultView noResultLayout = new NoResultView(R.string.no_result_matching_research);
	private TextLabel resultSearchText;
	private Vector filter;

	@Override
	public ImageLabel getNavBarRightItem() {
		return new ImageLabel(ResManager.getImage(R.drawable.tri));
	}

	@Override
	public void onRightItemClicked() {
		controller.pushScreen(getSearchScreenClass(), getScreenParams(), new ScreenResultListener() {
			@Override
			public void onScreenResult(ScreenParams result) {
				// A result without URL parameters leaves the current results untouched.
				if (result != null && new AppParam(result).getUrlParameters() != null) {
					// clear previous data
					dataHandler.reset();
					parameter.clear();
					// Emptying the id filter means results after a new search are no longer
					// filtered by id in onDataReceived.
					filter.removeAllElements();
					// use parameters as new filters for the request
					showWaitDialog();
					// The search screen's serialized parameters replace the filters, and the list
					// restarts at page 1.
					parameter = HashTableUtils.deserialize(new AppParam(result).getUrlParameters());
					AbstractQuery query = getDataQuery(getParameter(), 1);
					postQuery(query);
				}
			}
		});
	}

	@Override
	protected View createContent() {
		VerticalLayout rootLayout = new VerticalLayout();
		rootLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		rootLayout.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);

		rootLayout.addView(noResultLayout);
		headerLayout = new VerticalLayout();
		headerLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		headerLayout.setHeight(ScreenUtils.dpV(9.0));
		headerLayout.setPaddingLeft(ScreenUtils.dpH(4));
		headerLayout.setPaddingRight(ScreenUtils.dpH(4));
		headerLayout.setContentAlignment(Alignment.CENTER_VERTICAL);
		headerLayout.setBackgroundColor(Color.TRANSPARENT);
		rootLayout.addView(headerLayout);
		resultSearchText = new TextLabel();
		resultSearchText.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		resultSearchText.setFont(Fonts.MONTSERRAT_REGULAR);
		resultSearchText.setTextSize(13);
		resultSearchText.setTextColor(Colors.CROUS_NEW_RED);
		headerLayout.addView(resultSearchText);

		listView = new ListView();
		listView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		listView.setListIndicatorVisible(false);
		listView.setSeparatorVisible(false);

		dataHandler = new PaginatedDataHandler();
		PaginatedAdapter adapter = new PaginatedAdapter(getItemBuilder(), dataHandler);
		listView.setListAdapter(adapter);
		listView.setItemTypeAdapter(adapter);
		listView.setItemClickedListener(this);

		rootLayout.addView(listView);
		dataHandler.setProvider(new PaginatedDataProvider() {
			@Override
			public void loadData() {
				// The next page is the handler's current page plus one; for example, after page 2
				// is received, page 3 is requested.
				AbstractQuery query = getDataQuery(getParameter(), dataHandler.getPage() + 1);
				postQuery(query);
			}
		});

		return rootLayout;
	}

	@Override
	protected void doRegisterEvents() {
		registerEvent(getResponseEvent());
	}

	protected abstract String getResponseEvent();

	@Override
	protected boolean shouldShowLoadingDialog() {
		// The loading dialog is shown until loadData first initializes parameter.
		return parameter == null;
	}

	@Override
	protected final void loadData() {
		// Setup runs only on the first call; later calls only refresh the favourite state.
		if (parameter == null) {
			parameter = new Hashtable();
			// restore favourite filter
			if (new AppParam(getScreenParams()).getUrlFavorites() != null) {
				parameter = HashTableUtils.deserialize(new AppParam(getScreenParams()).getUrlFavorites());
				// The consumed favourite parameters are removed from the screen params.
				new AppParam(getScreenParams()).setUrlFavorites(null);
			}
			// restore crousM filters
			filter = new Vector();
			if (new AppParam(getScreenParams()).getFilter() != null) {
				String filterString = new AppParam(getScreenParams()).getFilter();
				// For example, "12;45" yields the filter ["12", "45"], which is compared against
				// Integer.toString of each item id.
				String[] splitFilter = StringUtils.split(filterString, ";");
				for (int i = 0; i < splitFilter.length; i++) {
					filter.addElement(splitFilter[i]);
				}
				new AppParam(getScreenParams()).setFilter(null);
			}
			AbstractQuery query = getDataQuery(getParameter(), 1);

			// The cache is bypassed whenever an id filter is present.
			if (!filter.isEmpty()) {
				query.setCache(new NoCache());
			}
			postQuery(query);
		}
		checkFavouriteState();
	}

	@Override
	protected void onContentResponse(ContentResponse result) {
		super.onContentResponse(result);
		if (result.hasType(getResponseEvent())) {
			AbstractQuery query = (AbstractQuery) result.getSource();
			PaginatedList list = (PaginatedList) result.getValue();
			// The page number is parsed from the query's own parameters, so each query must carry
			// "page" as a numeric string.
			list.setPage(Integer.parseInt((String) query.getUrlParameters().get(PARAM_PAGE)));
			onDataReceived(list);
		}
	}

	protected void onDataReceived(PaginatedList list) {
		// Keeps only items whose id is in filter. With ids 3, 12, 45, 7 and filter "12;45", two
		// items remain and nbResults becomes 2. When none match, the unfiltered list is kept with
		// its count capped at 20, so 137 becomes 20.
		if (!filter.isEmpty()) {
			PaginatedList filteredlist = new PaginatedList();
			for (int i = 0; i < list.size(); i++) {
				if (filter.contains(Integer.toString(((ModelObject) list.elementAt(i)).getId()))) {
					filteredlist.addElement(list.elementAt(i));
				}
			}
			filteredlist.setNbResults(filteredlist.size());
			if (filteredlist.isEmpty()) {
				list.setNbResults(Math.min(list.getNbResults(), 20));
			} else {
				list = filteredlist;
			}
		}
		// Visibility depends on the total result count, not on the size of this page.
		boolean noResult = list.getNbResults() == 0;
		headerLayout.setVisible(!noResult);
		listView.setVisible(!noResult);
		noResultLayout.setVisible(noResult);
		dataHandler.onPaginatedListReceived(list);
		listView.notifyDataChanged();

		// The header shows the count followed by a resource string.
		resultSearchText.setText(list.getNbResults() + ResManager.getString(R.string.MESSANGE_RESULT));
		onDataLoaded();
	}

	protected Vector getData() {
		return dataHandler.getData();
	}


	protected Hashtable getParameter() {
		// page parameter is automatically handled by paginated data provider, so we won't use it as filter here
		parameter.remove(PARAM_PAGE);
		return parameter;
	}

	@Override
	public Favourite getScreenFavourite() {
		Favourite fav = super.getScreenFavourite();
		Hashtable param = getParameter();
		// When any filter is set, the favourite stores the serialized filters and clears its
		// region.
		if (!param.isEmpty()) {
			fav.setRegion(null);
			fav.setUrlParameter(HashTableUtils.serialize(param));
		}
		return fav;
	}

	protected abstract int getNumColumns();

	protected abstract Class getSearchScreenClass();

	protected abstract AbstractQuery getDataQuery(Hashtable parameter, int page);

	protected abstract ItemBuilder getItemBuilder();
}

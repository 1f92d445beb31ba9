/*
 * Lets the user pick a region either by tapping an area of a web map or by choosing a name from a
 * list, then opens the home screen for that region. On each resume a GetRegions query is posted
 * while no regions are held. Its final response fills the regions field in ascending name order.
 * The map page is reloaded on every resume. A header button toggles screenState between MAP and
 * LIST, and refreshView rebuilds the layout for the new state. Both the map link handler and the
 * list click listener end in onRegionSelected, which stores the choice and replaces this screen.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.bidouille.NilUtils;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.googleanalytics.GAEventManager;
import com.evradex.graphics.Color;
import com.evradex.ui.AbsListView;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.RowHeightAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.WebView;
import com.evradex.ui.dialog.AlertDialog;
import com.evradex.ui.dialog.WaitDialog;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.query.GetRegions;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.list.TextRowItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.view.MapLoadingLayout;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Vector;

public class ChangeCrousScreen extends Screen {

	@Override
	protected void onCreate() {
		setTitleBarVisible(false);
		setContent(getLayout());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The response type is registered before any query is posted, and onPause removes the
		// registration again, so the screen listens only while resumed.
		registerEvent("GetRegionsResponse");
		// Regions are fetched only while none are held, so resuming after a successful load reuses
		// them; an empty result leads to a new query on the next resume.
		if (regions == null || regions.size() == 0) {
			controller.showDialog(new WaitDialog());

			GetRegions regionsQuery = new GetRegions();
			regionsQuery.setPriority(3);
			postQuery(regionsQuery);
		}

		// The map page loads on every resume, even when regions are already held; link taps inside
		// it reach onClickRegion through the web view built in createWebView.
		mapLoadingView.loadUrl(MAP_BASE_URL + "carte_regions_crous-v3.html");
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterEvents();
	}
	
	private VerticalLayout layout;

	private View getLayout() {
		layout = new VerticalLayout();
		layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		layout.setBackgroundColor(Color.WHITE);
		
		// screenState starts as MAP, so the first content built here is the map view.
		refreshView();

		return layout;
	}
	
	private enum ScreenState {
		MAP,
		LIST
	};

	private final ItemClickedListener itemClickedListener = new ItemClickedListener() {

		@Override
		public void onItemClicked(int index, View view) {
			// The row index is used directly on regions, which holds the same sorted order the
			// adapter shows, so row i maps to region i.
			onRegionSelected(regions.elementAt(index));
		}
	};
	
	private final ListView listView = new ListView();
	
	private ScreenState screenState = ScreenState.MAP;

	/**
	 * Built in an instance initializer, so the web view exists at construction, before onCreate
	 * and the first refreshView place it in the layout.
	 */
	private MapLoadingLayout mapLoadingView;
	{
		 mapLoadingView = new MapLoadingLayout(createWebView());
	}

	private Vector<Region> regions;
	
	/** Listener on the change view button. */
	private ViewPressedListener getViewListButtonClickListener() {
		return new ViewPressedListener() {

			@Override
			public void onViewPressed(final View pressedView,
					final boolean isPressed, final boolean isInsideView) {
				// Pressing only highlights the button. The state toggles on release, and only when
				// the release is inside the view, so dragging off the button cancels the switch.
				if (isPressed) {
					pressedView.setBackgroundColor(Colors.VERY_LIGHT_GREY);
				} else {
					pressedView.setBackgroundColor(Color.TRANSPARENT);
					if (isInsideView) {
						if (screenState == ScreenState.LIST) {
							screenState = ScreenState.MAP;
						} else {
							screenState = ScreenState.LIST;
						}
						refreshView();
					}
				}
			}
		};
	}

	private void refreshView() {
		// All children are removed before adding, so the header is rebuilt on each toggle. The
		// same mapLoadingView and listView instances are added back, which keeps the loaded map
		// page.
		layout.removeAllViews();
		if (screenState == ScreenState.MAP) {
			layout.addView(getHeader(screenState));
			layout.addView(mapLoadingView);
		} else {
			layout.addView(getHeader(screenState));
			layout.addView(getListView());
		}
	}

	private View getHeader(ScreenState currentState) {
		FrameLayout layout = new FrameLayout();
		layout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		layout.setMarginTop(10);
		layout.setPaddingLeft(ScreenUtils.dpH(3));
		layout.setPaddingRight(ScreenUtils.dpH(3));

		FrameLayout crousImageLayout = new FrameLayout();
		crousImageLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		layout.addView(crousImageLayout);

		ImageLabel viewBackgroundImageLabel = new ImageLabel(
				R.drawable.logocrous);
		viewBackgroundImageLabel.setHeight(ScreenUtils.dpV(8.0));
		viewBackgroundImageLabel.setWidth(ScreenUtils.dpV(8.0));
		crousImageLayout.addView(viewBackgroundImageLabel);

		HorizontalLayout viewListButtonLayout = new HorizontalLayout();
		ViewPressedUtils.attachToViewClickListener(viewListButtonLayout, getViewListButtonClickListener());
		viewListButtonLayout.setStretchMode(StretchMode.WRAP, StretchMode.FILL);
		viewListButtonLayout.setLayoutAlignment(currentState == ScreenState.MAP ? 8
				: 4);
		viewListButtonLayout.setContentAlignment(currentState == ScreenState.MAP ? 10
				: 6);
		layout.addView(viewListButtonLayout);

		// Label and arrow swap order with the state: in MAP the label precedes the forward arrow,
		// in LIST the back arrow comes first.
		if (currentState == ScreenState.MAP) {
			viewListButtonLayout.addView(getViewListLabel(currentState));
			viewListButtonLayout.addView(getArrowImage(currentState));
		} else {
			viewListButtonLayout.addView(getArrowImage(currentState));
			viewListButtonLayout.addView(getViewListLabel(currentState));
		}

		VerticalLayout textLayout = new VerticalLayout();
		textLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		textLayout.setHeight(ScreenUtils.dpV(14.0));
		textLayout.setContentAlignment(Alignment.CENTER);

		TextLabel chooseCrousLabel = new TextLabel(ResManager.getString(
				R.string.CHOICE_CROUS).toUpperCase());
		chooseCrousLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		chooseCrousLabel.setContentAlignment(Alignment.CENTER);
		chooseCrousLabel.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
		chooseCrousLabel.setTextSize(15);
		chooseCrousLabel.setTextColor(Colors.CROUS_NEW_RED);
		textLayout.addView(chooseCrousLabel);

		VerticalLayout headerLayout = new VerticalLayout();
		headerLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

		headerLayout.addView(layout);
		headerLayout.addView(textLayout);
		return headerLayout;
	}

	private View getViewListLabel(ScreenState currentState) {
		TextLabel butLabel = new TextLabel(
				currentState == ScreenState.MAP ? R.string.LIST_VIEW : R.string.MAP_VIEW);
		butLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
		butLabel.setFont(Fonts.MONTSERRAT_REGULAR);
		butLabel.setTextSize(12);
		butLabel.setTextColor(Colors.CROUS_NEW_RED);
		return butLabel;
	}

	private View getArrowImage(ScreenState currentState) {
		ImageLabel arrowImageLabel = new ImageLabel(
				currentState == ScreenState.MAP ? R.drawable.icnext
						: R.drawable.icback);

		if (currentState == ScreenState.MAP) {
			arrowImageLabel.setMarginLeft(ScreenUtils.dpH(3));
		} else {
			arrowImageLabel.setMarginRight(ScreenUtils.dpH(3));
		}
		return arrowImageLabel;
	}
	
	private View getListView() {
		// A new adapter is installed each time the list state is shown. It reads regions on every
		// call, so it reflects whatever regions holds at that moment.
		final ChangeCrousListAdapter adapter = new ChangeCrousListAdapter();
		listView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		listView.setItemClickedListener(itemClickedListener);
		listView.setSeparatorVisible(false);
		listView.setListAdapter(adapter);
		listView.setRowHeightAdapter(adapter);
		return listView;
	}

	private class ChangeCrousListAdapter implements ListAdapter, RowHeightAdapter {

		@Override
		public int getRowHeight(int index, AbsListView view) {
			return ScreenUtils.dpV(10.0);
		}

		@Override
		public View getView(int index, View view, View parent) {
			// The whole item list is rebuilt for every row drawn, so drawing n rows makes n passes
			// over regions.
			final Vector<TextRowItemContent> items = getSortedRegionsNamesItems();
			Item item;
			// A recycled view whose tag holds an Item is reused with that item. Otherwise a fresh
			// TextRowItem is built and its view tagged, so later calls can reuse it.
			if (view != null && !new NilUtils().isNil(view.getTag())) {
				item = (Item) view.getTag();
			} else {
				item = getItem(index);
				view = item.getUI();
				view.setTag(item);
			}

			// If the index is past the current items, the row is returned with whatever content it
			// already had.
			if (index < items.size()) {
				item.updateUI(items.get(index), index, false);
			}

			return view;
		}

		protected Item getItem(int index) {
			return new TextRowItem();
		}

		@Override
		public final int getCount() {
			return getSortedRegionsNamesItems().size();
		}
	}

	private static final String MAP_BASE_URL =
			"https://webservices-v2.campus-app.example/carte-regions/";

	private WebView createWebView() {
		WebView webView = new WebView()  {
			@Override
			protected boolean shouldOverrideUrlLoading(WebView wv, String url) {
				onClickRegion(url);
				// Returning true keeps the web view from following the link itself; the URL serves
				// only to pick a region.
				return true;
			}
			
			@Override
			protected void onProgressChanged(WebView webView, int newProgress) {
				super.onProgressChanged(webView, newProgress);
				onMapProgressChanged(newProgress);
			}
		};
		webView.setZoomEnabled(true);
		webView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		return webView;
	}
	
	private void onClickRegion(String url) {
		if (regions == null || regions.isEmpty()) {
			return;
		}
		// The region code is the part of the URL after MAP_BASE_URL: a link made of MAP_BASE_URL
		// followed by abc gives the code abc, which is compared with each Region code.
		final String code = url.substring(MAP_BASE_URL.length());
		boolean found = false;
		for (int i = 0; i < regions.size(); i++) {
			final Region region = regions.elementAt(i);
			if (code.equals(region.getCode())) {
				onRegionSelected(region);
				found = true;
				break;
			}
		}
		// A code with no matching region shows an alert. Taps made while regions is null or empty
		// return earlier and show nothing.
		if (!found) {
			final AlertDialog alertDialog = new AlertDialog();
			alertDialog.setMessage(R.string.REGION_NOT_AVAILABLE);
			alertDialog.setButtonText(R.string.OK);
			controller.showDialog(alertDialog);
		}
	}

	private void onRegionSelected(Region region) {
		// The region is saved and the launch count raised before the screen is replaced.
		CROUSPreferences.getPreferences().setSelectedRegion(region);
		CROUSPreferences.getPreferences().incrementLaunchCount();
		final AppParam appParam = new AppParam();
		appParam.setRegion(region);
		appParam.setScreenType(ScreenType.HOME);
		controller.getRootController().replaceCurrentScreen(
				ScreenUtils.getAbstractScreenClass(),
				appParam.getScreenParams());
		// The analytics event is traced after the screen replacement has been requested.
		GAEventManager.getInstance().traceChangeCrous(region);
	}

	private void onMapProgressChanged(int progress) {
		mapLoadingView.loadingProgess(progress);
	}

	private String[] getSortedRegionNames() {
		// Regions are not loaded yet (e.g. network error).
		if (regions == null) {
			// An empty array gives an empty item list and a zero row count instead of a null
			// access.
			return new String[0];
		}
		String strRegionNames[] = new String[regions.size()];
		for (int i = 0; i < regions.size(); ++i) {
			strRegionNames[i] = regions.elementAt(i).getName();
		}
		return strRegionNames;
	}

	private Vector<TextRowItemContent> getSortedRegionsNamesItems() {
		Vector<TextRowItemContent> items = new Vector<TextRowItemContent>();
		String strRegions[] = getSortedRegionNames();
		// Names come in regions order, which sort has already put in ascending name order, so the
		// list needs no further sorting.
		for (int i = 0; i < getSortedRegionNames().length; ++i) {
			items.addElement(new TextRowItemContent(strRegions[i]));
		}
		return items;
	}

	@Override
	protected void onContentResponse(final ContentResponse response) {
		// The setHasData call that follows runs for every response, intermediate or not. After it,
		// a later error from that query skips the network dialog in onContentError.
		super.onContentResponse(response);
		((AbstractQuery) response.getSource()).setHasData(true);
		// Only the final GetRegionsResponse hides the wait dialog and replaces regions with a
		// name-sorted copy.
		if (response.hasType("GetRegionsResponse")
				&& !response.isIntermediate()) {

			controller.hideDialog();
			regions = sort((Vector<Region>)response.getValue());
		}
	}

	@Override
	protected void onContentError(final ContentError error) {
		super.onContentError(error);
		// Only errors of ContentError.TYPE are handled here; the others go only to the superclass.
		if (error.getType().equals(ContentError.TYPE)) {
			final AbstractQuery query = (AbstractQuery) error
					.getSource();

			// There is no data yet so warn the user.
			if (!query.isHasData()) {
				controller.showDialog(new NetworkErrorDialog(
						controller,
						query, CrousMobile.getManager()));
			}
		}
	}

	/**
	 * Insertion sort by name using String.compareTo, so order is case sensitive and follows
	 * character codes. For names B, A, B: B goes into the empty list, A is inserted before it, and
	 * the second B meets an equal name and is dropped, giving A, B.
	 */
	private Vector<Region> sort(Vector<Region> regions) {
		final Vector<Region> sortedRegions = new Vector<Region>();
		for (int i = 0; i < regions.size(); i++) {
			final Region curRegion = regions.elementAt(i);
			int j = 0;
			for (; j < sortedRegions.size(); j++) {
				final int comparison = curRegion.getName().compareTo(
						sortedRegions.elementAt(j).getName());
				if (comparison < 0) {
					// The current name comes before the name at the current
					// index.
					sortedRegions.insertElementAt(curRegion, j);
					break;
				} else if (comparison == 0) {
					// One of the names is equal to an existing name, do not
					// insert it
					break;
				}
			}
			// j reaches the size only when the inner loop ran to the end without a break, meaning
			// the name sorts after every held name or the list was empty. An insert or a duplicate
			// leaves j below the size.
			if (j >= sortedRegions.size()) {
				// Insert the name finally
				sortedRegions.addElement(curRegion);
			}
		}
		return sortedRegions;
	}
}

/*
 * Shows a swipeable pager of detail pages, one for each model object returned by a data query,
 * with each page rendered as HTML in a web view. createContent registers for the query's response
 * event, posts the query and builds the pager. onReceiveEvent stores the returned list, picks the
 * page whose id matches the model id in the screen params, refreshes the pager, then calls
 * onResume and onDataLoaded. The title, share link, share text and favourite data all follow the
 * page currently shown. Links tapped inside a page open either the mail application or the
 * browser.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.ResManager;
import com.evradex.event.Event;
import com.evradex.graphics.Color;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.ui.Alignment;
import com.evradex.ui.PagerAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.ViewPager;
import com.evradex.ui.WebView;
import com.evradex.ui.WebViewUrlDetector;
import com.evradex.ui.listeners.PageChangeListener;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.model.base.Shareable;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.ui.screen.MapScreen;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenuItem;

import java.util.Vector;

public abstract class AbstractDetailScreen extends AbstractScreen implements PagerAdapter {
	/**
	 * Minimum number of characters after the dot, as counted by verifyEmail.
	 */
	private static final int MINIMUM_MAIL_EXTEND_NAME_LENGTH = 2;
	/**
	 * Minimum number of characters after the '@', as counted by verifyEmail.
	 */
	private static final int MINIMUM_MAIL_TYPE_NAME_LENGTH = 4;
	private NavBarMenuItem navDirectionButton, navMapButton;

	@Override
	protected String getScreenTitle() {
		return null;
	}

	@Override
	public boolean isShareButtonsAvailable() {
		return true;
	}

	@Override
	public void onNavMenuCreate(NavBarMenu menu) {
		super.onNavMenuCreate(menu);
	}

	@Override
	public void onNavMenuAction(NavBarMenuItem navMenuItem) {
		super.onNavMenuAction(navMenuItem);
		if (getCurrentModel() != null) {
			// The direction button pushes MapScreen with the current model stored as a Localizable
			// in the screen params. The map button hands its coordinates to the native maps
			// application. Both casts require the model to implement Localizable.
			if (navMenuItem.equals(navDirectionButton)) {
				new AppParam(getScreenParams()).setLocalizable((Localizable) getCurrentModel());
				controller.getRootController().pushScreen(MapScreen.class, getScreenParams());
			} else if (navMenuItem.equals(navMapButton)) {
				Localizable localizable = (Localizable) getCurrentModel();
				// A failure to open the maps application is only logged.
				try {
					MapDirectionRequest.openMapsForDirection(new Location(localizable.getLatitude(), localizable.getLongitude()), localizable.getTitle());
				} catch (Exception e) {
					Log.error("AbstractDetailScreen.onNavigationButtonClicked:", e);
				}
			}
		}
	}

	protected abstract ApiQuery getDataQuery();

	@Override
	protected View createContent() {
		// Registers before posting, so the query's response event reaches onReceiveEvent.
		doRegisterEvents();
		ApiQuery query = getDataQuery();
		// When the screen params ask for cache only, the query is limited to cached content.
		if (new AppParam(getScreenParams()).isCacheOnly()) {
			query.setCacheOnly();
		}
		postQuery(query);
		showWaitDialog();
		VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		mainLayout.setContentAlignment(Alignment.CENTER);
		// White background 
		mainLayout.setBackgroundColor(Color.WHITE);

		pager = new ViewPager();
		pager.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		// The screen is its own adapter; getCount returns 0 until data arrives, so the pager
		// starts empty.
		pager.setPagerAdapter(AbstractDetailScreen.this);
		mainLayout.addView(pager);

		return mainLayout;
	}

	@Override
	protected void doRegisterEvents() {
		registerEvent(getDataQuery().getContentResponseType());
	}

	@Override
	public void onReceiveEvent(com.evradex.event.Event event) {
		super.onReceiveEvent(event);
		if (event.hasType(getDataQuery().getContentResponseType())) {
			modelList = (Vector) event.getValue();

			// Falls back to the first page when no id matches. For example, ids [4, 7, 9] with a
			// param id of 7 give initialIndex 1.
			initialIndex = 0;
			int id = new AppParam(getScreenParams()).getModelId();
			for (int i = 0; i < modelList.size(); i++) {
				if (((ModelObject) modelList.elementAt(i)).getId() == id) {
					initialIndex = i;
					break;
				}
			}

			pager.notifyDataChanged();
			onResume();

			onDataLoaded();
		}
	}

	@Override
	protected void loadData() {
		// Requires a non-empty modelList and an initialIndex inside it.
		setScreenTitle(((ModelObject) modelList.elementAt(initialIndex)).getTitle());
		pager.setCurrentPage(initialIndex);
		// On each swipe, the title, share button and favourite state are recomputed for the newly
		// shown model.
		pager.setPageChangeListener(new PageChangeListener() {
			@Override
			public void onPageChanged(int index) {
				ModelObject modelObject = (ModelObject) modelList.elementAt(index);
				setScreenTitle(modelObject.getTitle());
				setShareButtonAvailable(isShareButtonsAvailable() && !StringUtils.isNullOrEmpty(getShareLink()));
				checkFavouriteState();
			}
		});
		checkFavouriteState();
		setShareButtonAvailable(isShareButtonsAvailable() && !StringUtils.isNullOrEmpty(getShareLink()));
	}

	@Override
	protected void onResume() {
		// Before data arrives, or when the list is empty, only a fixed title is set and
		// super.onResume is skipped.
		if (modelList == null || modelList.isEmpty()) {
			setScreenTitle("Crous Mobile");
		} else {
			super.onResume();
			setShareButtonAvailable(isShareButtonsAvailable() && !StringUtils.isNullOrEmpty(getShareLink()));
		}
	}

	@Override
	protected boolean shouldShowLoadingDialog() {
		// The loading dialog applies only while no list has been received.
		return modelList == null;
	}

	@Override
	public String getShareLink() {
		// Uses the current model's short URL when it is Shareable; otherwise falls back to the
		// base class link.
		if (isShareButtonsAvailable()) {
			if (getCurrentModel() instanceof Shareable) {
				return ((Shareable) getCurrentModel()).getSharingShortUrl();
			}
		}
		return super.getShareLink();
	}

	/*
	 * Pager implementation
	 */
	private Vector modelList;
	private ViewPager pager;
	/**
	 * Holds one web view between destroyPage and the next createPage, so a page view is reused
	 * instead of rebuilt.
	 */
	private WebView view;
	private int initialIndex;

	public abstract String getDetailContent(ModelObject model);

	@Override
	public View createPage(int index) {
		ModelObject modelObject = (ModelObject) modelList.elementAt(index);
		WebView view = null;
		if (this.view != null) {
			view = this.view;
			this.view = null;
		} else {
			// Inner class allows to detect and manage hypertext links
			view = new WebViewUrlDetector() {
				// Returning true for every link stops the web view from navigating by itself; each
				// link goes either to mail or to the browser.
				protected boolean shouldOverrideUrlLoading(WebView webView, String url) {
					if (verifyEmail(url)) {
						showEmail(url);
					} else {
						showBrowser(url);
					}
					return true;
				}
			};
			view.setStretchMode(StretchMode.FILL, StretchMode.FILL);
			view.setBackgroundColor(Color.WHITE);
			view.setZoomEnabled(false);
			view.setVerticalScroll(true);
			view.setHorizontalScroll(false);
		}
		String html = getDetailContent(modelObject);
		view.loadHTML(html, "text/html", null);
		return view;
	}

	/**
	 * Check if the web page detected contains a mail in order to enhance the
	 * URL behavior.
	 * 
	 * @param url
	 *            link to test and verify
	 * @return is Mail or not
	 */
	private boolean verifyEmail(String url) {
		boolean isMail = true;
		int dotPosition = url.lastIndexOf('.');
		int arobasPosition = url.indexOf('@');
		int urlLength = url.length() - 1; // remove 1 to reduce url length and
		// simplify test comparison
		if (arobasPosition <= 0 || arobasPosition > (urlLength - (MINIMUM_MAIL_TYPE_NAME_LENGTH)) || dotPosition < arobasPosition
				|| dotPosition > (urlLength - (MINIMUM_MAIL_EXTEND_NAME_LENGTH))) {
			isMail = false;
		}
		return isMail;
	}

	private void showBrowser(String url) {
		com.evradex.app.Application.getCurrent().openURL(url); // opens the link in the native browser
	}

	private void showEmail(String url) {
		// The whole URL becomes the recipient, and body, subject, cc and bcc are each set to a
		// single space.
		Email email = new Email();
		email.setTo(url);
		email.setBody(" "); //$NON-NLS-1$
		email.setSubject(" "); //$NON-NLS-1$
		email.setCc(" "); //$NON-NLS-1$
		email.setBcc(" "); //$NON-NLS-1$
		EmailManager.getDefault().send(email);// launch the mail on the native application
	}

	@Override
	public void destroyPage(int index, View page) {
		// Keeps the discarded page so the next createPage can reload new HTML into it.
		view = (WebView) page;
	}

	@Override
	public int getCount() {
		return modelList == null ? 0 : modelList.size();
	}

	@Override
	public String getShareText() {
		// A resource prefix followed by the title of the page currently shown.
		return ResManager.getString(R.string.SHARE_ACTU) + ((ModelObject) modelList.elementAt(pager.getCurrentPage())).getTitle();
	}

	@Override
	public Favourite getScreenFavourite() {
		Favourite fav = super.getScreenFavourite();
		// The favourite records the id of the model on the current page.
		fav.setModelId(getCurrentModel().getId());
		return fav;
	}

	@Override
	protected String getFavouriteTitle() {
		return getCurrentModel().getTitle();
	}

	@Override
	protected String getFavoriteIcon() {
		return getCurrentModel().getThumbnailUrl();
	}

	@Override
	public ModelObject getCurrentModel() {
		// The pager's page index maps directly to the position in modelList.
		return (ModelObject) modelList.elementAt(pager.getCurrentPage());
	}
}

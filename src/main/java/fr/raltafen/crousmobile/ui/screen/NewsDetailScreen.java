/*
 * Shows news articles one per page in a pager, opening on the article whose id is in the screen
 * params. createContent registers the response event, posts a region GetNews query (cache-only
 * when the params ask), shows a wait dialog and builds an empty pager. When the response arrives,
 * onReceiveEvent stores the articles, finds the starting index and refreshes the pager. createPage
 * builds each page from modelList, with the body in a web view that hands link taps to the system
 * browser.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.event.Event;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.PagerAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.ViewPager;
import com.evradex.ui.WebView;
import com.evradex.ui.WebViewUrlDetector;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.WebViewUtil;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetNews;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.utils.HTMLUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Vector;

/** Use QUERY GetNews */
public class NewsDetailScreen extends AbstractScreen implements PagerAdapter {

  /**
   * Also used as the query tag, so onPause can cancel this screen's pending news queries.
   */
  private static final String TAG = "NewsDetailScreen";
  /**
   * Null until the response arrives; until then getCount reports 0 and shouldShowLoadingDialog
   * returns true.
   */
  private Vector<ModelObject> modelList;
  private ViewPager pager;
  /**
   * Position of the requested article in modelList, 0 when no id matches.
   */
  private int initialIndex;

  @Override
  protected View createContent() {
    // Registered before the query is posted, so the response type is listened for by the time it
    // can arrive.
    doRegisterEvents();
    ApiQuery query = getDataQuery();
    // The params decide whether GetNews may be served from cache only.
    if (new AppParam(getScreenParams()).isCacheOnly()) {
      query.setCacheOnly();
    }
    postQuery(query);
    showWaitDialog();
    VerticalLayout layout = new VerticalLayout();
    layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    layout.setContentAlignment(Alignment.CENTER);
    layout.setBackgroundColor(Color.WHITE);
    pager = new ViewPager();
    pager.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    pager.setPagerAdapter(this);
    layout.addView(pager);
    return layout;
  }

  @Override
  protected void onPause() {
    super.onPause();
    CrousMobile.getManager().cancelAll(TAG);
  }

  @Override
  protected boolean shouldShowLoadingDialog() {
    return modelList == null;
  }

  public View createPage(final int index) {
    setFullscreenMode(true);
    // getDetailContent casts each element to HeadlineAndNews, so modelList must hold only news
    // items.
    final ModelObject item = modelList.elementAt(index);

    VerticalLayout layout = new VerticalLayout();
    layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    layout.setBackgroundColor(Color.WHITE);

    FrameLayout imageLayout = new FrameLayout();
    imageLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
    ImageUrlLabel image = new ImageUrlLabel();
    image.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    image.setImageScaleType(3);
    image.setDefaultImage(R.drawable.imagemanquante);
    image.setErrorImage(R.drawable.imagemanquante);
    image.setHeight(ScreenUtils.dpV(35.0));
    image.setImageUrl(item.getImageUrl(), CrousMobile.getImageLoader());
    imageLayout.addView(image);
    // Back arrow drawn over the top-left of the header image; it pops this screen.
    ImageLabel icon = new ImageLabel(R.drawable.icback);
    icon.setLayoutAlignment(Alignment.LEFT | Alignment.TOP);
    icon.setPadding(10);
    icon.setMarginLeft(5);
    icon.setMarginTop(10);
    icon.setSize(44, 44);
    icon.setClickListener(
        new ClickListener() {
          public void onClick(View sender) {
            onBackClicked();
          }
        });
    imageLayout.addView(icon);
    layout.addView(imageLayout);

    TextLabel titleLabel = new TextLabel();
    titleLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
    titleLabel.setPadding(
        ScreenUtils.dpH(5), ScreenUtils.dpV(2.0), ScreenUtils.dpH(5), ScreenUtils.dpV(2.0));
    titleLabel.setFont(Fonts.FONT_SIZE_LARGE);
    titleLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
    titleLabel.setBackgroundColor(Colors.LIGHT_GREY);
    titleLabel.setText(item.getTitle());
    layout.addView(titleLabel);

    // ---------- View ----------//
    WebView webView =
        new WebViewUrlDetector() {
          // Returning true stops the web view from following the link itself; the URL goes to the
          // application to open instead.
          protected boolean shouldOverrideUrlLoading(WebView webview, String url) {
            showBrowser(url);
            return true;
          }
        };
    webView.setFocusable(false);
    webView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    webView.setBackgroundColor(Color.WHITE);
    webView.setZoomEnabled(false);
    webView.setVerticalScroll(true);
    webView.setHorizontalScroll(false);
    // The article HTML is wrapped by HTMLUtils and loaded against the bundle base URL, so relative
    // references resolve inside the app bundle.
    webView.loadHTML(getDetailContent(item), "text/html", WebViewUtil.getBundleBaseUrl());
    layout.addView(webView);

    return layout;
  }

  private void showBrowser(String url) {
    Application.getCurrent().openURL(url);
  }

  protected void loadData() {
    // Moves to the article found in onReceiveEvent, then refreshes the favourite state.
    pager.setCurrentPage(initialIndex);
    checkFavouriteState();
  }

  @Override
  protected String getScreenTitle() {
    return ResManager.getString(R.string.actualites);
  }

  protected void onResume() {
    // While no articles are loaded, a fixed title is set and the base onResume is skipped; either
    // way fullscreen is forced.
    if (modelList == null || modelList.isEmpty()) setScreenTitle("Crous Mobile");
    else super.onResume();

    setFullscreenMode(true);
  }

  public String getDetailContent(ModelObject item) {
    return HTMLUtils.wrapHTMLContent(((HeadlineAndNews) item).getContent());
  }

  protected void doRegisterEvents() {
    registerEvent(getDataQuery().getContentResponseType());
  }

  public void onReceiveEvent(Event event) {
    super.onReceiveEvent(event);
    // The event type is compared with the type declared by a freshly built GetNews query, the same
    // one registered in doRegisterEvents.
    if (event.hasType(getDataQuery().getContentResponseType())) {
      modelList = (Vector<ModelObject>) event.getValue();
      initialIndex = 0;
      // For example, ids [12, 7, 30] with requested id 7 give initialIndex 1; an id not in the
      // list leaves 0, the first article.
      int id = new AppParam(getScreenParams()).getModelId();
      for (int i = 0; i < modelList.size(); i++) {
        if (modelList.elementAt(i).getId() == id) {
          initialIndex = i;
          break;
        }
      }
      pager.notifyDataChanged();
      // onResume runs again so the title and fullscreen state reflect the loaded list, then
      // onDataLoaded hands control back to the base class.
      onResume();
      onDataLoaded();
    }
  }

  @Override
  public void onBackClicked() {
    controller.popScreen();
  }

  public int getCount() {
    return modelList == null ? 0 : modelList.size();
  }

  /**
   * Nothing to release: this class keeps no reference to the pages it builds.
   */
  public void destroyPage(int index, View page) {}

  @Override
  protected String getFavouriteType() {
    return "DETAIL_NEWS";
  }

  protected String getFavoriteSubTitle() {
    return ResManager.getString(R.string.actualites);
  }

  protected ApiQuery getDataQuery() {
    return new GetNews(getRegion().getId()).setQueryTag(TAG);
  }
}

/*
 * Lists the region's news as short cards in a grid by feeding the base list screen.
 * handleContentResponse turns each HeadlineAndNews from the GetNews response into a
 * ServiceCellContent. The item builder makes one ServiceShortItem per cell, and a tap on it opens
 * NewsDetailScreen. The other overrides supply the base class with the query, response event name,
 * title, favourite keys and column count.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetNews;
import fr.raltafen.crousmobile.ui.list.ServiceShortItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContent;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContentListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSimpleListWithImage;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;

import java.util.Vector;

/** Use QUERY : GetNews */
public class NewsListScreen extends AbstractSimpleListWithImage {

  private static final String TAG = "NewsListScreen";
  /**
   * Evaluated once when the class loads: 4 columns on tablets, 2 otherwise.
   */
  private static final int COLUMN_NB = DeviceInfo.isTablet() ? 4 : 2;

  protected void onPause() {
    super.onPause();
    // Cancels pending queries carrying TAG, which getDataQuery sets on every GetNews it builds.
    CrousMobile.getManager().cancelAll(TAG);
  }

  protected void handleContentResponse(ContentResponse contentResponse) {
    // Every element must be a HeadlineAndNews, or the cast in the loop fails.
    Vector items = (Vector) contentResponse.getValue();
    Vector cellsContent = new Vector();
    for (int i = 0; i < items.size(); i++) {
      cellsContent.addElement(new ServiceCellContent((HeadlineAndNews) items.elementAt(i)));
    }
    onDataReceived(cellsContent);
  }

  protected String getCategory(Object item) {
    return ((HeadlineAndNews) item).getCategory();
  }

  protected int getNumColumns() {
    return COLUMN_NB;
  }

  protected ItemBuilder getItemBuilder() {
    return new ItemBuilder() {
      public Item buildItem() {
        return new ServiceShortItem(
            NewsListScreen.this,
            new ServiceCellContentListener() {
              @Override
              public void onItemClicked(ServiceCellContent serviceCellContent) {
                // The AppParam is built over this screen's params and given the cache-only flag
                // and the tapped article. The detail screen reads isCacheOnly and getModelId from
                // the params it receives, to choose its query mode and starting page.
                AppParam appParam = new AppParam(getScreenParams());
                appParam.setCacheOnly(true);
                appParam.setModel(serviceCellContent.getOriginalObject());
                controller.pushScreen(getDetailScreenClass(), getScreenParams());
              }

              // Favourite and see-all taps have no effect on this screen.
              @Override
              public void onFavoriteClicked(
                  ServiceCellContent serviceCellContent) {
              }

              @Override
              public void onSeeAllClicked(ServiceCellsContent serviceCellsContent) {
              }
            });
      }
    };
  }

  protected void doRegisterEvents() {
    // Same event name that getResponseEvent returns.
    registerEvent("GetNewsResponse");
  }

  protected String getScreenTitle() {
    return ResManager.getString(R.string.actualites);
  }

  protected Class getDetailScreenClass() {
    return NewsDetailScreen.class;
  }

  protected ApiQuery getDataQuery() {
    return new GetNews(getRegion().getId()).setQueryTag(TAG);
  }

  protected String getFavouriteType() {
    return "LIST_NEWS";
  }

  protected String getFavouriteTitle() {
    return ResManager.getString(R.string.NEWS);
  }

  protected String getResponseEvent() {
    return "GetNewsResponse";
  }

  protected boolean isMergeFirstRow() {
    return true;
  }
}

/*
 * Builds the "my space" menu as one list of content objects and routes taps on its rows to other
 * screens or to a web view. The list starts with a localized header, then scholarship, other-aid
 * and guide rows, a service card, and region, notification and terms rows. loadData posts four
 * region-scoped queries. onContentResponse handles each answer by inserting online-service rows
 * after the header, or by dropping a row whose data came back empty, then recomputes separators
 * and refreshes the list. The inner adapter reads the same itemContentList for count, view type,
 * height and content, so any change to that vector shows on the next notifyDataChanged.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.bidouille.NilUtils;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.ui.AbsListView;
import com.evradex.ui.ItemTypeAdapter;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.RowHeightAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Online;
import fr.raltafen.crousmobile.service.query.GetAides;
import fr.raltafen.crousmobile.service.query.GetGuides;
import fr.raltafen.crousmobile.service.query.GetOnlineServices;
import fr.raltafen.crousmobile.service.query.GetScholarships;
import fr.raltafen.crousmobile.ui.list.ServiceCardItem;
import fr.raltafen.crousmobile.ui.list.TextHeaderItem;
import fr.raltafen.crousmobile.ui.list.TextRowItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCardItemListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Vector;

/**
 * Event: GetOnlineServicesResponse GetAidesResponse GetScholarshipsResponse
 * GetGuidesResponse
 *
 */
public class MySpaceScreen extends AbstractScreen {

  /**
   * Kept as a field so onContentResponse can call notifyDataChanged after itemContentList changes.
   */
  private ListView listView;
  /**
   * Backing data for every row, indexed exactly as the list shows it; it mixes TextRowItemContent
   * and ServiceCellsContent, hence the Object type and the instanceof checks throughout.
   */
  private final Vector<Object> itemContentList = new Vector<Object>();

  @Override
  protected View createContent() {
    // Index 0 is drawn as a header by position alone (see getItemViewType), so this entry must
    // stay first; online services are inserted right after it.
    itemContentList.addElement(new TextRowItemContent(R.string.useful_links));
    itemContentList.addElement(new TextRowItemContent(R.string.BOURSES));
    itemContentList.addElement(new TextRowItemContent(R.string.other_assistance));
    itemContentList.addElement(new TextRowItemContent(R.string.student_guide_singular));
    // The card is found by type in getRowCardViewIndex, and the text row just above it gets the
    // full separator.
    itemContentList.addElement(
        new ServiceCellsContent(
            R.drawable.pitcowizik, R.string.wizik_card_description, R.string.i_take_part));
    itemContentList.addElement(
        new TextRowItemContent(R.string.choose_your_region, R.drawable.icmap));
    itemContentList.addElement(
        new TextRowItemContent(R.string.notifications_settings, R.drawable.notif_red));
    itemContentList.addElement(
        new TextRowItemContent(
            R.string.terms_and_conditions, R.drawable.mentions_red, true));

    //---------- VIEW ----------//
    VerticalLayout layout = new VerticalLayout();
    layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

    // One object serves as list, item-type and row-height adapter, so all three read the same
    // vector.
    MySpaceListAdapter adapter = new MySpaceListAdapter();

    listView = new ListView();
    listView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
    listView.setBackgroundColor(Color.TRANSPARENT);
    listView.setSeparatorVisible(false);
    listView.setListIndicatorVisible(false);
    listView.setListAdapter(adapter);
    listView.setItemTypeAdapter(adapter);
    listView.setRowHeightAdapter(adapter);

    // Fixed rows are identified by comparing their label text with the localized string of each
    // resource, tested in this order; a row matching none of them, such as the header, does
    // nothing.
    listView.setItemClickedListener(
        new ItemClickedListener() {
          public void onItemClicked(int index, View view) {
            // The index maps straight into itemContentList because the adapter counts that vector;
            // the card is a ServiceCellsContent, so it is ignored here and its button is handled
            // by onButtonClicked.
            Object item = itemContentList.get(index);
            if (item instanceof TextRowItemContent) {
              TextRowItemContent textRowItem = (TextRowItemContent) item;
              // Rows built from an Online service carry it and open its link in the else branch;
              // the fixed rows have no Online.
              if (textRowItem.getOnline() == null) {
                if (textRowItem.getLabel().equals(ResManager.getString(R.string.BOURSES))) {
                  // Scholarships and other assistance share one detail screen; it receives the
                  // current screen params with the scholarship flag true here and false in the
                  // next branch.
                  AppParam param = new AppParam(getScreenParams());
                  param.setScholarship(true);
                  pushScreen(ScolarshipDetailScreen.class, param);
                } else if (textRowItem
                    .getLabel()
                    .equals(ResManager.getString(R.string.other_assistance))) {
                  AppParam param = new AppParam(getScreenParams());
                  param.setScholarship(false);
                  pushScreen(ScolarshipDetailScreen.class, param);
                } else if (textRowItem
                    .getLabel()
                    .equals(ResManager.getString(R.string.student_guide_singular))) {
                  pushScreen(GuideListScreen.class);
                } else if (textRowItem
                    .getLabel()
                    .equals(ResManager.getString(R.string.notifications_settings))) {
                  pushScreen(NotificationScreen.class);
                } else if (textRowItem
                    .getLabel()
                    .equals(ResManager.getString(R.string.terms_and_conditions))) {
                  pushScreen(CreditsScreen.class);
                } else if (textRowItem
                    .getLabel()
                    .equals(ResManager.getString(R.string.choose_your_region))) {
                  // Unlike the other branches, this starts from an empty AppParam carrying only
                  // the current region, and replaces the current screen instead of pushing a new
                  // one.
                  AppParam appParam = new AppParam();
                  appParam.setRegion(getAppParams().getRegion());
                  controller
                      .getRootController()
                      .replaceCurrentScreen(
                          ChangeCrousScreen.class, appParam.getScreenParams());
                }
              } else {
                openWebview(textRowItem.getOnline().getLink());
              }
            }
          }
        });
    layout.addView(listView); // Ajout de la liste
    return layout;
  }

  @Override
  protected void doRegisterEvents() {
    registerEvent("GetOnlineServicesResponse");
    registerEvent("GetAidesResponse");
    registerEvent("GetScholarshipsResponse");
    registerEvent("GetGuidesResponse");
  }

  @Override
  protected void loadData() {
    // Each response is handled on its own in onContentResponse, which recomputes separators after
    // every one.
    postQuery(new GetOnlineServices(getRegion().getId()));
    postQuery(new GetAides(getRegion().getId()));
    postQuery(new GetScholarships(getRegion().getId()));
    postQuery(new GetGuides(getRegion().getId()));
  }

  @Override
  protected boolean shouldShowLoadingDialog() {
    // No loading dialog: the fixed rows built in createContent are shown at once, and responses
    // only adjust them.
    return false;
  }

  @Override
  protected void onContentResponse(ContentResponse response) {
    super.onContentResponse(response);
    if (response.getType().equals("GetOnlineServicesResponse")) {
      // Only this payload's elements are used; the other three payloads are only tested for
      // emptiness.
      Vector<Online> vOnlineServices = (Vector<Online>) response.getValue();
      updateOnlineVector(vOnlineServices);
    } else if (response.getType().equals("GetAidesResponse")) {
      Vector vAides = (Vector) response.getValue();
      // Nothing in this class adds a removed row back, so an empty answer hides the row for the
      // life of the screen.
      if (vAides.isEmpty()) {
        removeRow(R.string.other_assistance);
      }
    } else if (response.getType().equals("GetScholarshipsResponse")) {
      Vector vSchoolarship = (Vector) response.getValue();
      if (vSchoolarship.isEmpty()) {
        removeRow(R.string.BOURSES);
      }
    } else if (response.getType().equals("GetGuidesResponse")) {
      Vector vGuides = (Vector) response.getValue();
      if (vGuides.isEmpty()) {
        removeRow(R.string.student_guide_singular);
      }
    }
    // Recomputed after every response because inserts at index 1 and removals both shift the card.
    // With the starting list the card is at 4, so index 3 (guides) gets the full separator. If
    // guides come back empty, the card moves to 3 and other assistance at 2 gets it.
    updateEndOfListSeparator(getRowCardViewIndex() - 1);
    listView.notifyDataChanged();
  }

  /**
   * Make the defined row the end of list, positioned above the cardView row (always the same
   * because it is only updated with responses.). (If the edited item is pre-last item, make the
   * last item the end of list) (The other item cant be previous/next end of list because as they
   * can be hidden if vector is empty, the previous thought would be made)
   */
  private void updateEndOfListSeparator(int forcedEndOfListIndex) {
    for (int i = 0; i < itemContentList.size(); i++) {
      Object glob = itemContentList.get(i);
      if (glob instanceof TextRowItemContent) {
        TextRowItemContent item = (TextRowItemContent) glob;
        // The row forced by the caller and the last row get a full separator; every other text row
        // is reset to false, so a row that is no longer above the card loses it.
        if (i == forcedEndOfListIndex || i == itemContentList.size() - 1) {
          item.setFullSeparator(true);
        } else {
          item.setFullSeparator(false);
        }
      }
    }
  }

  private void removeRow(final int resId) {
    // The lookup is by label text; a resource with no matching row leaves the list unchanged.
    Object entryToDelete = getRowWithResStringId(resId);

    if (entryToDelete != null) {
      itemContentList.removeElement(entryToDelete);
    }
  }

  /** Whether a row with the same label is already in the list */
  private boolean containsTextRowItem(final TextRowItemContent toTest) {
    for (int i = 0; i < itemContentList.size(); i++) {
      Object glob = itemContentList.get(i);
      if (glob instanceof TextRowItemContent) {
        TextRowItemContent item = (TextRowItemContent) glob;
        // A row whose label is null or empty never counts as present.
        if (!StringUtils.isNullOrEmpty(item.getLabel())
            && item.getLabel().equals(toTest.getLabel()))
          return true;
      }
    }
    return false;
  }

  /** Get a row with its label being equal to what was asked */
  private Object getRowWithResStringId(final int resId) {
    for (int i = 0; i < itemContentList.size(); i++) {
      Object glob = itemContentList.get(i);
      if (glob instanceof TextRowItemContent) {
        TextRowItemContent item = (TextRowItemContent) glob;
        if (!StringUtils.isNullOrEmpty(item.getLabel())
            && item.getLabel().equals(ResManager.getString(resId))) return glob;
      }
    }
    return null;
  }

  private int getRowCardViewIndex() {
    for (int i = 0; i < itemContentList.size(); i++) {
      Object glob = itemContentList.get(i);
      if (glob instanceof ServiceCellsContent) return i;
    }
    // Fallback when no card is in the list, which makes updateEndOfListSeparator force index 0.
    return 1; // Should be original index
  }

  /** Add the divers services at the 2nd position of list, after the "Utiles" section */
  private void updateOnlineVector(Vector<Online> onlineServiceResponse) {
    // Each new service is inserted at index 1, so the order is reversed. For example, services [A,
    // B] give header, B, A, then the scholarship row. Labels already present are skipped, so a
    // repeated response adds nothing.
    for (int i = 0; i < onlineServiceResponse.size(); i++) {
      Online online = onlineServiceResponse.get(i);
      TextRowItemContent newItem = new TextRowItemContent(online);
      // The else belongs to the size check; with a list of size 0 or 1 the row is appended
      // instead.
      if (!containsTextRowItem(newItem))
        if (itemContentList.size() > 1) itemContentList.insertElementAt(newItem, 1);
        else // Will likely never happen because of non dynamic "Utiles" fixed section
        itemContentList.addElement(newItem);
    }
  }

  @Override
  protected String getScreenTitle() {
    return ResManager.getString(R.string.MY_SPACE);
  }

  @Override
  public boolean isDisplayNavBarBackArrow() {
    return false;
  }

  /**
   * The ordinals are the item-type integers given to the list view and are mapped back with
   * values(), so the order of these three constants fixes every type number.
   */
  private enum ViewType {
    HEADER, // grey header cells
    ROW, // white normal cells
    CARD; // blue card view cell (Wizik)
  }

  private class MySpaceListAdapter implements ListAdapter, RowHeightAdapter, ItemTypeAdapter,
                                              ServiceCardItemListener {

    @Override
    public View getView(int position, View reuseableItem, View parent) {
      Item item;
      // A recycled view carries its Item in its tag; a new Item is built only for a fresh view or
      // a nil tag. In both cases the content at this position is then bound through updateUI.
      if (reuseableItem == null || new NilUtils().isNil(reuseableItem.getTag())) {
        item = getItem(position);
        reuseableItem = item.getUI();
        reuseableItem.setTag(item);
      } else {
        item = (Item) reuseableItem.getTag();
      }
      // For a position past the end of itemContentList the view is returned without new content.
      if (position < itemContentList.size()) {
        item.updateUI(itemContentList.get(position), position, false);
      }
      return reuseableItem;
    }

    /** Build the item for the corresponding cell index */
    private Item getItem(final int i) {
      // The view type picks the Item: a header cell, a service card that reports its button back
      // to this adapter, or a text row by default.
      final MySpaceScreen.ViewType viewType = ViewType.values()[getItemViewType(i)];
      switch (viewType) {
        case HEADER:
          return new TextHeaderItem();
        case CARD:
          return new ServiceCardItem(
              MySpaceScreen.MySpaceListAdapter.this,
              ServiceCardItem.ServiceCardItemMargin.CENTERED);
        case ROW:
        default:
          return new TextRowItem();
      }
    }

    @Override
    public int getCount() {
      return itemContentList.size();
    }

    @Override
    public int getViewTypeCount() {
      return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int index) {
      if (index == 0) return ViewType.HEADER.ordinal();
      if (itemContentList.get(index) instanceof ServiceCellsContent) return ViewType.CARD.ordinal();

      return ViewType.ROW.ordinal();
    }

    @Override
    public boolean isEnabled(int index) {
      // Only the header is disabled, so taps reach the click listener for every other row, the
      // card included.
      return ViewType.values()[getItemViewType(index)] != ViewType.HEADER;
    }

    @Override
    public boolean areAllItemsEnabled() {
      return false;
    }

    @Override
    public int getRowHeight(int index, AbsListView absListView) {
      int viewType = getItemViewType(index);
      // The card row is sized from dpV(36.0); every other row, header included, is sized from
      // dpV(10.0).
      if (ViewType.values()[viewType] == ViewType.CARD) {
        return ScreenUtils.dpV(36.0);
      } else {
        return ScreenUtils.dpV(10.0);
      }
    }

    @Override
    public void onButtonClicked(ServiceCellsContent cellContent) {
      // Called by the ServiceCardItem created in getItem, which has this adapter as its listener.
      pushScreen(WizikListScreen.class);
    }
  }
}

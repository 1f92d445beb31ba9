/*
 * Builds the home screen as a scrolling list of five service cards (restaurants, housing, jobs,
 * housing offers, grant simulation). createContent fills rowContent first, then creates a ListView
 * whose inner adapter reads that list for row count and per-row models. A card button comes back
 * through the adapter, which switches on the card's service type to push a screen or open a web
 * view. loadData posts guide and headline queries for the current region. A final headlines
 * response may open a rating dialog, depending on stored preferences.
 */
package fr.raltafen.crousmobile.ui.screen.home;

import com.evradex.app.ResManager;
import com.evradex.bidouille.NilUtils;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.AbsListView;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ItemTypeAdapter;
import com.evradex.ui.LinearLayout;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.RowHeightAdapter;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.event.OpenURLEvent;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.query.GetGuides;
import fr.raltafen.crousmobile.service.query.GetHeadlines;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.dialog.NewInfoDialog;
import fr.raltafen.crousmobile.ui.list.ServicePictureCardItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCardItemListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.ui.screen.HousesListScreen;
import fr.raltafen.crousmobile.ui.screen.JobavizScreen;
import fr.raltafen.crousmobile.ui.screen.LokavizScreen;
import fr.raltafen.crousmobile.ui.screen.NewsListScreen;
import fr.raltafen.crousmobile.ui.screen.RestoListScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.service.CROUSServiceType;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.ArrayList;

@SuppressWarnings({"StatementWithEmptyBody", "unused"})
public class HomeScreen extends AbstractScreen {

    private ListView listView;
    // Card models in display order: the adapter returns its size as the row count, and row n is
    // drawn from element n.
    private ArrayList rowContent = new ArrayList();
    // Arguments are the picto drawable, the description text, the service type, the button label
    // and the picture drawable; the service type is the value onModelClicked switches on to route
    // the button click.
    private ServiceCellsContent restaurantsServicesListModel = new ServiceCellsContent(
            R.drawable.imagecard_pictorestauration,
            ResManager.getString(R.string.restaurants_card_description),
            CROUSServiceType.RESTO,
            ResManager.getString(R.string.restaurants_card_button),
            R.drawable.imagecard_imgrestauration);
    private ServiceCellsContent housesServicesListModel = new ServiceCellsContent(
            R.drawable.imagecard_pictologement,
            ResManager.getString(R.string.housing_card_description),
            CROUSServiceType.LOGEMENT,
            ResManager.getString(R.string.housing_card_button),
            R.drawable.imagecard_imglogement);
    private ServiceCellsContent jobsServicesListModel = new ServiceCellsContent(
            R.drawable.imagecard_pictojobs,
            ResManager.getString(R.string.jobaviz_card_description),
            CROUSServiceType.JOBS,
            ResManager.getString(R.string.jobaviz_card_button),
            R.drawable.imagecard_imgjobs);
    private ServiceCellsContent houseOffersServicesListModel = new ServiceCellsContent(
            R.drawable.imagecard_pictolokaviz,
            ResManager.getString(R.string.lokaviz_card_description),
            CROUSServiceType.OFFRE_LOGEMENT,
            ResManager.getString(R.string.lokaviz_card_button),
            R.drawable.imagecard_imglokaviz);
    private ServiceCellsContent simulationServicesListModel = new ServiceCellsContent(
            R.drawable.imagecard_pictobourse,
            ResManager.getString(R.string.bourse_card_description),
            CROUSServiceType.SIMULATION,
            ResManager.getString(R.string.bourse_card_button),
            R.drawable.imagecard_imgbourse);

    public HomeScreen() {
        super();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    protected View createContent() {
        setScreenTitle(ResManager.getString(R.string.HOME));
        // Must run before the ListView is built so getCount already sees all five cards.
        initRowContent();
        new ClickListener() {
            @Override
            public void onClick(final View clickedView) {
                pushScreen(NewsListScreen.class);
            }
        };


        LinearLayout contentLayout;

        //Height in DP
        Display.getHeightDP();

        //Use horizontal layout in tablet mode only
        if (DeviceInfo.isTablet()) {
            contentLayout = (HorizontalLayout) ResManager.getLayout(R.layout.homescreentablet);
        } else {
            contentLayout = (VerticalLayout) ResManager.getLayout(R.layout.homescreensmartphone);
        }
        contentLayout.setBackgroundColor(Colors.LIGHT_GREY);

        // The bottom margin is zeroed on smartphones only; the tablet layout keeps whatever margin
        // it declares.
        if (!DeviceInfo.isTablet()) {
            contentLayout.setMarginBottom(0);
        }

        // One adapter instance fills three roles, so row count, view type and row height all come
        // from the same object and the same rowContent.
        HomeScreenListAdapter homeScreenContent = new HomeScreenListAdapter();

        listView = new ListView();
        // No scroll bar, transparent background and no separators, so the cards sit directly on
        // the light grey layout.
        listView.setVerticalScrollBarEnabled(false);
        listView.setListAdapter(homeScreenContent);
        listView.setItemTypeAdapter(homeScreenContent);
        listView.setRowHeightAdapter(homeScreenContent);
        listView.setBackgroundColor(Color.TRANSPARENT);
        listView.setSeparatorVisible(false);
        contentLayout.addView(listView);
        return contentLayout;
    }

    // The order of these adds is the order of the cards on screen.
    private void initRowContent() {
        rowContent.add(restaurantsServicesListModel);
        rowContent.add(housesServicesListModel);
        rowContent.add(jobsServicesListModel);
        rowContent.add(houseOffersServicesListModel);
        rowContent.add(simulationServicesListModel);
    }

    @Override
    protected void doRegisterEvents() {
        // The registered name is the same type that onContentResponse tests before considering the
        // rating dialog.
        registerEvent("GetHeadlinesResponse");
    }

    @Override
    protected void loadData() {
        // Both queries are keyed by the current region's id.
        postQuery(new GetGuides(getRegion().getId()));
        postQuery(new GetHeadlines(getRegion().getId()));
    }

    @Override
    protected void onContentResponse(final ContentResponse response) {
        super.onContentResponse(response);

        // Runs for every response, intermediate ones included, before any type check.
        onDataLoaded();

        // Only a final headlines response can trigger the rating prompt, so an intermediate
        // delivery does not open the dialog early.
        if (response.hasType("GetHeadlinesResponse") && !response.isIntermediate()) {
            CROUSPreferences pref = CROUSPreferences.getPreferences();
            if (pref.isRatingDialogToShow()) {
                showRatingDialog();
            }
        }
    }

    // The first button records that rating is disabled, closes the dialog and sends an
    // OpenURLEvent; the second records a "later" choice and only closes it. Both write the
    // preference before hiding the dialog.
    private void showRatingDialog() {
        final NewInfoDialog dialog = new NewInfoDialog("Donnez votre avis", ResManager.getString(R.string.RATE_DIALOG));
        dialog.setFirstBtnText(ResManager.getString(R.string.BUTTON_RATE));
        dialog.setFirstBtnListener(new ClickListener() {
            @Override
            public void onClick(View clickedView) {
                CROUSPreferences pref = CROUSPreferences.getPreferences();
                pref.disableRating();
                controller.hideDialog();
                send(new OpenURLEvent());
            }
        });
        dialog.setSecondBtnText(ResManager.getString(R.string.BUTTON_LATER));
        dialog.setSecondBtnListener(new ClickListener() {
            @Override
            public void onClick(View clickedView) {
                CROUSPreferences pref = CROUSPreferences.getPreferences();
                pref.showRatingLater();
                controller.hideDialog();
            }
        });
        showDialog(dialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notification state is refreshed each time the screen comes back to the foreground.
        NotificationManager.getInstance().update();
    }

    // Target of every card button except simulation; it pushes the given screen class onto the
    // navigation stack.
    public void onFeatureClicked(@SuppressWarnings("rawtypes") Class detailClass) {
        pushScreen(detailClass);
    }

    @Override
    public String getGADisplayName() {
        return ResManager.getString(R.string.HOME);
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.HOME);
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        // Returning false keeps the loading dialog off while the queries run.
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public boolean isDisplayNavBarBackArrow() {
        return false;
    }

    // Only one row kind exists, so getViewTypeCount returns 1 and every row reports CARD's
    // ordinal, 0.
    public enum ListViewRowType {
        CARD
    }

    @SuppressWarnings("rawtypes")
    private class HomeScreenListAdapter implements ListAdapter, ItemTypeAdapter, RowHeightAdapter, ServiceCardItemListener {

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public View getView(int position, View convertView, View parent) {
            Item item;

            // A recycled view carries its Item in the tag and is reused. Otherwise a new Item is
            // created, its UI becomes the row view, and the Item is stored in the tag so a later
            // recycle can find it.
            if (convertView != null && !new NilUtils().isNil(convertView.getTag())) {
                item = (Item) convertView.getTag();
            } else {
                item = getItem(position);
                convertView = item.getUI();
                convertView.setTag(item);
            }

            // Guards against positions past rowContent; such rows are returned without being
            // refreshed.
            if (position < rowContent.size()) {
                item.updateUI(rowContent.get(position), position, false);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return rowContent.size();
        }

        @SuppressWarnings("unchecked")
        protected Item getItem(int position) {
            // Position is ignored: each call builds a fresh card bound to this adapter.
            return new ServicePictureCardItem(this);
        }

        @Override
        public int getRowHeight(int index, AbsListView table) {
            // Every row has the same height, 27 converted through ScreenUtils.dpV, whatever the
            // index.
            return ScreenUtils.dpV(27.0);
        }

        @Override
        public int getViewTypeCount() {
            return ListViewRowType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            return ListViewRowType.CARD.ordinal();
        }

        @Override
        public void onButtonClicked(final ServiceCellsContent model) {
            onModelClicked(model);
        }

        private void onModelClicked(final ServiceCellsContent model) {
            // RESTO, LOGEMENT, JOBS and OFFRE_LOGEMENT push their list screens. SIMULATION opens a
            // web view titled with the simulator string. Any other type does nothing.
            switch (model.getType()) {
                case RESTO:
                    onFeatureClicked(RestoListScreen.class);
                    break;
                case LOGEMENT:
                    onFeatureClicked(HousesListScreen.class);
                    break;
                case JOBS:
                    onFeatureClicked(JobavizScreen.class);
                    break;
                case OFFRE_LOGEMENT:
                    onFeatureClicked(LokavizScreen.class);
                    break;
                case SIMULATION:
                    openWebview("http://www.simulator.example/static/simulateur/", ResManager.getString(R.string.SIMULATOR));
                    break;
                default:
                    break;
            }
        }
    }
}

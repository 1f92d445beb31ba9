/*
 * Lists scholarships and other assistance in two grid views that a ToggleLayout switches between.
 * A button above the scholarship grid opens the simulator web page. Both lists are fetched by
 * region, and their responses refill the Vectors that the grid adapters read from. On tablets a
 * ScolarshipDetailView sits beside the lists, and onModelClicked shows the selected entry there,
 * selecting the first scholarship on the first load. On phones a click pushes
 * ScolarshipDetailScreen instead. Components clicked in the side view open WebScreen with the
 * component's title and link.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.DetailComponent;
import fr.raltafen.crousmobile.model.ScholarshipAndHelp;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.query.GetAides;
import fr.raltafen.crousmobile.service.query.GetScholarships;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.DialogButton;
import fr.raltafen.crousmobile.ui.list.SimpleImageAndTextItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ToggleLayout;
import fr.raltafen.crousmobile.ui.view.ScolarshipDetailView;

import java.util.Vector;

public class ScolarshipScreen extends AbstractScreen {

    /**
     * Integer width of two thirds of the screen on phones and one third on tablets; for a
     * 900-pixel screen that gives 600 on a phone and 300 on a tablet.
     */
    private static final int DIALOG_BUTTON_WIDTH = Dim.SCREEN_WIDTH * 2 / ( DeviceInfo.isTablet() ? 6 : 3);

    private CrousGridView scholarshipsView, aidesView;
    private ScolarshipDetailView scrollView;
    /**
     * These Vectors are passed to the grid adapters in createGridView and refilled in place by
     * onContentResponse, so each field keeps the same Vector.
     */
    private Vector scholarShips = new Vector(), aides = new Vector();

    @Override
    protected void doRegisterEvents() {
        // These event names match the hasType checks in onContentResponse.
        registerEvent("GetAidesResponse");
        registerEvent("GetScholarshipsResponse");
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.SCHOLARSHIPS);
    }

    @Override
    protected View createContent() {
        HorizontalLayout layout = new HorizontalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        VerticalLayout leftView = new VerticalLayout();
        leftView.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        DialogButton simulatorButton = new DialogButton(DIALOG_BUTTON_WIDTH);
        simulatorButton.setTextColor(Color.WHITE);
        simulatorButton.setFont(Fonts.FONT_SIZE_MEDIUM);
        simulatorButton.setText(ResManager.getString(R.string.BUTTON_SIMULATOR));
        simulatorButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(View button) {
                openWebview("http://www.scholarship-simulator.example/static/simulateur/", ResManager.getString(R.string.SIMULATOR));
            }
        });
        leftView.addView(simulatorButton);

        scholarshipsView = createGridView(scholarShips);
        scholarshipsView.setMarginTop(8);
        leftView.addView(scholarshipsView);

        aidesView = createGridView(aides);
        // The toggle shows either the left column, with the button and the scholarships, or the
        // assistance grid; switching updates the side detail view only on tablets.
        ToggleLayout toggleLayout = new ToggleLayout(leftView, aidesView, true, new ClickListener() {
            @Override
            public void onClick(View shownContent) {
                if(DeviceInfo.isTablet()) {
                    onSwitchView(shownContent);
                }
            }
        });
        toggleLayout.setToggleButtonText(R.string.BOURSES, R.string.AIDES);

        layout.addView(toggleLayout.getUI());

        // The side detail view exists only on tablets, and onDestroy and onModelClicked check
        // DeviceInfo.isTablet before touching it.
        if(DeviceInfo.isTablet()) {
            scrollView = new ScolarshipDetailView(getRegion().getId(), new ItemClickedListener() {
                @Override
                public void onItemClicked(int position, View view) {
                    onComponentClicked((DetailComponent)view.getTag());
                }
            });
            scrollView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
            layout.addView(scrollView);
        }
        return layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(DeviceInfo.isTablet()){
            scrollView.unregister();
        }
    }

    @Override
    protected void loadData() {
        // Each list is fetched only while it is empty, so a list that came back empty is requested
        // again on the next load.
        if(scholarShips == null || scholarShips.isEmpty()) {
            postQuery(new GetScholarships(getRegion().getId()));
        }
        if(aides == null || aides.isEmpty()) {
            postQuery(new GetAides(getRegion().getId()));
        }
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        // Shows the dialog until both lists hold at least one entry; for example, 3 scholarships
        // and 0 aides still shows it.
        return !(scholarShips != null && !scholarShips.isEmpty() && aides != null && !aides.isEmpty());
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);
        // Both handled response types carry a Vector.
        Vector result = (Vector) response.getValue();

        if (response.hasType("GetScholarshipsResponse")) {
            // Recorded before refilling, so the auto-selection below happens only on the first
            // non-empty load and not on refreshes.
            boolean emptyBeforeLoad = scholarShips.isEmpty();
            scholarShips.removeAllElements();
            for (int i = 0; i < result.size(); i++) {
                scholarShips.addElement(result.elementAt(i));
            }
            if (DeviceInfo.isTablet() && emptyBeforeLoad && scholarShips.size() > 0) {
                // On tablets onModelClicked refreshes the grid itself, so the else branch covers
                // the cases where no entry is auto-selected.
                onModelClicked(0, scholarshipsView);
            } else {
                scholarshipsView.notifyDataChanged();
            }
        } else if (response.hasType("GetAidesResponse")) {
            aides.removeAllElements();
            for (int i = 0; i < result.size(); i++) {
                aides.addElement(result.elementAt(i));
            }
            aidesView.notifyDataChanged();
        }
        // Called after either response, so the loading state can end before the other list
        // arrives.
        onDataLoaded();
    }

    private CrousGridView createGridView(final Vector models) {
        // The same adapter serves as both list adapter and item type adapter, and each item is
        // built as an image-and-text row.
        SimpleTypeAdapter adapter = new SimpleTypeAdapter(getItemBuilder(), models);
        final CrousGridView gridView = new CrousGridView();
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        gridView.setPaddingLeft(8);
        gridView.setPaddingRight(8);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setSeparatorVisible(false);
        gridView.setListIndicatorVisible(false);
        gridView.setHorizontalSpacing(8);
        gridView.setVerticalSpacing(8);
        // The click is routed to onModelClicked together with this grid, which is how the
        // scholarship grid is told apart from the assistance grid.
        gridView.setItemClickedListener(new ItemClickedListener() {
            @Override
            public void onItemClicked(int position, View view) {
                onModelClicked(position, gridView);
            }
        });
        gridView.setListAdapter(adapter);
        gridView.setItemTypeAdapter(adapter);
        return gridView;
    }


    private ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            @Override
            public Item buildItem() {
                return new SimpleImageAndTextItem(Dim.ItemWithImage.ROW_HEIGHT);
            }
        };
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    private void onSwitchView(View shownContent) {
        if (shownContent.equals(aidesView)) {
            SimpleTypeAdapter adapter = (SimpleTypeAdapter)aidesView.getListAdapter();
            // A negative selected index falls back to the first entry: -1 becomes 0, while 2 stays
            // 2.
            int selectedIndex = adapter.getSelectedIndex();

            onModelClicked((selectedIndex > 0 ? selectedIndex : 0), aidesView);
        } else {
            SimpleTypeAdapter adapter = (SimpleTypeAdapter)scholarshipsView.getListAdapter();
            int selectedIndex = adapter.getSelectedIndex();

            onModelClicked((selectedIndex > 0 ? selectedIndex : 0), scholarshipsView);
        }
    }

    private void onModelClicked(int position, CrousGridView listView) {
        SimpleTypeAdapter adapter = (SimpleTypeAdapter)listView.getListAdapter();
        // Identity with scholarshipsView decides the flag; any other grid counts as assistance.
        boolean isScolarship = listView.equals(scholarshipsView);

        if(DeviceInfo.isTablet()) {
            // On tablets the selection is highlighted and scrolled to, and the side view shows the
            // entry when the list is non-empty.
            adapter.setSelectedIndex(position);
            listView.notifyDataChanged();
            listView.scrollToPosition(position);
            if (adapter.getModels() != null && adapter.getModels().size() > 0) {
                scrollView.updateUI((ScholarshipAndHelp) adapter.getModels().elementAt(position), isScolarship);
            }
        } else {
            // On phones the picked model and the flag go into the parameters of a new
            // ScolarshipDetailScreen.
            AppParam sholarshipParams = new AppParam(getScreenParams());
            sholarshipParams.setModel((ModelObject)adapter.getModels().elementAt(position));
            sholarshipParams.setScholarship(isScolarship);
            pushScreen(ScolarshipDetailScreen.class, sholarshipParams);
        }
    }

    private void onComponentClicked(DetailComponent component) {
        // WebScreen receives the component's title and link through the parameters.
        AppParam webParams = new AppParam(getScreenParams());
        webParams.setWebTitle(component.getTitle());
        webParams.setWebUrl(component.getLink());
        pushScreen(WebScreen.class, webParams);
    }
}

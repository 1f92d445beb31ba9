/*
 * Lists the wiziks of the current region in a grid. loadData posts GetWiziks with the region id.
 * The response is sorted by distance and handed to the adapter, whose builder is this screen, so
 * each cell is a WizikItem. An empty result or any error replaces the grid with a no-result view.
 * A tap opens the chosen wizik's external URL. dataLoaded keeps the wait dialog from showing again
 * after the first load.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Wizik;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.query.GetWiziks;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.WizikItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.view.NoResultView;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Vector;

public class WizikListScreen extends AbstractScreen implements ItemBuilder, ItemClickedListener {
    /**
     * Tag passed to the manager's cancelAll when the screen pauses.
     */
    private static final String TAG = "WizikListScreen";

    private CrousGridView gridView;
    /**
     * Same vector the adapter displays, so a grid position indexes it directly in onItemClicked.
     */
    private Vector<Wizik> wizikList = new Vector<Wizik>();
    /**
     * Set on the first response or error; from then on showWaitDialog does nothing.
     */
    private boolean dataLoaded = false;

    /**
     * The adapter calls back into buildItem on this screen to create each cell.
     */
    private SimpleTypeAdapter adapter = new SimpleTypeAdapter(this);

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.WIZIK);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CrousMobile.getManager().cancelAll(TAG);
    }

    @Override
    protected View createContent() {

        // Registered here because doRegisterEvents is left empty on this screen.
        registerEvent("GetWiziksResponse");

        gridView = new CrousGridView();
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setSeparatorVisible(false);
        gridView.setListIndicatorVisible(false);
        gridView.setVerticalSpacing(ScreenUtils.dpV(1.2));
        gridView.setNumColumns(Dim.WizikList.COLUMN_NB);
        gridView.setItemClickedListener(this);
        gridView.setListAdapter(adapter);

        return gridView;
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);

        if (response.hasType("GetWiziksResponse")) {
            // Raw cast of the response value; the distance-sorted vector replaces the list and
            // becomes the adapter's models.
            wizikList = DistanceUtils.sortByDistance((Vector) response.getValue());
            adapter.setModels(wizikList);

            // An empty list swaps the whole content for the no-result view, so the grid is not
            // refreshed.
            if (wizikList.isEmpty()) {
                displayNoWizikView();
            } else {
                gridView.notifyDataChanged();
            }
            onDataLoaded();
        }
    }

    @Override
    protected void onContentError(ContentError error) {
        // Every error type ends the loading state and shows the no-result message; the error
        // itself is not inspected.
        onDataLoaded();
        displayNoWizikView();
    }

    @Override
    protected void onDataLoaded() {
        dataLoaded = true;
        super.onDataLoaded();
    }

    @Override
    protected void showWaitDialog() {
        // The superclass dialog is shown only before any data or error has arrived.
        if (!dataLoaded) {
            super.showWaitDialog();
        }
    }

    private void displayNoWizikView() {
        setContent(new NoResultView(R.string.NO_WIZIK_MSG));
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    @Override
    protected void doRegisterEvents() {
    }

    @Override
    protected void loadData() {
        postQuery(new GetWiziks(getRegion().getId()));
    }

    @Override
    public Item buildItem() {
        return new WizikItem();
    }

    @Override
    public void onItemClicked(int position, View view) {
        // Uses the tapped position as an index into wizikList, the vector shown by the adapter.
        CrousMobile.getInstance().openURL(wizikList.get(position).getExternal_url());
    }
}

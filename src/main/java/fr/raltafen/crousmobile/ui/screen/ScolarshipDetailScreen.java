/*
 * Shows one scholarship or assistance entry in a ScolarshipDetailView; the scholarship flag in the
 * screen parameters chooses which kind. When the parameters hold a model id of zero or more,
 * loadData posts a cache-only query for that entry. Otherwise it posts the list query and, on the
 * list's response, requests the first entry of that list. The entry response stores the model,
 * fills the view and ends loading. Clicking a component in the view pushes DetailComponentScreen
 * with that component added to the screen parameters.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.event.Event;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.DetailComponent;
import fr.raltafen.crousmobile.model.ScholarshipAndHelp;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetAide;
import fr.raltafen.crousmobile.service.query.GetAides;
import fr.raltafen.crousmobile.service.query.GetScholarship;
import fr.raltafen.crousmobile.service.query.GetScholarships;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.view.ScolarshipDetailView;

import java.util.Vector;

public class ScolarshipDetailScreen extends AbstractScreen implements ItemClickedListener {

    private ScholarshipAndHelp model;
    private ScolarshipDetailView detailView;
    private String title;

    @Override
    protected View createContent() {
        detailView = new ScolarshipDetailView(getRegion().getId(), this);
        return detailView;
    }

    @Override
    protected void doRegisterEvents() {
        AppParam scolarshipParams = new AppParam(getScreenParams());
        // Both the single-entry and the list responses are registered, because either path in
        // loadData can start the loading.
        registerEvent(getDataQuery(scolarshipParams.getModelId()).getContentResponseType());
        registerEvent(getModelDataQuery().getContentResponseType());
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    /**
     * The region id scopes both kinds of query; only the scholarship flag decides between
     * scholarship and assistance.
     */
    protected ApiQuery getDataQuery(int modelId) {
        return new AppParam(getScreenParams()).isScholarship() ?
            new GetScholarship(getRegion().getId(), modelId):
                new GetAide(getRegion().getId(), modelId);

    }

    protected ApiQuery getModelDataQuery() {
        return new AppParam(getScreenParams()).isScholarship() ?
            new GetScholarships(getRegion().getId()):
                new GetAides(getRegion().getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view's own registration after the parent's teardown.
        detailView.unregister();
    }
    @Override
    protected void loadData() {
        if (model == null) {
            // A negative model id sends loading down the list route: -1 posts the list query,
            // while 0 requests entry 0 directly.
            if (new AppParam(getScreenParams()).getModelId() >= 0) {
                ApiQuery query = getDataQuery(new AppParam(getScreenParams()).getModelId());
                query.setCacheOnly();
                postQuery(query);
            } else {
                ApiQuery query = getModelDataQuery();
                query.setCacheOnly();
                postQuery(query);
            }
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);

        if (event.hasType(getDataQuery(new AppParam(getScreenParams()).getModelId()).getContentResponseType())) {
            onScholarshipAndHelpReceived((ScholarshipAndHelp) event.getValue());
        }
        if (event.hasType(getModelDataQuery().getContentResponseType())) {
            // Only the id of the list's first element is requested. An empty list has nothing to
            // show, so loading ends there.
            if (((Vector) event.getValue()).isEmpty()) {
                onDataLoaded();
                return;
            }
            // The first element is cast to ModelObject to read its id. The follow-up query is
            // cache-only like the first, so its response arrives through the branch above.
            ApiQuery query = getDataQuery(((ModelObject)((Vector)event.getValue()).elementAt(0)).getId());
            query.setCacheOnly();
            postQuery(query);

        }
    }

    private void onScholarshipAndHelpReceived(ScholarshipAndHelp model) {
        this.model = model;
        // A null entry leaves the loading state in place.
        if (model != null) {
            boolean isScolarShip = new AppParam(getScreenParams()).isScholarship();
            detailView.updateUI(model, isScolarShip);
            onDataLoaded();
        }
    }

    @Override
    protected String getScreenTitle() {
        return new AppParam(getScreenParams()).isScholarship() ? ResManager.getString(R.string.BOURSES): ResManager.getString(R.string.other_assistance);
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        return model == null;
    }

    @Override
    public void onItemClicked(int position, View view) {
        // The clicked view's tag carries the DetailComponent, which is stored under the key
        // detailComponent in the parameters passed to the next screen.
        DetailComponent component = (DetailComponent) view.getTag();
        AppParam params = new AppParam(getScreenParams());
        params.getScreenParams().putObject("detailComponent", component);
        pushScreen(DetailComponentScreen.class, params);
    }
}

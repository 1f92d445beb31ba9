/*
 * Paged job-offer list backed by GetJobavizList. Without search parameters it lists the region's
 * offers; otherwise it sends the parameter table as filters. Clicking an offer opens its URL in a
 * webview. The search screen class, favourite type and subtitle describe the current filtered
 * search.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Jobaviz;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetJobavizList;
import fr.raltafen.crousmobile.ui.list.JobavizItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractJobavizLokavizScreen;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;

public class JobavizScreen extends AbstractJobavizLokavizScreen {


    /**
     * Evaluated once when the class loads: two columns on tablets, one otherwise.
     */
    private static final int COLUMN_NB = DeviceInfo.isTablet() ? 2 : 1;

    @Override
    protected int getNumColumns() {
        return COLUMN_NB;
    }

    @Override
    protected ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            @Override
            public Item buildItem() {
                return new JobavizItem();
            }
        };
    }

    @Override
    protected Class getSearchScreenClass() {
        return JobavizSearchScreen.class;
    }

    @Override
    public void onItemClicked(int position, View v) {
        Jobaviz jobaviz = (Jobaviz) getData().elementAt(position);
        openWebview(jobaviz.getUrl());
    }

    @Override
    protected void doRegisterEvents() {
        registerEvent("GetJobavizListResponse");
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.JOBAVIZ);
    }

    @Override
    protected String getFavoriteSubTitle() {
        // Joins the job label built from domain and type with the contract label, adding a dash
        // only when the job label is non-empty. For example, jobs "A" and contracts "B" give
        // "A-B", while an empty job label gives just "B".
        Hashtable ht = getParameter();
        if (!ht.isEmpty()) {
            String domain = (String) ht.get("domaine");
            String type = (String) ht.get("type");
            String cont = (String) ht.get("contrat");
            String params = LokavizJobavizUtils.getJobs(domain, type);
            params = params.equals("") ? params : params.concat("-");
            params = params.concat(LokavizJobavizUtils.getContrats(cont));
            return params;
        } else {
            // With no search parameters the subtitle is empty.
            return "";
        }
    }

    @Override
    protected String getFavouriteType() {
        return "JOBAVIZ";
    }

    @Override
    protected AbstractQuery getDataQuery(Hashtable ht, int page) {
        // An empty parameter table means no search, so the region id is sent instead of filters;
        // the page number is passed through in both cases.
        return ht.isEmpty() ? new GetJobavizList(getRegion().getId(), page) : new GetJobavizList(ht, page);
    }

    @Override
    protected String getResponseEvent() {
        return "GetJobavizListResponse";
    }


}

/*
 * Configures the shared list screen for lodging offers by supplying its title, query, response
 * event, item builder, favourite type and search screen. With no search parameters the query is
 * filtered by the region id, and otherwise it uses the parameters. Tapping an offer opens its URL
 * in a web view titled with its type, size and contract.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Lokaviz;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetLokavizList;
import fr.raltafen.crousmobile.ui.list.LokavizItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractJobavizLokavizScreen;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Lokaviz Screen
 */
public class LokavizScreen extends AbstractJobavizLokavizScreen {

    /**
     * Two columns on tablets and one elsewhere.
     */
    private static final int COLUMN_NB = DeviceInfo.isTablet() ? 2 : 1;

    @Override
    protected int getNumColumns() {
        return COLUMN_NB;
    }

    @Override
    protected void doRegisterEvents() {
        // The event name must match getResponseEvent so the list response is received.
        registerEvent("GetLokavizListResponse");
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.LOKAVIZ);
    }

    @Override
    protected String getFavoriteSubTitle() {
        String subTittle = "";

        final Hashtable parameter = getParameter();
        // The subtitle is built from three search parameters when any are set and stays empty
        // otherwise.
        if (!parameter.isEmpty()) {
            subTittle = LokavizJobavizUtils.getInfomations((String) parameter.get("reflogsituation"), (String) parameter.get("refloglogement"), (String) parameter.get("reflogmeuble"));
        }
        return subTittle;
    }

    @Override
    protected AbstractQuery getDataQuery(final Hashtable _parameter, final int _pageNumber) {
        AbstractQuery query;
        // Empty parameters mean no search was made, so results are filtered by the current
        // region's id instead.
        if (_parameter.isEmpty()) {
            query = new GetLokavizList(getRegion().getId(), _pageNumber);
        } else {
            query = new GetLokavizList(_parameter, _pageNumber);
        }
        return query;
    }

    @Override
    protected String getFavouriteType() {
        return "LOKAVIZ";
    }

    @Override
    protected String getResponseEvent() {
        return "GetLokavizListResponse";
    }

    @Override
    protected ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            public Item buildItem() {
                return new LokavizItem();
            }
        };
    }

    @Override
    protected Class getSearchScreenClass() {
        return LokavizSearchScreen.class;
    }

    public void onItemClicked(int num, View view) {
        final Vector v = getData();
        final Lokaviz lokaviz = (Lokaviz) v.elementAt(num);
        // The web view title joins the type, size and contract with " - ".
        openWebview(lokaviz.getUrl(), lokaviz.getType() + " - " + lokaviz.getSize() + " - " + lokaviz.getContract());
    }

}

/*
 * Housing category list for the current region: it queries GetHouses, uses the houses colour and
 * title, and opens HousesDetailScreen for a selection. House objects from the response vector are
 * wrapped in ServiceCellContent before being passed to onDataReceived. Each entry's category is
 * then read back from that wrapper in getCategory.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetHouses;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContent;
import fr.raltafen.crousmobile.ui.screen.base.AbstractCategoryScreen;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;

import java.util.Vector;

public class HousesListScreen extends AbstractCategoryScreen {

    @Override
    protected Color getCategoryColor() {
        return Colors.HOUSES;
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.HOUSES);
    }

    @Override
    protected String getCategory(Object o) {
        // The cast matches the ServiceCellContent wrappers built in onContentResponse.
        ServiceCellContent content = (ServiceCellContent) o;
        return content.getCategory();
    }

    @Override
    protected ApiQuery getDataQuery() {
        return new GetHouses(getRegion().getId());
    }

    @Override
    protected String getFavouriteTitle() {
        return ResManager.getString(R.string.HOUSES);
    }

    @Override
    protected Class getDetailScreenClass() {
        return HousesDetailScreen.class;
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);
        if (response.hasType(getResponseEvent())) {
            // Rebuilds the list only when no data is stored yet or the stored data differs from
            // the raw response value.
            if (data == null || !data.equals(response.getValue())) {
                Vector<ServiceCellContent> serviceCellContents = new Vector<ServiceCellContent>();
                for (int i = 0; i < ((Vector) response.getValue()).size(); i++) {
                    // The exact class comparison keeps only House elements and skips any other
                    // type in the vector. For example, three houses and one other object yield
                    // three cells.
                    if (((Vector) response.getValue()).get(i).getClass() == House.class)
                        serviceCellContents.addElement(new ServiceCellContent((House) ((Vector) response.getValue()).get(i)));
                }
                onDataReceived(serviceCellContents);
            }
        }
    }

    /**
     * Type string this screen reports for its favourites, alongside getFavouriteTitle.
     */
    protected String getFavouriteType() {
        return "DETAIL_HOUSES";
    }

    protected String getResponseEvent() {
        return "GetHousesResponse";
    }
}

package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetRestaurants;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContent;
import fr.raltafen.crousmobile.ui.screen.base.AbstractCategoryScreen;

import java.util.Vector;

/**
 * The restaurant list screen of the restaurant menu section.
 *
 * Displays a detailed list of all the restaurants to access the information and/or the restaurant's menu.
 */
public class RestoListScreen extends AbstractCategoryScreen {

    /**
     * Specifies the color of the category.
     * @return The color of the category.
     * @see Colors#RESTAURANTS
     */
    protected Color getCategoryColor() {
        return Colors.RESTAURANTS;
    }

    protected String getCategory(Object model) {
        // Models are ServiceCellContent because onContentResponse wraps every restaurant in one.
        return ((ServiceCellContent) model).getCategory();
    }

    protected String getScreenTitle() {
        return ResManager.getString(R.string.catering);
    }

    protected Vector sortModelVector(Vector toSort) {
        // Restaurants are listed nearest first.
        return DistanceUtils.sortByDistance(toSort);
    }

    protected ApiQuery getDataQuery() {
        return new GetRestaurants(getRegion().getId());
    }

    protected String getFavouriteTitle() {
        return ResManager.getString(R.string.catering);
    }

    // Screen opened when a restaurant is selected

    protected Class getDetailScreenClass() {
        return RestoDetailScreen.class;
    }

    /**
     * Listens for response of the {@link GetRestaurants} required.
     * @param response Content answer (request, errors, messages from other objects)
     */
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);

        // Skips a response equal to the data already held, so an identical result is not processed
        // twice.
        if(response.hasType(getResponseEvent()) && (data == null || !data.equals(response.getValue()))) {
            // Keep only restaurants
            Vector restaurants = new Vector<ServiceCellContent>();
            for (int i = 0; i < ((Vector) response.getValue()).size(); i++) {
                // Exact class match, so items of any other class, subclasses included, are left
                // out of the list.
                if (((Vector) response.getValue()).get(i).getClass() == Restaurant.class) {
                    restaurants.addElement(new ServiceCellContent((Restaurant)((Vector) response.getValue()).get(i)));
                }
            }
            onDataReceived(restaurants);
        }
    }

    protected String getFavouriteType() {
        // Same favourite type as RestoDetailScreen.
        return "DETAIL_RESTAURANTS";
    }

    protected String getResponseEvent() {
        return "GetRestaurantsResponse";
    }

    @Override
    public boolean isShareButtonsAvailable() {
        return false;
    }
}

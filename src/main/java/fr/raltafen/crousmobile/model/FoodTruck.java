package fr.raltafen.crousmobile.model;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;

import fr.raltafen.crousmobile.R;

/**
 * A food truck: a restaurant of type "foodtruck" (see JsonRestaurantListParser).
 */
public class FoodTruck extends Restaurant {

	public String getType() {
		return "foodtruck";
	}

	public Image getIcon() {
		return ResManager.getImage(R.drawable.pictofoodtrucks);
	}
}

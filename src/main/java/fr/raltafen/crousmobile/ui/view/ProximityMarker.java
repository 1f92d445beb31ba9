/*
 * A map marker placed at a Localizable's coordinates, taking its title and icon from that object.
 * Its identifier is the model's class name, so markers for objects of the same class share an
 * identifier. Equality and hashing depend only on the wrapped model, so two markers over equal
 * models count as one in sets and maps.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.location.Location;
import com.evradex.maps.overlay.Marker;
import com.evradex.maps.overlay.MarkerIconFactory;

import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;

public class ProximityMarker extends Marker {

	private Localizable model;

	public ProximityMarker(Localizable modelObj) {

		super(new Location(modelObj.getLatitude(), modelObj.getLongitude()));
		this.model = modelObj;
		setTitle(modelObj.getTitle());
		setIcon(MarkerIconFactory.fromImage(modelObj.getIcon()));
		// Uses the runtime class of the model, not the model itself, so this value does not tell
		// apart markers of the same type.
		setIdentifier(model.getClass().toString());
	}

	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: a model whose hashCode is 7 gives 31 * 1 + 7 = 38; a null model gives 31.
		result = prime * result + ((model == null) ? 0 : model.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Accepts subclasses too; location, title and icon are not compared, only the models.
		if (!(obj instanceof ProximityMarker))
			return false;
		ProximityMarker other = (ProximityMarker) obj;
		if (model == null) {
			if (other.model != null)
				return false;
		} else if (!model.equals(other.model))
			return false;
		return true;
	}

	public ModelObject getModel() {
		// The stored Localizable is returned through its ModelObject type.
		return model;
	}
}

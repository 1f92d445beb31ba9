package fr.raltafen.crousmobile.model;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.LocalizableModel;

/**
 * A Wizik place (student cultural and sports offer); a tap opens its external page.
 */
public class Wizik extends LocalizableModel {

	private String externalUrl;

	public String getExternal_url() {
		return externalUrl;
	}

	public void setExternal_url(String externalUrl) {
		this.externalUrl = externalUrl;
	}

	public Image getIcon() {
		return ResManager.getImage(R.drawable.pitcowizik);
	}
}

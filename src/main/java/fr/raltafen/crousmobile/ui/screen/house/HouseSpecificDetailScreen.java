/*
 * Shows a house's detail content either as rich text or as HTML in a web view, chosen by the
 * rich-text flag of the app params. createContent builds the layout and, only when the flag is
 * set, adds the rich-text label; loadData then fills whichever view is in use, so it relies on
 * createContent having run first.
 */
package fr.raltafen.crousmobile.ui.screen.house;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.RichTextLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.WebView;
import com.evradex.util.WebViewUtil;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;

public class HouseSpecificDetailScreen extends AbstractScreen {

	private RichTextLabel richLabel;
	private WebView webView;
	
	@Override
	protected String getFavouriteType() {
		return "DETAIL_HOUSES";
	}
	
	@Override
	protected View createContent() {
		VerticalLayout mainLayout = (VerticalLayout) ResManager.getLayout(R.layout.house_specific_detail_screen);
		mainLayout.setBackgroundColor(Color.WHITE);
		mainLayout.setPadding(Dim.HouseItem.WEBVIEW_PADDING);
		webView = (WebView)mainLayout.findView(R.id.id_webview_logement_specifique);
		// The web view from the layout is kept either way and only hidden, with the rich-text
		// label appended after it.
		if(getAppParams().getRichTextAvailable()){
			richLabel = new RichTextLabel();
			richLabel.setStretchMode(StretchMode.FILL, StretchMode.FILL);
			mainLayout.addView(richLabel);
		}
		// Exactly one of the two views is visible for a given flag value.
		webView.setVisible(!getAppParams().getRichTextAvailable());
		return mainLayout;
	}

	@Override
	protected boolean hasToolbar() {
		return false;
	}

	@Override
	protected void loadData() {
		// The flag must read the same as in createContent, because richLabel is null when the flag
		// was false there.
		if(getAppParams().getRichTextAvailable()){
			richLabel.setText(getAppParams().getHouseContent());
		} else {
			webView.loadHTML(getAppParams().getHouseContent(), "text/html", WebViewUtil.getBundleBaseUrl());
		}
	}

	@Override
	protected void doRegisterEvents() {
	}

	@Override
	protected String getFavouriteTitle() {
		return ResManager.getString(getAppParams().getHouseSpecificTitle());
	}
	
	@Override
	public Favourite getScreenFavourite() {
		Favourite screenFavourite = super.getScreenFavourite();
		// The base favourite is given the house id, so it records which house it points to.
		screenFavourite.setModelId(getAppParams().getHouseId());
		return screenFavourite;
	}
	
	@Override
	protected String getFavoriteSubTitle() {
		return ResManager.getString(R.string.HOUSES);
	}

	@Override
	protected String getScreenTitle() {
		return ResManager.getString(getAppParams().getHouseSpecificTitle());
	}
	
	@Override
	public boolean isChangeCROUSAvailable() {
		return true;
	}

	@Override
	protected boolean shouldShowLoadingDialog() {
		return false;
	}
}

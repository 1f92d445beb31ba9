/*
 * Shows a guide as a row with a thumbnail loaded from a URL beside a title, inflated from the
 * guide_item layout resource. getUI must run before updateUI, because it stores the image and
 * title views. updateUI fills those views with the guide's title and thumbnail URL, and the press
 * callback recolours them. A press darkens the row and turns the text white; a release restores a
 * white row with black text and, on a click, passes the row view to the inherited
 * onClickListenerLoaded.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Guide;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

/**
 * List item to display a {@link Guide}.
 */
public class GuideItem extends Item implements StretchMode, ViewPressedListener{

	private TextLabel txtTitle;
	private ImageUrlLabel genericImage;
	private int index;

	@Override
	public View getUI() {
		HorizontalLayout container = (HorizontalLayout) ResManager
				.getLayout(R.layout.guide_item);
		container.setPadding(8);
		ViewPressedUtils.attachToViewClickListener(container, this);
		genericImage = (ImageUrlLabel) container.findView(R.id.GuideItemImage);
		genericImage.setSize(Dim.Guide.GUIDE_THUMBNAIL_SIZE, Dim.Guide.GUIDE_THUMBNAIL_SIZE);
		genericImage.setMarginRight(8);
		txtTitle = (TextLabel) container.findView(R.id.GuideItemTitle);
		txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
		return container;
	}

	@Override
	public void updateUI(Object data, int pos, boolean selected) {
		Guide guide = (Guide) data;
		index = pos;
		txtTitle.setText(guide.getTitle());
		// The thumbnail is fetched through the shared loader returned by
		// CrousMobile.getImageLoader.
		genericImage.setImageUrl(guide.getThumbnailUrl(), CrousMobile.getImageLoader());
	}

	@Override
	public void onViewPressed(View view, boolean highlight, boolean click) {
		if(highlight){
			view.setBackgroundColor(Colors.DARK_GREY);
			txtTitle.setTextColor(Color.WHITE);
		}else{
			view.setBackgroundColor(Color.WHITE);
			txtTitle.setTextColor(Color.BLACK);
			if(click){
				onClickListenerLoaded(view);
			}
		}
	}
}

/*
 * Shows a Restaurant or a House as a fixed-size tile and reacts to presses on it. getUI inflates
 * the placeitem layout, finds its child views by id, adds a thumbnail, and registers the item as
 * the press listener of the tile. updateUI fills the thumbnail and subtitle from any ModelObject,
 * then the type, status and distance fields from the concrete class. onViewPressed draws and
 * clears the pressed highlight, and passes a release inside the tile to onClickListenerLoaded.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

public class PlaceItem extends Item implements StretchMode,ViewPressedListener {

	/**
	 * Found or created in getUI; updateUI and onViewPressed use them, so getUI must run first.
	 */
	private ImageUrlLabel thumb;
	private TextLabel txtOptional;
	private TextLabel txtDistance;
	private HorizontalLayout layoutStatus;
	private VerticalLayout selection;
    private TextLabel txtTitle;
    private TextLabel txtSubTitle;
	
	public PlaceItem() {
		super();
	}

	@Override
	public View getUI() {
		// The casts assume the root of the layout is a FrameLayout and that each id below exists
		// with the view type it is cast to.
		FrameLayout item = (FrameLayout) ResManager.getLayout(R.layout.placeitem);
		// Sends press and release events on the tile to onViewPressed.
		ViewPressedUtils.attachToViewClickListener(item, this);
		// These are the same constants that getWidth and getHeight return, so the reported size
		// matches the real one.
		item.setWidth(Dim.CategoryList.ITEM_WIDTH);
		item.setHeight(Dim.CategoryList.ITEM_HEIGHT);

		VerticalLayout thumbLayout = (VerticalLayout) item.findView(R.id.thumbLayout);

		// The thumbnail is created in code and fills the thumbLayout placeholder from the layout.
		thumb = new ImageUrlLabel();
		thumb.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		thumb.setImageScaleType(3);
		thumb.setBackgroundColor(Colors.DARK_GREY);
		thumb.setDefaultImage(R.drawable.ico_empty);
		thumb.setErrorImage(R.drawable.ico_empty);

		thumbLayout.addView(thumb);

		/**
		 * texts
		 */
		VerticalLayout textLayout = (VerticalLayout) item.findView(R.id.textLayout);
		textLayout.setBackgroundColor(Color.GRAY);
		textLayout.setPadding(3);

		layoutStatus = (HorizontalLayout) item.findView(R.id.layoutStatus);
		layoutStatus.setPadding(3);
        
        txtTitle = (TextLabel) item.findView(R.id.title);
        txtTitle.setFont(Fonts.FONT_SIZE_SMALL);
        txtTitle.setTextColor(Color.WHITE);

        txtSubTitle = (TextLabel) item.findView(R.id.subTitle);
        txtSubTitle.setFont(Fonts.FONT_SIZE_MEDIUM);
        txtSubTitle.setTextColor(Color.WHITE);
        // The subtitle, optional and distance labels are held to one line, while the title has no
        // line limit here.
        txtSubTitle.setLines(1);

		txtOptional = (TextLabel) item.findView(R.id.describe);
		txtOptional.setFont(Fonts.FONT_SIZE_SMALL);
		txtOptional.setTextColor(Color.WHITE);
		txtOptional.setLines(1);

		txtDistance = (TextLabel) item.findView(R.id.distance);
		txtDistance.setFont(Fonts.FONT_SIZE_SMALL);
		txtDistance.setTextColor(Color.WHITE);
		txtDistance.setLines(1);

		selection = (VerticalLayout) item.findView(R.id.selection);
		return item;
	}

	/**
	 * A press draws a 2-wide border and a dark tinted overlay on the selection view. A release
	 * clears both and calls onClickListenerLoaded only when it ends inside the view, so dragging
	 * out cancels the click.
	 */
	@Override
	public void onViewPressed(com.evradex.ui.View v, boolean onPressed, boolean inside) {
		if(onPressed){
			selection.setBorderWidth(2);
			selection.setBackgroundColor(Colors.TRANSPARENT_DARK_GREY);
		}else{
			selection.setBorderWidth(0);
			selection.setBackgroundColor(Color.TRANSPARENT);
			if(inside){
				onClickListenerLoaded(v);
			}
		}
	}

	/**
	 * The row may be reused, so the image URL and the placeholder images are reset before the new
	 * data is applied.
	 */
	@Override
	public void updateUI(Object item, int position, boolean selected) {
		ModelObject data = (ModelObject) item;

		thumb.setImageUrl(null, CrousMobile.getImageLoader());
		thumb.setDefaultImage(R.drawable.ico_empty);
		thumb.setErrorImage(R.drawable.ico_empty);
		if (!StringUtils.isNullOrEmpty(data.getThumbnailUrl())) {
			thumb.setImageUrl(data.getThumbnailUrl(), CrousMobile.getImageLoader());
		}

		txtSubTitle.setText(data.getTitle());

		// The check compares exact classes, so a subclass of Restaurant or House matches neither
		// branch. In that case only the thumbnail and subtitle are updated.
		if (item.getClass().equals(Restaurant.class)) {
			Restaurant restaurant = (Restaurant)item;
			txtTitle.setText(restaurant.getType());
			txtOptional.setText(restaurant.getOpenStatus());
			txtOptional.setVisible(true);
			// The status strip is OPEN or CLOSE depending on isOpen, and the text " km" is
			// appended to the distance value.
			layoutStatus.setBackgroundColor(restaurant.isOpen() ? Colors.OPEN : Colors.CLOSE);
			txtDistance.setText(restaurant.getDistanceTo() + " km");
		}else if(item.getClass().equals(House.class)){
			House house = (House)item;
            txtTitle.setText(house.getZone());
			// A House hides the optional line, and its status strip is always OPEN.
			txtOptional.setVisible(false);
			txtDistance.setText(house.getDistanceTo() + " km");
			layoutStatus.setBackgroundColor(Colors.OPEN);
		}
	}
	
	/**
	 * Returns the constant applied in getUI, so the layout size and the reported size agree.
	 */
	@Override
	public int getHeight() {
		return Dim.CategoryList.ITEM_HEIGHT;
	}

	@Override
	public int getWidth() {
		return Dim.CategoryList.ITEM_WIDTH;
	}


}

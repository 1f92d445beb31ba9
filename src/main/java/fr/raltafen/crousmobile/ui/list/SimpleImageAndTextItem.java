/*
 * Builds a fixed-height list row with a square thumbnail loaded from a URL and a title of up to
 * two lines. getUI creates the views once and keeps them in fields. updateUI fills them from any
 * ModelObject and colours the row by the selected flag.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;

/**
 * A row of the given height with the thumbnail and the title of a ModelObject. The selected row
 * is red with a white title.
 */
public class SimpleImageAndTextItem extends Item
{
	/**
	 * Used both as the row height and as the side of the square thumbnail.
	 */
	private final int height;
	private HorizontalLayout container;
	private ImageUrlLabel thumb;
	private TextLabel title;

	public SimpleImageAndTextItem(int height)
	{
		this.height = height;
	}

	@Override
	public View getUI()
	{
		container = new HorizontalLayout();
		container.setStretchHorizontalMode(StretchMode.FILL);
		container.setHeight(height);
		container.setContentAlignment(Alignment.CENTER_VERTICAL);

		thumb = new ImageUrlLabel();
		thumb.setSize(height, height);
		thumb.setImageScaleType(3);
		// The same placeholder shows while the image loads and when loading fails.
		thumb.setDefaultImage(R.drawable.imagemanquante);
		thumb.setErrorImage(R.drawable.imagemanquante);
		container.addView(thumb);

		title = new TextLabel();
		title.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		// Long titles stop at two lines, so they cannot grow past the fixed row height.
		title.setMaxLines(2);
		title.setPaddingLeft(8);
		title.setPaddingRight(8);
		title.setFont(Fonts.FONT_SIZE_MEDIUM);
		container.addView(title);
		return container;
	}

	@Override
	public void updateUI(Object data, int position, boolean selected)
	{
		// The cast requires a ModelObject. Thumbnail URL and title come from it, and the image
		// loads through the shared CrousMobile loader.
		ModelObject model = (ModelObject) data;
		thumb.setImageUrl(model.getThumbnailUrl(), CrousMobile.getImageLoader());
		title.setText(model.getTitle());
		// Both colours are set on every bind. Otherwise a reused row that was once selected would
		// keep its red background.
		container.setBackgroundColor(selected ? Colors.CROUS_RED : Color.WHITE);
		title.setTextColor(selected ? Color.WHITE : Colors.CROUS_TITLE_BLACK);
	}
}

package com.evradex.ui;

import android.widget.ImageView;

import com.evradex.graphics.Image;
import com.evradex.ui.inflater.ParserContext;

/**
 * An image, on an android ImageView. Scale types (setImageScaleType): 0 no scaling (centred),
 * 1 stretched to the view, 2 fitted inside the view keeping its ratio (the default),
 * 3 covering the view keeping its ratio (cropped).
 */
public class ImageLabel extends View
{
	private static final ImageView.ScaleType[] SCALE_TYPES = { ImageView.ScaleType.CENTER,
			ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_CROP };

	protected final ImageView androidImageView;

	public ImageLabel()
	{
		androidImageView = new ImageView(currentContext());
		// A wrapped side follows the image ratio when the other side is set.
		androidImageView.setAdjustViewBounds(true);
		androidView = androidImageView;
	}

	/** Shows a drawable resource. */
	public ImageLabel(int imageId)
	{
		this();
		setImage(imageId);
	}

	public ImageLabel(Image image)
	{
		this();
		setImage(image);
	}

	public void setImage(Image image)
	{
		androidImageView.setImageDrawable(image == null ? null : image.mAndroidDrawable);
	}

	/** Shows a drawable resource. */
	public void setImage(int imageId)
	{
		androidImageView.setImageResource(imageId);
	}

	public void setImageScaleType(int scaleType)
	{
		androidImageView.setScaleType(SCALE_TYPES[scaleType]);
	}

	@Override
	public boolean _setProperty(ParserContext context, String name, String value)
	{
		if (super._setProperty(context, name, value))
			return true;
		if ("image".equals(name))
			setImage(context.parseImage(value));
		else if ("imageScaleType".equals(name))
			setImageScaleType(context.parseInteger(value));
		else
			return false;
		return true;
	}
}

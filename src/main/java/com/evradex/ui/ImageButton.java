/*
 * Keeps a normal, pressed and focused drawable and rebuilds the image after each setter through
 * updateImage. Without a pressed or focused image the normal drawable is shown as is; otherwise a
 * StateListDrawable chooses by view state. XML adds imagePressed and imageFocused to the
 * ImageLabel attributes.
 */
package com.evradex.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.evradex.graphics.Image;
import com.evradex.ui.inflater.ParserContext;

/**
 * An image that can be pressed; it may show other images while pressed or focused.
 */
public class ImageButton extends ImageLabel
{
	/**
	 * A null field means that state has no own image.
	 */
	private Drawable normal;
	private Drawable pressed;
	private Drawable focused;

	public ImageButton()
	{
	}

	public ImageButton(Image image)
	{
		this();
		setImage(image);
	}

	@Override
	public void setImage(Image image)
	{
		normal = image == null ? null : image.mAndroidDrawable;
		updateImage();
	}

	@Override
	public void setImage(int imageId)
	{
		normal = androidImageView.getContext().getDrawable(imageId);
		updateImage();
	}

	public void setImagePressed(Image image)
	{
		pressed = image == null ? null : image.mAndroidDrawable;
		updateImage();
	}

	public void setImageFocused(Image image)
	{
		focused = image == null ? null : image.mAndroidDrawable;
		updateImage();
	}

	private void updateImage()
	{
		if (pressed == null && focused == null)
		{
			androidImageView.setImageDrawable(normal);
			return;
		}
		// The first matching state in add order wins, so pressed beats focused. The empty state
		// set matches every state, so normal must be added last or it would hide the others.
		StateListDrawable states = new StateListDrawable();
		if (pressed != null)
			states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		if (focused != null)
			states.addState(new int[] { android.R.attr.state_focused }, focused);
		if (normal != null)
			states.addState(new int[0], normal);
		androidImageView.setImageDrawable(states);
	}

	@Override
	public boolean _setProperty(ParserContext context, String name, String value)
	{
		// The parent handles "image" by calling setImage, which this class overrides, so it sets
		// normal.
		if (super._setProperty(context, name, value))
			return true;
		if ("imagePressed".equals(name))
			setImagePressed(context.parseImage(value));
		else if ("imageFocused".equals(name))
			setImageFocused(context.parseImage(value));
		else
			return false;
		return true;
	}
}

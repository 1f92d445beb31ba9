package com.evradex.content.image;

import com.evradex.graphics.Image;
import com.evradex.ui.ImageLabel;

/**
 * An ImageLabel that shows the image at a URL, fetched by an ImageLoader. The default image is
 * shown while there is no URL or the image is on its way, the error image when it cannot be
 * fetched.
 */
public class ImageUrlLabel extends ImageLabel
{
	private String url;
	private boolean loaded;
	private int defaultImage;
	private int errorImage;

	/** A null or empty url clears the image back to the default one. */
	public void setImageUrl(String url, ImageLoader loader)
	{
		this.url = url == null || url.length() == 0 ? null : url;
		loaded = false;
		showDefaultImage();
		if (this.url != null)
		{
			loader.load(this.url, this);
		}
	}

	/** A drawable resource; 0 shows nothing. */
	public void setDefaultImage(int imageId)
	{
		defaultImage = imageId;
		if (!loaded)
		{
			showDefaultImage();
		}
	}

	/** A drawable resource; 0 shows nothing. */
	public void setErrorImage(int imageId)
	{
		errorImage = imageId;
	}

	private void showDefaultImage()
	{
		setImage(defaultImage);
	}

	/** Called on the UI thread with the image of url, null when it could not be fetched. */
	void onImageLoaded(String url, Image image)
	{
		// The label may show another URL by now (a recycled list row).
		if (!url.equals(this.url))
		{
			return;
		}
		loaded = true;
		if (image != null)
		{
			// A drawable can be shown by one view only: each label gets its own copy.
			setImage(new Image(image.mAndroidDrawable.getConstantState().newDrawable(getUI().getResources())));
		}
		else
		{
			setImage(errorImage);
		}
	}
}

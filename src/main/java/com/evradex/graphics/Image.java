package com.evradex.graphics;

import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evradex.app.Application;

/**
 * An image, held as an android Drawable.
 */
public class Image
{
	public Drawable mAndroidDrawable;

	public Image(Drawable drawable)
	{
		mAndroidDrawable = drawable;
	}

	/** Decodes a PNG/JPEG stream (its pixels count as dp); null when it cannot be decoded. */
	public static Image createImage(InputStream in)
	{
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		if (bitmap == null)
			return null;
		return new Image(new BitmapDrawable(Application.getActivityOrContext().getResources(), bitmap));
	}

	public int getWidthDP()
	{
		return Density.toDP(mAndroidDrawable.getIntrinsicWidth());
	}

	public int getHeightDP()
	{
		return Density.toDP(mAndroidDrawable.getIntrinsicHeight());
	}
}

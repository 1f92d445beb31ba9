package com.evradex.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.evradex.app.Application;
import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Image;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.TouchListener;

/**
 * Base of the framework views. Each wraps one android view (androidView, returned by getUI()).
 * Sizes, margins, paddings, radii and border widths are in dp; stretch modes are StretchMode
 * values and alignments Alignment flags. Layout params are rebuilt whenever one of them changes.
 */
public abstract class View implements android.view.View.OnTouchListener
{
	protected android.view.View androidView;
	/** Horizontal and vertical stretch modes of this view (StretchMode values). */
	protected int contentStretchWidth = StretchMode.WRAP;
	protected int contentStretchHeight = StretchMode.WRAP;
	/** The layout holding this view, set by Layout.addView. */
	View parent;
	/** Fixed size in dp, -1 when none was set. */
	private int fixedWidth = -1;
	private int fixedHeight = -1;
	private int layoutAlignment;
	private int marginLeft, marginTop, marginRight, marginBottom;
	private Object tag;
	private TouchListener touchListener;
	private Integer backgroundColor;
	private int cornerRadius;
	private int borderWidth;
	private int borderColor = 0xFF000000;

	/** Context for new android views: the current activity, else the application. */
	public static Context currentContext()
	{
		return Application.getActivityOrContext();
	}

	/** Builds the views of a framework XML layout (res/layout); see ParserContext. */
	public static View inflateXML(int layoutId)
	{
		return new ParserContext(currentContext()).inflate(layoutId);
	}

	public android.view.View getUI()
	{
		return androidView;
	}

	public int getId()
	{
		return androidView.getId();
	}

	public void setId(int id)
	{
		androidView.setId(id);
	}

	public Object getTag()
	{
		return tag;
	}

	public void setTag(Object tag)
	{
		this.tag = tag;
	}

	/** This view if it has the id, else null; containers also search their children. */
	public View findView(int id)
	{
		return getId() == id ? this : null;
	}

	/** Runs the task now on the UI thread, else posts it to the UI thread. */
	public void runOnUiThread(Runnable task)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
			task.run();
		else
			new Handler(Looper.getMainLooper()).post(task);
	}

	/** Hands the touch to the TouchListener, if any; true when it consumed it. */
	@Override
	public boolean onTouch(android.view.View view, MotionEvent event)
	{
		if (touchListener == null)
			return false;
		return touchListener.onTouchEvent(this, new TouchEvent(event, 0f));
	}

	/** A view with a touch listener is clickable, so that it receives the whole gesture. */
	public void setTouchListener(TouchListener listener)
	{
		touchListener = listener;
		androidView.setOnTouchListener(this);
		if (listener != null)
			androidView.setClickable(true);
	}

	public void setClickListener(final ClickListener listener)
	{
		if (listener == null)
		{
			androidView.setOnClickListener(null);
			return;
		}
		androidView.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(android.view.View v)
			{
				listener.onClick(View.this);
			}
		});
	}

	public void setClickable(boolean clickable)
	{
		androidView.setClickable(clickable);
	}

	public void setFocusable(boolean focusable)
	{
		androidView.setFocusable(focusable);
	}

	public void setEnabled(boolean enabled)
	{
		androidView.setEnabled(enabled);
	}

	/** A hidden view takes no room (GONE). */
	public void setVisible(boolean visible)
	{
		androidView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
	}

	public boolean isVisible()
	{
		return androidView.getVisibility() == android.view.View.VISIBLE;
	}

	/** Framework styles are not used here; subclasses may apply one. */
	public void setStyle(int resId)
	{
	}

	// ---- background

	public void setBackgroundColor(Color color)
	{
		backgroundColor = color == null ? null : color.toARGB();
		applyBackground();
	}

	public void setBackgroundImage(Image image)
	{
		backgroundColor = null;
		androidView.setBackground(image == null ? null : image.mAndroidDrawable);
	}

	/** A drawable resource as background. */
	public void setBackgroundImage(int imageId)
	{
		backgroundColor = null;
		androidView.setBackgroundResource(imageId);
	}

	/** Rounds the background corners and clips the content to them. */
	public void setCornerRadius(int radius)
	{
		cornerRadius = radius;
		androidView.setClipToOutline(radius > 0);
		applyBackground();
	}

	public void setBorderWidth(int width)
	{
		borderWidth = width;
		applyBackground();
	}

	public void setBorderColor(Color color)
	{
		borderColor = color.toARGB();
		applyBackground();
	}

	private void applyBackground()
	{
		if (cornerRadius == 0 && borderWidth == 0)
		{
			androidView.setBackground(backgroundColor == null ? null : new ColorDrawable(backgroundColor));
			return;
		}
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(backgroundColor == null ? android.graphics.Color.TRANSPARENT : backgroundColor);
		drawable.setCornerRadius(Density.toFloatPixels(cornerRadius));
		if (borderWidth > 0)
			drawable.setStroke(Density.toPixels(borderWidth), borderColor);
		androidView.setBackground(drawable);
	}

	// ---- size and position

	/** Fixed width in dp (the horizontal mode becomes FIXED). */
	public void setWidth(int width)
	{
		fixedWidth = width;
		contentStretchWidth = StretchMode.FIXED;
		updateLayoutParams();
	}

	/** Fixed height in dp (the vertical mode becomes FIXED). */
	public void setHeight(int height)
	{
		fixedHeight = height;
		contentStretchHeight = StretchMode.FIXED;
		updateLayoutParams();
	}

	public void setSize(int width, int height)
	{
		setWidth(width);
		setHeight(height);
	}

	public void setStretchMode(int horizontalMode, int verticalMode)
	{
		contentStretchWidth = horizontalMode;
		contentStretchHeight = verticalMode;
		updateLayoutParams();
	}

	public void setStretchHorizontalMode(int mode)
	{
		setStretchMode(mode, contentStretchHeight);
	}

	public void setStretchVerticalMode(int mode)
	{
		setStretchMode(contentStretchWidth, mode);
	}

	/** Where this view sits in the room its parent gives it (Alignment flags). */
	public void setLayoutAlignment(int alignment)
	{
		layoutAlignment = alignment;
		updateLayoutParams();
	}

	/** Alignment of the content inside this view (Alignment flags); overridden by the views that
	 * have content to align. */
	public void setContentAlignment(int alignment)
	{
	}

	public void setMargin(int margin)
	{
		marginLeft = marginTop = marginRight = marginBottom = margin;
		updateLayoutParams();
	}

	public void setMarginLeft(int margin)
	{
		marginLeft = margin;
		updateLayoutParams();
	}

	public void setMarginTop(int margin)
	{
		marginTop = margin;
		updateLayoutParams();
	}

	public void setMarginRight(int margin)
	{
		marginRight = margin;
		updateLayoutParams();
	}

	public void setMarginBottom(int margin)
	{
		marginBottom = margin;
		updateLayoutParams();
	}

	public void setPadding(int padding)
	{
		int px = Density.toPixels(padding);
		androidView.setPadding(px, px, px, px);
	}

	public void setPadding(int left, int top, int right, int bottom)
	{
		androidView.setPadding(Density.toPixels(left), Density.toPixels(top), Density.toPixels(right),
				Density.toPixels(bottom));
	}

	public void setPaddingLeft(int padding)
	{
		android.view.View v = androidView;
		v.setPadding(Density.toPixels(padding), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
	}

	public void setPaddingTop(int padding)
	{
		android.view.View v = androidView;
		v.setPadding(v.getPaddingLeft(), Density.toPixels(padding), v.getPaddingRight(), v.getPaddingBottom());
	}

	public void setPaddingRight(int padding)
	{
		android.view.View v = androidView;
		v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), Density.toPixels(padding), v.getPaddingBottom());
	}

	public void setPaddingBottom(int padding)
	{
		android.view.View v = androidView;
		v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), Density.toPixels(padding));
	}

	/** Android width for the layout params: MATCH_PARENT (FILL), pixels, or WRAP_CONTENT. */
	protected int getLayoutWidth()
	{
		return layoutSize(contentStretchWidth, fixedWidth);
	}

	/** Android height for the layout params: MATCH_PARENT (FILL), pixels, or WRAP_CONTENT. */
	protected int getLayoutHeight()
	{
		return layoutSize(contentStretchHeight, fixedHeight);
	}

	private static int layoutSize(int mode, int size)
	{
		if (mode == StretchMode.FILL)
			return ViewGroup.LayoutParams.MATCH_PARENT;
		return size >= 0 ? Density.toPixels(size) : ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Layout params for this view inside the given android parent. In a linear layout, FILL along
	 * its orientation takes a share (weight 1) of the space left; in a frame layout the view is
	 * placed by its layout alignment, else by the parent's content alignment.
	 */
	protected ViewGroup.LayoutParams createLayoutParams(ViewGroup group)
	{
		int w = getLayoutWidth();
		int h = getLayoutHeight();
		ViewGroup.MarginLayoutParams params;
		if (group instanceof android.widget.LinearLayout)
		{
			android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(w, h);
			if (((android.widget.LinearLayout) group).getOrientation() == android.widget.LinearLayout.VERTICAL)
			{
				if (contentStretchHeight == StretchMode.FILL)
				{
					lp.height = 0;
					lp.weight = 1;
				}
			}
			else if (contentStretchWidth == StretchMode.FILL)
			{
				lp.width = 0;
				lp.weight = 1;
			}
			if (layoutAlignment != 0)
				lp.gravity = toGravity(layoutAlignment);
			params = lp;
		}
		else if (group instanceof android.widget.FrameLayout)
		{
			android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(w, h);
			int alignment = layoutAlignment;
			if (alignment == 0 && parent instanceof Layout)
				alignment = ((Layout) parent).contentAlignment;
			if (alignment != 0)
				lp.gravity = toGravity(alignment);
			params = lp;
		}
		else
		{
			// Other parents (lists, pagers) keep their own params type: only the size changes.
			ViewGroup.LayoutParams lp = androidView.getLayoutParams();
			if (lp == null)
				lp = new ViewGroup.MarginLayoutParams(w, h);
			lp.width = w;
			lp.height = h;
			return lp;
		}
		params.setMargins(Density.toPixels(marginLeft), Density.toPixels(marginTop),
				Density.toPixels(marginRight), Density.toPixels(marginBottom));
		return params;
	}

	/** Re-applies the layout params when the view already has a parent. */
	protected void updateLayoutParams()
	{
		if (androidView != null && androidView.getParent() instanceof ViewGroup)
			androidView.setLayoutParams(createLayoutParams((ViewGroup) androidView.getParent()));
	}

	/** Android Gravity for Alignment flags; an axis without a flag is not constrained. */
	protected static int toGravity(int alignment)
	{
		int gravity = 0;
		if ((alignment & Alignment.CENTER_HORIZONTAL) != 0)
			gravity |= Gravity.CENTER_HORIZONTAL;
		else if ((alignment & Alignment.LEFT) != 0)
			gravity |= Gravity.LEFT;
		else if ((alignment & Alignment.RIGHT) != 0)
			gravity |= Gravity.RIGHT;
		if ((alignment & Alignment.CENTER_VERTICAL) != 0)
			gravity |= Gravity.CENTER_VERTICAL;
		else if ((alignment & Alignment.TOP) != 0)
			gravity |= Gravity.TOP;
		else if ((alignment & Alignment.BOTTOM) != 0)
			gravity |= Gravity.BOTTOM;
		return gravity;
	}

	// ---- XML inflation

	/** Adds a child element of an XML layout; only containers take children. */
	public void _addChild(View child)
	{
		throw new IllegalArgumentException(getClass().getName() + " takes no child view");
	}

	/** Adds the text of an XML element; only text views take it. */
	public void _addChild(String text)
	{
		throw new IllegalArgumentException(getClass().getName() + " takes no text");
	}

	/**
	 * Sets one XML attribute (named as its setter without "set": width, marginTop,
	 * backgroundColor...). Returns false for a name this view does not know.
	 */
	public boolean _setProperty(ParserContext context, String name, String value)
	{
		switch (name)
		{
		case "width": setWidth(context.parseInteger(value)); break;
		case "height": setHeight(context.parseInteger(value)); break;
		case "stretchHorizontalMode": setStretchHorizontalMode(context.parseInteger(value)); break;
		case "stretchVerticalMode": setStretchVerticalMode(context.parseInteger(value)); break;
		case "layoutAlignment": setLayoutAlignment(context.parseInteger(value)); break;
		case "contentAlignment": setContentAlignment(context.parseInteger(value)); break;
		case "margin": setMargin(context.parseInteger(value)); break;
		case "marginLeft": setMarginLeft(context.parseInteger(value)); break;
		case "marginTop": setMarginTop(context.parseInteger(value)); break;
		case "marginRight": setMarginRight(context.parseInteger(value)); break;
		case "marginBottom": setMarginBottom(context.parseInteger(value)); break;
		case "padding": setPadding(context.parseInteger(value)); break;
		case "paddingLeft": setPaddingLeft(context.parseInteger(value)); break;
		case "paddingTop": setPaddingTop(context.parseInteger(value)); break;
		case "paddingRight": setPaddingRight(context.parseInteger(value)); break;
		case "paddingBottom": setPaddingBottom(context.parseInteger(value)); break;
		case "backgroundColor": setBackgroundColor(context.parseColor(value)); break;
		case "backgroundImage": setBackgroundImage(context.parseImage(value)); break;
		case "cornerRadius": setCornerRadius(context.parseInteger(value)); break;
		case "borderWidth": setBorderWidth(context.parseInteger(value)); break;
		case "borderColor": setBorderColor(context.parseColor(value)); break;
		case "visible": setVisible(context.parseBool(value)); break;
		case "clickable": setClickable(context.parseBool(value)); break;
		case "focusable": setFocusable(context.parseBool(value)); break;
		case "enabled": setEnabled(context.parseBool(value)); break;
		default: return false;
		}
		return true;
	}
}

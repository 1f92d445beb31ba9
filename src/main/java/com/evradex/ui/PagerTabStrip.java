/*
 * Tab-style title strip. The public constructor wraps CustomTabStrip, an androidx PagerTabStrip
 * subclass. The protected one passes a SlidingTabLayout to PagerTitleStrip and leaves
 * androidPagerTabStrip null, so subclasses built that way must override the methods that use it.
 * Tab indicator color, full underline and fading edge color go to CustomTabStrip. The
 * selected-indicator settings are parsed here and passed to the PagerTitleStrip setters.
 */
package com.evradex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.evradex.graphics.Color;
import com.evradex.ui.android.SlidingTabLayout;
import com.evradex.ui.android.TitleStripImpl;
import com.evradex.ui.inflater.ParserContext;

public class PagerTabStrip extends PagerTitleStrip
{
	private CustomTabStrip androidPagerTabStrip;

	protected PagerTabStrip(SlidingTabLayout pagerTabStrip)
	{
		super(pagerTabStrip);
	}

	public PagerTabStrip()
	{
		super(new CustomTabStrip(currentContext()));
		androidPagerTabStrip = (CustomTabStrip) androidView;

	}

	public void setTabIndicatorColor(Color color)
	{
		androidPagerTabStrip
				.setTabIndicatorColor(color.toARGB());
	};

	public void setDrawFullUnderline(boolean drawFullUnderline)
	{
		androidPagerTabStrip
				.setDrawFullUnderline(drawFullUnderline);
	}

	@Override
	public void setFadingEdgeColor(Color fadingEdgeColor)
	{
		// Overridden because CustomTabStrip is not a CustomPagerTitleStrip, so the base version's
		// field would be null here; getSolidColor reads this value.
		androidPagerTabStrip.fadingEdgeColor = fadingEdgeColor.toARGB();
	}

	/**
	 * Runs after PagerTitleStrip's properties; names that neither class handles return false.
	 */
	@Override
	public boolean _setProperty(ParserContext context, String name,
			String value)
	{
		boolean ret = super._setProperty(context, name, value);

		if (!ret)
		{
			ret = true;
			if ("drawFullUnderline".equals(name))
			{
				setDrawFullUnderline(context.parseBool(value));
			}
			else
			{
				if ("tabIndicatorColor".equals(name))
				{
					setTabIndicatorColor(context.parseColor(value));
				}
				else
				{
					if ("selectedIndicatorThickness".equals(name))
					{
						setSelectedIndicatorThickness(context
								.parseInteger(value));
					}
					else
					{
						if ("selectedIndicatorPaddingLeft".equals(name))
						{
							setSelectedIndicatorPaddingLeft(context
									.parseInteger(value));
						}
						else
						{
							if ("selectedIndicatorPaddingRight".equals(name))
							{
								setSelectedIndicatorPaddingRight(context
										.parseInteger(value));
							}
							else
							{
								if ("selectedIndicatorPaddingBottom"
										.equals(name))
								{
									setSelectedIndicatorPaddingBottom(context
											.parseInteger(value));
								}
								else
								{
									ret = false;
								}
							}
						}
					}
				}
			}

		}
		return ret;
	}

	static class CustomTabStrip extends androidx.viewpager.widget.PagerTabStrip implements TitleStripImpl
	{
		/**
		 * -1 means no color set; since -1 is also opaque white as an ARGB int, asking for white
		 * likewise falls back to the inherited color.
		 */
		private int fadingEdgeColor = -1;

		public CustomTabStrip(Context context)
		{
			super(context);
		}

		/**
		 * Android draws a view's fading edges in its non-zero solid color, so a stored color takes
		 * over that role.
		 */
		@Override
		public int getSolidColor()
		{
			if (fadingEdgeColor != -1)
			{
				return fadingEdgeColor;
			}
			return super.getSolidColor();
		}

		@Override
		public void setTextTypeFace(Typeface typeface)
		{
			// The casts assume the first three children are the previous, current and next title
			// TextViews; the typeface changes only when all three exist.
			TextView previousTitle = (TextView) getChildAt(0);
			TextView currentTitle = (TextView) getChildAt(1);
			TextView nextTitle = (TextView) getChildAt(2);
			if (previousTitle != null && currentTitle != null && nextTitle != null)
			{
				previousTitle.setTypeface(typeface);
				currentTitle.setTypeface(typeface);
				nextTitle.setTypeface(typeface);
			}
		};

		@Override
		public void setTitleKeepNativeCase(boolean aKeepNativeCase)
		{
		}

		@Override
		public void setSelectedIndicatorThickness(int selectedIndicatorThickness)
		{
		}

		@Override
		public void setSelectedIndicatorPaddingLeft(int indexerPaddingLeft)
		{
		}

		@Override
		public void setSelectedIndicatorPaddingRight(int indexerPaddingRight)
		{
		}

		@Override
		public void setSelectedIndicatorPaddingBottom(int indexerPaddingBottom)
		{
		}

		/**
		 * Lets PagerTitleStrip use this object as its androidView.
		 */
		@Override
		public android.view.View getView()
		{
			return this;
		}

		@Override
		public void setSelectedTextColor(int color)
		{
		}

		@Override
		public void setDividerVisible(boolean visible)
		{
		}
	}

}

/*
 * Title strip wrapper that holds a TitleStripImpl and forwards text color, typeface, size, divider
 * and indicator settings to it, with the native view becoming androidView. The public constructor
 * uses the nested CustomPagerTitleStrip, an androidx PagerTitleStrip subclass. Subclasses can pass
 * another TitleStripImpl through the protected constructor. Titles come from an optional
 * PagerTitleAdapter. Layout properties arrive through _setProperty after the base View has had its
 * turn.
 */
package com.evradex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.android.NativeViewPager;
import com.evradex.ui.android.TitleStripImpl;
import com.evradex.ui.inflater.ParserContext;

public class PagerTitleStrip extends View
{
	/**
	 * Adapts the androidx title strip to TitleStripImpl; the tab-indicator, selected-indicator,
	 * selected-color and divider setters do nothing here.
	 */
	static class CustomPagerTitleStrip extends androidx.viewpager.widget.PagerTitleStrip implements
			TitleStripImpl
	{
		/**
		 * -1 means unset, in which case getSolidColor keeps the inherited fading-edge color.
		 */
		private int fadingEdgeColor = -1;

		public CustomPagerTitleStrip(Context context)
		{
			super(context);
		}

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
			// Typeface goes to the first three children, cast to TextView, only when all three
			// exist.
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
		public android.view.View getView()
		{
			return this;
		}

		@Override
		public void setTabIndicatorColor(int color)
		{
		}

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

		@Override
		public void setSelectedTextColor(int color)
		{
		}

		@Override
		public void setDividerVisible(boolean visible)
		{
		}
	}

	/**
	 * Set only when the wrapped strip is a CustomPagerTitleStrip; setFadingEdgeColor needs it, so
	 * subclasses wrapping anything else must override that method.
	 */
	private CustomPagerTitleStrip androidCustomPagerTitleStrip;
	private TitleStripImpl androidPagerTitleStrip;
	protected PagerTitleAdapter titleAdapter;

	protected PagerTitleStrip(TitleStripImpl pagerTitleStrip)
	{
		androidPagerTitleStrip = pagerTitleStrip;
		if (pagerTitleStrip instanceof CustomPagerTitleStrip)
		{
			androidCustomPagerTitleStrip = (CustomPagerTitleStrip) pagerTitleStrip;
		}
		androidView = pagerTitleStrip.getView();

	}

	public PagerTitleStrip()
	{
		this(new CustomPagerTitleStrip(currentContext()));
	}

	public void setPagerTitleAdapter(PagerTitleAdapter adapter)
	{
		this.titleAdapter = adapter;
	}

	/**
	 * Returns the adapter's title for a page position, or null when no adapter is set.
	 */
	CharSequence getPagerTitleAt(int position)
	{
		if (titleAdapter != null)
		{
			return titleAdapter.getPagerTitleAt(position);
		}
		return null;
	}

	public void setFadingEdgeEnabled(boolean fadingEdgeEnabled)
	{
		androidPagerTitleStrip
				.setHorizontalFadingEdgeEnabled(fadingEdgeEnabled);
	}

	public void setFadingEdgeColor(Color fadingEdgeColor)
	{
		androidCustomPagerTitleStrip.fadingEdgeColor = fadingEdgeColor.toARGB();
	}

	public void setFadingEdgeLength(int fadingEdgeLength)
	{
		androidPagerTitleStrip
				.setFadingEdgeLength(fadingEdgeLength);
	}

	/**
	 * Does nothing here; PagerSlidingTabStrip overrides this and setOnPageChangeListener to reach
	 * its sliding layout.
	 */
	public void attachViewPager(NativeViewPager viewPager)
	{
	}

	public void setOnPageChangeListener(
			androidx.viewpager.widget.ViewPager.OnPageChangeListener onPageChangeListener)
	{
	}

	public void setTitleKeepNativeCase(boolean keepNativeCase)
	{
		androidPagerTitleStrip
				.setTitleKeepNativeCase(keepNativeCase);
	}

	public void setTitleColor(Color color)
	{
		androidPagerTitleStrip
				.setTextColor(color.toARGB());
	}

	public void setSelectedTitleColor(Color color)
	{
		androidPagerTitleStrip
				.setSelectedTextColor(color.toARGB());
	}

	public void setDividerVisible(boolean dividerVisible)
	{
		androidPagerTitleStrip
				.setDividerVisible(dividerVisible);
	}

	public void setSelectedIndicatorThickness(int selectedIndicatorThickness)
	{
		androidPagerTitleStrip
				.setSelectedIndicatorThickness(selectedIndicatorThickness);
	}

	public void setSelectedIndicatorPaddingLeft(int indexerPaddingLeft)
	{
		androidPagerTitleStrip
				.setSelectedIndicatorPaddingLeft(indexerPaddingLeft);
	}

	public void setSelectedIndicatorPaddingRight(int indexerPaddingRight)
	{
		androidPagerTitleStrip
				.setSelectedIndicatorPaddingRight(indexerPaddingRight);
	}

	public void setSelectedIndicatorPaddingBottom(int indexerPaddingBottom)
	{
		androidPagerTitleStrip
				.setSelectedIndicatorPaddingBottom(indexerPaddingBottom);
	}

	/**
	 * Size is passed in scaled pixels, so it follows the user's text-size setting.
	 */
	public void setTitleFont(Font font)
	{
		androidPagerTitleStrip
				.setTextTypeFace(font.mAndroidTypeFace);
		androidPagerTitleStrip
				.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP,
						font.getSize());
	}

	/**
	 * Each recognized name is parsed by the context and applied; for example, titleColor calls
	 * setTitleColor with the parsed color. Unknown names return false so that subclasses such as
	 * PagerTabStrip can try their own.
	 */
	@Override
	public boolean _setProperty(ParserContext context, String name,
			String value)
	{
		boolean ret = super._setProperty(context, name, value);

		if (!ret)
		{
			ret = true;
			if ("fadingEdgeColor".equals(name))
			{
				setFadingEdgeColor(context.parseColor(value));
			}
			else
			{
				if ("fadingEdgeEnabled".equals(name))
				{
					setFadingEdgeEnabled(context.parseBool(value));
				}
				else
				{
					if ("fadingEdgeLength".equals(name))
					{
						setFadingEdgeLength(context.parseInteger(value));
					}
					else
					{
						if ("titleColor".equals(name))
						{
							setTitleColor(context.parseColor(value));
						}
						else
						{
							if ("titleFont".equals(name))
							{
								setTitleFont(context.parseFont(value));
							}
							else
							{
								if ("titleKeepNativeCase".equals(name))
								{
									setTitleKeepNativeCase(context
											.parseBool(value));
								}
								else
								{
									if ("dividerVisible".equals(name))
									{
										setDividerVisible(context
												.parseBool(value));
									}
									else
									{
										if ("selectedTitleColor".equals(name))
										{
											setSelectedTitleColor(context
													.parseColor(value));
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
			}

		}
		return ret;
	}

	/**
	 * Returns false here, while PagerSlidingTabStrip returns true.
	 */
	public boolean isCustom()
	{
		return false;
	}
}

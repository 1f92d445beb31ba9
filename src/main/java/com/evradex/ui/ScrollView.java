package com.evradex.ui;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Scrolls one content view vertically, on an android ScrollView. The content is at least as high
 * as the scroll view.
 */
public class ScrollView extends Layout
{
	/** android ScrollView whose scrolling can be turned off. */
	static class NativeScrollView extends android.widget.ScrollView
	{
		boolean scrollEnabled = true;

		NativeScrollView(Context context)
		{
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event)
		{
			return scrollEnabled && super.onInterceptTouchEvent(event);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			return scrollEnabled && super.onTouchEvent(event);
		}
	}

	public ScrollView()
	{
		super(new NativeScrollView(currentContext()));
		((NativeScrollView) androidView).setFillViewport(true);
	}

	/** Replaces the content. */
	public void setContent(View content)
	{
		removeAllViews();
		addView(content);
	}

	public void setVerticalScroll(boolean enabled)
	{
		((NativeScrollView) androidView).scrollEnabled = enabled;
	}
}

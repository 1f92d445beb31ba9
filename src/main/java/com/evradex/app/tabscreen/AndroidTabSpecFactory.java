/*
 * Turns the app's own tab description into a native TabHost.TabSpec. Each tab gets a text tag and
 * blank content, and its indicator comes from a custom view, from text with an icon, or from text
 * alone.
 */
package com.evradex.app.tabscreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TabHost;

import com.evradex.app.TabSpec;

public class AndroidTabSpecFactory {

	public TabHost.TabSpec createTabSpec(TabSpec tabSpec, TabHost tabHost) {
		// The tag is the host's child count at call time, written as text; for example, a count of
		// 2 gives the tag "2".
		int indexTab = tabHost.getChildCount();
		Drawable icon = tabSpec.getTabCustomization().getIcon().getDrawable();
		String text = tabSpec.getText();

		TabHost.TabSpec spec = tabHost.newTabSpec("" + indexTab).setContent(
				new EmptyTabFactory(tabHost.getContext())); // hide original tab

		// A non-empty custom view takes priority. The icon is used only when no view is set and
		// the icon is non-null.
		if (!tabSpec.getTabView().isEmpty()) {
			spec = spec.setIndicator(tabSpec.getTabView().getView());
		} else if (icon == null) {
			spec = spec.setIndicator(text);
		} else {
			spec = spec.setIndicator(text, icon);
		}
		return spec;
	}


	/**
	 * Supplies a zero-size plain view for every tag, so the tab has no visible content of its own.
	 */
	static class EmptyTabFactory implements TabHost.TabContentFactory {

		private final Context mContext;

		public EmptyTabFactory(Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}
}

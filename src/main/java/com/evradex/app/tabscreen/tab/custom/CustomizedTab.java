package com.evradex.app.tabscreen.tab.custom;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evradex.app.tabscreen.tab.uielement.TabBackground;
import com.evradex.app.tabscreen.tab.uielement.TabFont;
import com.evradex.app.tabscreen.tab.uielement.TabIcon;
import com.evradex.app.tabscreen.tab.uielement.TabTextColor;
import com.evradex.app.tabscreen.tab.uielement.TabUIElement;
import com.evradex.app.tabscreen.tab.uielement.TabView;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * {@linkplain #updateTabItem(ViewGroup, TextView, boolean)} encapsulates each
 * tab customization process.
 * </p>
 */
public class CustomizedTab implements TabCustomization {

	/**
	 * The icon is not among the per-state updaters, so updateTabItem never applies it.
	 */
	private final TabIcon mIcon;
	private final TabBackground mBackground;
	private final TabTextColor mTextColor;
	private final TabFont mTextFont;
	private final TabView mTabView;

	public CustomizedTab() {
		mIcon = new TabIcon();
		mBackground = new TabBackground();
		mTextColor = new TabTextColor();
		mTextFont = new TabFont();
		mTabView = new TabView();
	}

	/**
	 * Modifies the tab item layout.
	 * <ul>
	 * <li>selected background for {@code tabFrame}</li>
	 * <li>selected text color for {@code tabText}</li>
	 * <li>selected font for {@code tabText}</li>
	 * <li>selected view for the tab</li>
	 * </ul>
	 * If anyone of those customization item is {@code null}, the appearance is
	 * as same as it is originally.
	 * 
	 * @param tabFrame containing a tab item.
	 * @param tabText displays tab title and icon. {@code tabText} is not
	 *        necessary to match the tab title in natural language.
	 * @param isSelected if is selected.
	 */
	public final void updateTabItem(
			ViewGroup tabFrame,
			TextView tabText,
			boolean isSelected) {

		// Updaters run in the order background, text color, font, view. A later one can overwrite
		// what an earlier one set on the same view.
		for (TabUIElement<?> updater : getTabUIElementUpdaters()) {
			updateTabItem(updater, tabFrame, tabText, isSelected);
		}
	}

	<T> T getValue(TabUIElement<T> t, boolean selected) {
		// A selected tab reads the selected value and any other tab reads the normal value. Either
		// one may be null.
		return selected ? t.getSelected() : t.getNormal();
	}

	<T> void updateTabItem(
			TabUIElement<T> updater,
			ViewGroup tabFrame,
			TextView tabText,
			boolean isSelected) {

		T value = getValue(updater, isSelected);
		// A null value skips this element entirely, so the frame and text keep whatever they
		// currently show.
		if (value != null) {
			// Each updater is applied to the frame and to the text separately. Either view may be
			// null and is then left out.
			if (tabFrame != null) {
				updater.performUpdateTab(tabFrame, value);
			}
			if (tabText != null) {
				updater.performUpdateTab(tabText, value);
			}
		}
	}

	/**
	 * A new list on every call, backed by a fresh array, so callers cannot change which elements
	 * are updated.
	 */
	private List<TabUIElement<?>> getTabUIElementUpdaters() {
		return Arrays.asList(new TabUIElement<?>[] {
				mBackground,
				mTextColor,
				mTextFont,
				mTabView});
	}

	public TabBackground getBackground() {
		return mBackground;
	}

	public TabIcon getIcon() {
		return mIcon;
	}

	public TabTextColor getTextColor() {
		return mTextColor;
	}

	public TabFont getTextFont() {
		return mTextFont;
	}

	public TabView getView() {
		return mTabView;
	}
}

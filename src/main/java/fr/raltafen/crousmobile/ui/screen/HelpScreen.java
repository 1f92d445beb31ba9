/*
 * Builds a fixed help page with one row per entry of ENTRIES, each row a 32 by 32 icon beside its
 * text, all stacked in a list inside a scroll view. Nothing is fetched, so loading ends as soon as
 * it starts and no wait dialog is shown.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ScrollView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;

/**
 * Help page of the toolbar: one row per toolbar icon with what it does.
 */
public class HelpScreen extends AbstractScreen {

	/** Pairs of icon and text resources, in toolbar order. */
	private static final int[][] ENTRIES = {
			{R.drawable.icon_localisation, R.string.HELP_LOCALISATION_CONTENT},
			{R.drawable.icon_punaise, R.string.HELP_PUNAISE_CONTENT},
			{R.drawable.icon_user, R.string.HELP_USER_CONTENT},
			{R.drawable.icon_partage, R.string.HELP_PARTAGE_CONTENT},
			{R.drawable.icmap, R.string.HELP_LOCATE_CONTENT},
			{R.drawable.icon_direction_inactive, R.string.HELP_DIRECTION_CONTENT}};

	@Override
	protected View createContent() {
		VerticalLayout list = new VerticalLayout();
		// The list wraps its height so that the scroll view around it has content taller than
		// itself to scroll.
		list.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
		list.setBackgroundColor(Color.WHITE);
		list.setPadding(8);

		// Each ENTRIES pair gives one row: index 0 is the drawable and index 1 is the string.
		for (int i = 0; i < ENTRIES.length; i++) {
			HorizontalLayout row = new HorizontalLayout();
			row.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
			row.setContentAlignment(Alignment.LEFT | Alignment.CENTER_VERTICAL);
			row.setPadding(8);

			ImageLabel icon = new ImageLabel(ENTRIES[i][0]);
			icon.setSize(32, 32);
			icon.setMarginRight(16);
			row.addView(icon);

			TextLabel text = new TextLabel(ENTRIES[i][1]);
			// The text fills the width left in the row after the icon and its 16 margin.
			text.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
			text.setFont(Fonts.MONTSERRAT_REGULAR);
			text.setTextColor(Colors.CROUS_TITLE_BLACK);
			row.addView(text);

			list.addView(row);
		}

		// The scroll view fills the screen, so rows beyond its height are reached by scrolling.
		ScrollView scrollView = new ScrollView();
		scrollView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		scrollView.setContent(list);
		return scrollView;
	}

	@Override
	protected boolean shouldShowLoadingDialog() {
		return false;
	}

	@Override
	protected void loadData() {
		// No query is needed, so the screen reports its data as loaded right away.
		onDataLoaded();
	}

	@Override
	protected String getScreenTitle() {
		return ResManager.getString(R.string.HELP);
	}

	@Override
	public boolean isFavouriteButtonAvailable() {
		return false;
	}

	@Override
	protected void doRegisterEvents() {
	}
}

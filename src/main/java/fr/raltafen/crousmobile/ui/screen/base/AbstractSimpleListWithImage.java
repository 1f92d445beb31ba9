package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.content.ContentResponse;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;

import java.util.Vector;

/**
 * A grid of picture cells built from one query's answer; the first row can hold one wide cell.
 * The subclass turns the answer into cells (handleContentResponse, then onDataReceived) and its
 * items handle their own taps.
 */
public abstract class AbstractSimpleListWithImage extends AbstractScreen {

	private final Vector data = new Vector();
	private CrousGridView gridView;

	@Override
	protected View createContent() {
		SimpleTypeAdapter adapter = new SimpleTypeAdapter(getItemBuilder(), data);
		adapter.setMergeFirstRow(isMergeFirstRow());

		gridView = new CrousGridView();
		gridView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		gridView.setBackgroundColor(Colors.LIGHT_GREY);
		gridView.setPadding(8);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setListIndicatorVisible(false);
		gridView.setSeparatorVisible(false);
		gridView.setVerticalSpacing(8);
		gridView.setHorizontalSpacing(8);
		gridView.setNumColumns(getNumColumns());
		gridView.setListAdapter(adapter);
		gridView.setItemTypeAdapter(adapter);
		return gridView;
	}

	@Override
	protected boolean shouldShowLoadingDialog() {
		return data.isEmpty();
	}

	@Override
	protected void loadData() {
		// Queried only until the data arrives.
		if (data.isEmpty()) {
			postQuery(getDataQuery());
		}
	}

	@Override
	protected void onContentResponse(ContentResponse response) {
		super.onContentResponse(response);
		if (response.hasType(getResponseEvent())) {
			handleContentResponse(response);
		}
	}

	/** Shows the cells built from the answer. */
	protected void onDataReceived(Vector cells) {
		data.removeAllElements();
		data.addAll(cells);
		gridView.notifyDataChanged();
		onDataLoaded();
	}

	/** Builds the cells from the answer and gives them to onDataReceived. */
	protected abstract void handleContentResponse(ContentResponse contentResponse);

	protected abstract ApiQuery getDataQuery();

	/** @return the response type of getDataQuery's query */
	protected abstract String getResponseEvent();

	protected abstract ItemBuilder getItemBuilder();

	protected abstract int getNumColumns();

	/** @return true when the first row holds only the first cell */
	protected abstract boolean isMergeFirstRow();
}

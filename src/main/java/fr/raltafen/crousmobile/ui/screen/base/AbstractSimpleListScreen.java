package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;

import java.util.Vector;

/**
 * A grid of the models answered by one query, under an optional header. A tap opens the detail
 * screen with the tapped model, read from the cache.
 */
public abstract class AbstractSimpleListScreen extends AbstractScreen implements ItemClickedListener {

	private final Vector data = new Vector();
	private CrousGridView gridView;

	@Override
	protected View createContent() {
		VerticalLayout layout = new VerticalLayout();
		layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(8);

		View header = getHeader();
		if (header != null) {
			layout.addView(header);
		}

		SimpleTypeAdapter adapter = new SimpleTypeAdapter(getItemBuilder(), data);
		adapter.setMergeFirstRow(isMergeFirstRow());

		gridView = new CrousGridView();
		gridView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setListIndicatorVisible(false);
		gridView.setSeparatorVisible(false);
		gridView.setVerticalSpacing(8);
		gridView.setHorizontalSpacing(8);
		gridView.setNumColumns(getNumColumns());
		gridView.setItemClickedListener(this);
		gridView.setListAdapter(adapter);
		gridView.setItemTypeAdapter(adapter);
		layout.addView(gridView);

		return layout;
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
			data.removeAllElements();
			data.addAll((Vector) response.getValue());
			gridView.notifyDataChanged();
			onDataLoaded();
		}
	}

	protected Vector getData() {
		return data;
	}

	@Override
	public void onItemClicked(int position, View view) {
		AppParam params = new AppParam(getScreenParams());
		params.setCacheOnly(true);
		params.setModel((ModelObject) data.elementAt(position));
		pushNextScreen(getDetailScreenClass(), params);
	}

	/** @return a view shown above the grid, or null */
	protected View getHeader() {
		return null;
	}

	/** @return true when the first row holds only the first item */
	protected boolean isMergeFirstRow() {
		return false;
	}

	protected abstract ApiQuery getDataQuery();

	/** @return the response type of getDataQuery's query */
	protected abstract String getResponseEvent();

	protected abstract ItemBuilder getItemBuilder();

	protected abstract int getNumColumns();

	/** @return the screen a tap opens, null for none */
	protected abstract Class getDetailScreenClass();
}

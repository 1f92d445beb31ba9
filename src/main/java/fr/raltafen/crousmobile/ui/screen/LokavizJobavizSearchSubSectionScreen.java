/*
 * Shows the entries of one category as a single-choice list: a header with the category label,
 * then the entries sorted alphabetically. The label-to-code table and the title come from the
 * screen params set by the pushing screen. Tapping an entry checks that entry alone and returns
 * the category label and the entry label as the screen result.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.ScreenParams;
import com.evradex.bidouille.NilUtils;
import com.evradex.ui.AbsListView;
import com.evradex.ui.ItemTypeAdapter;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.RowHeightAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.TextCheckItem;
import fr.raltafen.crousmobile.ui.list.TextHeaderItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSearchScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Hashtable;
import java.util.Vector;

public class LokavizJobavizSearchSubSectionScreen extends AbstractSearchScreen {
    private static final int HEADER_SITUATION_INDEX = 0;
    private static final int HEADER_ROW_COUNT = 1;

    /**
     * Result keys read by JobavizSearchScreen.onScreenResult; SCREEN_KEY is written by the caller
     * before the push.
     */
    public final static String TYPE_KEY = "TYPE_KEY";
    public final static String VALUE_KEY = "PLACE_KEY";
    public final static String SCREEN_KEY = "SCREEN_KEY";

    /**
     * Entry label to code table from the caller; only its keys are shown here.
     */
    private Hashtable<String, String> hashtable;
    private ListView listView;
    /**
     * Row 0 is the header and every later row is one entry.
     */
    private final Vector<TextRowItemContent> textRowItemContents = new Vector<TextRowItemContent>();
    private String headerTitle;

    @Override
    protected View createContentLayout() {

        // Reads the table and the title that the caller stored in this screen's params.
        final AppParam param = new AppParam(getScreenParams());
        hashtable = param.getHashTable();
        headerTitle = param.getModelTitle();

        textRowItemContents.addElement(new TextRowItemContent(headerTitle));

        final Vector sortedKey = LokavizJobavizUtils.sortAlphabetically(hashtable.keys());
        for (int i = 0; i < sortedKey.size(); i++) {
            // The second argument flags the last entry.
            textRowItemContents.addElement(new TextRowItemContent((String) sortedKey.elementAt(i), i == sortedKey.size() - 1));
        }

        final SubSectionListAdapter adapter = new SubSectionListAdapter();
        listView = new ListView();
        listView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        listView.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);
        listView.setListAdapter(adapter);
        listView.setItemTypeAdapter(adapter);
        listView.setRowHeightAdapter(adapter);
        listView.setItemClickedListener(new ItemClickedListener() {
            public void onItemClicked(int item, View view) {

                // Checks only the tapped row and unchecks all the others.
                for (int i = 0; i < textRowItemContents.size(); i++) {
                    textRowItemContents.get(i).setChecked(i == item);
                }

                final TextRowItemContent result = textRowItemContents.get(item);
                listView.notifyDataChanged();
                // The pick is returned on the tap itself, with no confirm step.
                setResult(result.getLabel());
            }
        });
        listView.setSeparatorVisible(false);

        return listView;
    }

    /**
     * Writes into this screen's own params, which still carry the caller's SCREEN_KEY, then passes
     * them to the base setResult.
     */
    private void setResult(String _result) {
        final ScreenParams params = getScreenParams();
        params.putString(TYPE_KEY, headerTitle);
        params.putString(VALUE_KEY, _result);
        setResult(params);
    }

    /**
     * For example, 5 entries give 6 rows.
     */
    private int getCategorySize(Hashtable _table) {
        return _table.size() + HEADER_ROW_COUNT;
    }

    private enum ROW_TYPE {
        HEADER, CHECK
    }

    /** The list adapter */
    private class SubSectionListAdapter implements ListAdapter, ItemTypeAdapter, RowHeightAdapter {

        public boolean areAllItemsEnabled() {
            return false;
        }

        public boolean isEnabled(int position) {
            return ROW_TYPE.values()[getItemViewType(position)] != ROW_TYPE.HEADER;
        }

        public int getCount() {
            // Matches the contents built in createContentLayout: the entries plus one header.
            return getCategorySize(hashtable);
        }

        private Item getItem(int position) {
            Item item = null;
            if (ROW_TYPE.values()[getItemViewType(position)] == ROW_TYPE.HEADER) {
                item = new TextHeaderItem();
            } else {
                item = new TextCheckItem();
            }
            return item;
        }

        @Override
        public int getItemViewType(int position) {

            // Check the header
            if (position == HEADER_SITUATION_INDEX) {
                return ROW_TYPE.HEADER.ordinal();
            }
            return ROW_TYPE.CHECK.ordinal();
        }

        @Override
        public int getViewTypeCount() {
            return ROW_TYPE.values().length;
        }

        public int getRowHeight(int position, AbsListView listView) {
            return ScreenUtils.dpV(10);
        }

        public View getView(int position, View convertView, View parentView) {

            Item item;
            // A recycled view reuses the Item in its tag; otherwise one is built for the row type
            // and stored in the tag.
            if (convertView != null && !(new NilUtils()).isNil(convertView.getTag())) {
                item = (Item) convertView.getTag();
            } else {
                item = getItem(position);
                convertView = item.getUI();
                convertView.setTag(item);
            }

            if (position < getCount()) {
                item.updateUI(textRowItemContents.get(position), position, false);
            }

            return convertView;
        }
    }

    @Override
    protected void loadData() {
        // The rows come from the passed table, so there is nothing to fetch.
        onDataLoaded();
    }

    @Override
    protected void onSearchClick() {
        // Do nothing here.
    }

    @Override
    protected void doRegisterEvents() {
        // Do nothing here.
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.SEARCH);
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

}

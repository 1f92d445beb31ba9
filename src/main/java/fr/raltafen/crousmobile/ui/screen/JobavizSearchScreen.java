/*
 * Builds the job search form as one list: a header and sorted entries for location types, job
 * fields and contract types, then a search button. Tapping a location or job-field entry pushes
 * LokavizJobavizSearchSubSectionScreen with that entry's nested table. The choice comes back
 * through onScreenResult, which parses the numeric codes held in the tables and marks the chosen
 * row. Tapping a contract row toggles its code in contractSelected. The search button passes the
 * collected codes to GetJobavizList and returns the serialized URL parameters as this screen's
 * result, while the navigation-bar right item clears every selection.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;
import com.evradex.bidouille.NilUtils;
import com.evradex.ui.AbsListView;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ItemTypeAdapter;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.RowHeightAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.query.GetJobavizList;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.TextButtonItem;
import fr.raltafen.crousmobile.ui.list.TextCheckItem;
import fr.raltafen.crousmobile.ui.list.TextHeaderItem;
import fr.raltafen.crousmobile.ui.list.TextRowItem;
import fr.raltafen.crousmobile.ui.list.TextSwitchItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSearchScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.utils.HashTableUtils;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.Hashtable;
import java.util.Vector;

/** Search Screen */
public class JobavizSearchScreen extends AbstractSearchScreen implements ScreenResultListener {

    /**
     * Each category adds one header row above its entries, counted by getCategorySize.
     */
    private static final int HEADER_ROW_COUNT = 1;
    /**
     * One trailing row holds the search button, counted by getCount.
     */
    private static final int SEARCH_BUTTON_ROW_COUNT = 1;
    /**
     * List position of the first header, the location-type one.
     */
    private static final int HEADER_SITUATION_INDEX = 0;

    /**
     * Codes taken from the job-field table in onScreenResult and sent to GetJobavizList; they stay
     * 0 until a job field is chosen and are set back to 0 by onRightItemClicked.
     */
    private int jobFieldSection = 0;
    private int jobFieldName = 0;
    private int teletravail = 0;
    /**
     * Set from the location sub-section result and read through getTypeLieu and getCodeLieu when
     * the search runs.
     */
    private int typeLieu;
    private int codeLieu;
    private ListView listView;
    /**
     * Maps a location-type label to an Object[] whose element 0 is its code as a string and
     * element 1 a Hashtable from sub-entry label to code string, as onScreenResult reads it.
     */
    private Hashtable<String, Object[]> localizationTable;
    /**
     * Maps a contract label to the contract code that is stored in contractSelected.
     */
    private Hashtable<String, String> contractTable;

    /**
     * Same shape as localizationTable: label to {code string, Hashtable of sub-entry label to code
     * string}.
     */
    private Hashtable<String, Object[]> jobFieldTable;
    /**
     * Codes of the contract rows currently switched on; passed as a whole to GetJobavizList.
     */
    private final Vector<String> contractSelected = new Vector<>();
    /**
     * One content per list row in display order, so a vector index is a list position; the build
     * order below must match the position arithmetic in getItemViewType.
     */
    private final Vector<TextRowItemContent> textRowItemContents = new Vector<>();

    @Override
    protected View createContentLayout() {

        // The tables are loaded before any rows are built, because getCount and getItemViewType
        // size the list from them.
        localizationTable = LokavizJobavizUtils.getLocalization();
        jobFieldTable = LokavizJobavizUtils.getJobField();
        contractTable = LokavizJobavizUtils.getContract();

        // The location header lands at position 0; the sorted entries follow, and the second
        // constructor argument flags the last entry of each category.
        textRowItemContents.addElement(new TextRowItemContent(R.string.LOCATION_TYPE));
        final Vector localizationKeys = LokavizJobavizUtils.sortAlphabetically(localizationTable.keys());
        for (int i = 0; i < localizationKeys.size(); i++) {
            textRowItemContents.addElement(new TextRowItemContent((String) localizationKeys.elementAt(i), i == localizationKeys.size() - 1));
        }
        // The job-field header lands at position localizationTable.size() + 1.
        textRowItemContents.addElement(new TextRowItemContent(R.string.JOB_FIELD));
        final Vector jobFieldKeys = LokavizJobavizUtils.sortAlphabetically(jobFieldTable.keys());
        for (int i = 0; i < jobFieldKeys.size(); i++) {
            textRowItemContents.addElement(new TextRowItemContent((String) jobFieldKeys.elementAt(i), i == jobFieldKeys.size() - 1));
        }

        // The contract header; the entries after it become SWITCH rows.
        textRowItemContents.addElement(new TextRowItemContent(R.string.CONTRACT_TYPE));
        final Vector contractKeys = LokavizJobavizUtils.sortAlphabetically(contractTable.keys());
        for (int i = 0; i < contractKeys.size(); i++) {
            textRowItemContents.addElement(new TextRowItemContent((String) contractKeys.elementAt(i), i == contractKeys.size() - 1));
        }

        // The last row, at position getCount() - 1, which getItemViewType reports as BUTTON.
        textRowItemContents.addElement(new TextRowItemContent(R.string.research));

        // One adapter supplies the rows, their view types and their heights.
        final JobavizSearchScreenListAdapter adapter = new JobavizSearchScreenListAdapter();
        listView = new ListView();
        listView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        listView.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);
        listView.setSeparatorVisible(false);
        listView.setListAdapter(adapter);
        listView.setItemTypeAdapter(adapter);
        listView.setRowHeightAdapter(adapter);
        listView.setItemClickedListener(new ItemClickedListener() {
            public void onItemClicked(int item, View v) {
                // A contract row toggles its checkmark and its code in contractSelected together,
                // so the two stay in step.
                if (ROW_TYPE.SWITCH.ordinal() == adapter.getItemViewType(item)) {
                    TextRowItemContent row = textRowItemContents.get(item);
                    final String contractKey = row.getLabel();
                    // Only labels found in the contract table are toggled.
                    if (contractTable.containsKey(contractKey)) {

                        // Add or Remove the value from contract selected
                        if (contractSelected.contains(contractTable.get(contractKey))) {
                            row.setChecked(false);
                            contractSelected.removeElement(contractTable.get(contractKey));
                        } else {
                            row.setChecked(true);
                            contractSelected.addElement(contractTable.get(contractKey));
                        }
                    }
                    // Redraws the list so the switch shows its new state.
                    listView.notifyDataChanged();
                } else if (ROW_TYPE.TEXT.ordinal() == adapter.getItemViewType(item) ||
                           ROW_TYPE.CHECK.ordinal() == adapter.getItemViewType(item)) {
                    // Get the String from the List
                    final TextRowItemContent row = textRowItemContents.get(item);
                    // Only TEXT and CHECK rows reach this point, and a row is CHECK once it holds
                    // a sub-label, so tapping an entry that was already chosen reopens its
                    // sub-section list.
                    final String key = row.getLabel();

                    // Check where is the item
                    if (jobFieldTable.containsKey(key)) {

                        // Get All values
                        final Hashtable hash = (Hashtable) jobFieldTable.get(key)[1];

                        // Create the AppParam and set the Hashtable
                        final AppParam param = new AppParam();
                        // The sub-section screen gets the nested label-to-code table and shows the
                        // category label as its header.
                        param.setHashTable(hash);
                        param.setModelTitle(key);

                        // SCREEN_KEY tells onScreenResult which table the returned labels belong
                        // to.
                        param.getScreenParams().putInt(LokavizJobavizSearchSubSectionScreen.SCREEN_KEY, R.string.JOB_FIELD);

                        // This screen registers as the result listener, so the pick arrives in
                        // onScreenResult.
                        controller.pushScreen(LokavizJobavizSearchSubSectionScreen.class, param.getScreenParams(), JobavizSearchScreen.this);

                    } else if (localizationTable.containsKey(key)) {
                        // Get All values
                        final Hashtable hash = (Hashtable) localizationTable.get(key)[1];

                        // Create the AppParam and set the Hashtable
                        final AppParam param = new AppParam();
                        param.setHashTable(hash);
                        param.setModelTitle(key);
                        // Marked as a location pick so onScreenResult fills typeLieu and codeLieu.
                        param.getScreenParams().putInt(LokavizJobavizSearchSubSectionScreen.SCREEN_KEY, R.string.LOCATION_TYPE);

                        controller.pushScreen(LokavizJobavizSearchSubSectionScreen.class, param.getScreenParams(), JobavizSearchScreen.this);
                    }
                }
            }
        });

        return listView;
    }

    /**
     * Number of rows of a category: its entries plus its header.
     */
    private int getCategorySize(final Hashtable _table) {
        // For example, 3 location types give 4 rows.
        return _table.size() + HEADER_ROW_COUNT;
    }

    /**
     * The ordinals serve as view-type ids, and values()[type] turns an id back into a constant, so
     * the order of the constants decides each id.
     */
    private enum ROW_TYPE {
        HEADER, TEXT, CHECK, SWITCH,BUTTON
    }

    /**
     * The list adapter
     */
    private class JobavizSearchScreenListAdapter implements ListAdapter, ItemTypeAdapter, RowHeightAdapter {

        /**
         * A recycled view carries its Item in its tag; otherwise a new Item is built for the row
         * type and tagged. The row's content is then drawn into it.
         */
        public View getView(int position, View convertView, View parentView) {
            Item item;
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

        public int getCount() {
            // For example, 3 location types, 4 job fields and 2 contracts give 4 + 5 + 3 + 1 = 13
            // rows, the same number of contents createContentLayout adds.
            return getCategorySize(localizationTable) + getCategorySize(jobFieldTable) + getCategorySize(contractTable) + SEARCH_BUTTON_ROW_COUNT;
        }

        public int getViewTypeCount() {
            return ROW_TYPE.values().length;
        }

        /**
         * With sizes 3, 4 and 2, positions 0, 4 and 9 are headers, 10 to 11 are SWITCH, 12 is
         * BUTTON and the rest are TEXT. A non-empty sub-label is tested first, so a chosen
         * location or job-field row reports CHECK.
         */
        public int getItemViewType(int position) {
            // Check For the check mode
            final TextRowItemContent content = textRowItemContents.get(position);
            if (!StringUtils.isNullOrEmpty(content.getSubLabel())) {
                return ROW_TYPE.CHECK.ordinal();
            }

            // Check the header
            else if (position == HEADER_SITUATION_INDEX) {
                return ROW_TYPE.HEADER.ordinal();
            } else if (position == getCategorySize(localizationTable)) {
                return ROW_TYPE.HEADER.ordinal();
            } else if (position == (getCategorySize(jobFieldTable) + getCategorySize(localizationTable))) {
                return ROW_TYPE.HEADER.ordinal();
            } else if (position > (getCategorySize(jobFieldTable) + getCategorySize(localizationTable)) &&
                       position < (getCategorySize(jobFieldTable) + getCategorySize(localizationTable) + getCategorySize(contractTable))) {
                return ROW_TYPE.SWITCH.ordinal();
            } else if (position == getCount() - 1) {
                return ROW_TYPE.BUTTON.ordinal();
            }
            return ROW_TYPE.TEXT.ordinal();
        }

        public boolean areAllItemsEnabled() {
            return false;
        }

        public boolean isEnabled(int position) {
            // Header rows cannot be clicked; every other type can.
            return ROW_TYPE.values()[getItemViewType(position)] != ROW_TYPE.HEADER;
        }

        /**
         * TEXT falls out of the switch and gets a TextRowItem.
         */
        private Item getItem(int position) {
            switch (ROW_TYPE.values()[getItemViewType(position)]) {
                case HEADER:
                    return new TextHeaderItem();
                case SWITCH:
                    return new TextSwitchItem();
                case CHECK:
                    return new TextCheckItem();
                case BUTTON:
                    // The button row's listener runs onSearchClick.
                    return new TextButtonItem(getSearchButtonClickListener());
            }
            return new TextRowItem();
        }

        /**
         * @return the {@link ClickListener} to the search button
         */
        private ClickListener getSearchButtonClickListener() {
            return new ClickListener() {
                public void onClick(final View v) {
                    onSearchClick();
                }
            };
        }

        public int getRowHeight(int position, AbsListView listView) {
            // The search button row is twice the height of the other rows.
            if (position == getCount() - 1) {
                return ScreenUtils.dpV(20);
            }
            return ScreenUtils.dpV(10);
        }
    }

    /**
     * Clearing the sub-labels turns chosen rows from CHECK back to TEXT in getItemViewType. The
     * switch checkmarks and contractSelected are cleared together so they stay in step.
     */
    @Override
    public void onRightItemClicked() {
        // Clear the Value
        contractSelected.removeAllElements();

        jobFieldSection = 0;
        jobFieldName = 0;
        typeLieu = 0;
        codeLieu = 0;

        for (int i=0; i < textRowItemContents.size(); i++) {
            final TextRowItemContent content = textRowItemContents.get(i);
            content.setChecked(false);

            if (!StringUtils.isNullOrEmpty(content.getSubLabel())) {
                content.setSubLabel(null);
            }
        }
        listView.notifyDataChanged();
    }

    @Override
    public ImageLabel getNavBarRightItem() {
        // Shows the reset icon as the navigation-bar right item.
        return new ImageLabel(R.drawable.raz);
    }

    @Override
    protected int getTypeLieu() {
        return typeLieu;
    }

    @Override
    protected int getCodeLieu() {
        return codeLieu;
    }

    /**
     * Handles a pick from LokavizJobavizSearchSubSectionScreen and ignores a null result.
     */
    public void onScreenResult(final ScreenParams _params) {
        if (_params == null) {
            return;
        }

        // Get the Job Field
        if (_params.getInt(LokavizJobavizSearchSubSectionScreen.SCREEN_KEY) == R.string.JOB_FIELD) {
            final String type = _params.getString(LokavizJobavizSearchSubSectionScreen.TYPE_KEY);
            // TYPE_KEY is the category label, so it keys the table directly; element 0 holds the
            // category code and element 1 maps the picked label to its code. Integer.parseInt
            // throws NumberFormatException if the text is not a number.
            jobFieldName = Integer.parseInt((String) jobFieldTable.get(type)[0]);
            final String place = _params.getString(LokavizJobavizSearchSubSectionScreen.VALUE_KEY);
            jobFieldSection = Integer.parseInt((String) ((Hashtable) jobFieldTable.get(type)[1]).get(place));

            // Only one job-field row keeps a selection: the chosen row gets the sub-label and the
            // check, and every other job-field row is cleared.
            for (int i=0; i < textRowItemContents.size(); i++) {
                final TextRowItemContent content = textRowItemContents.get(i);
                if (jobFieldTable.containsKey(content.getLabel())) {
                    if (content.getLabel().equals(type)) {
                        content.setSubLabel(place);
                        content.setChecked(true);
                    } else {
                        content.setSubLabel(null);
                        content.setChecked(false);
                    }
                }
            }
            listView.notifyDataChanged();
        } else if (_params.getInt(LokavizJobavizSearchSubSectionScreen.SCREEN_KEY) == R.string.LOCATION_TYPE) {
            final String type = _params.getString(LokavizJobavizSearchSubSectionScreen.TYPE_KEY);
            // Same steps as the job-field branch, filling typeLieu and codeLieu from the location
            // table.
            typeLieu = Integer.parseInt((String) localizationTable.get(type)[0]);
            final String place = _params.getString(LokavizJobavizSearchSubSectionScreen.VALUE_KEY);
            codeLieu = Integer.parseInt((String) ((Hashtable) localizationTable.get(type)[1]).get(place));

            for (int i=0; i < textRowItemContents.size(); i++) {
                final TextRowItemContent content = textRowItemContents.get(i);
                if (localizationTable.containsKey(content.getLabel())) {
                    if (content.getLabel().equals(type)) {
                        content.setSubLabel(place);
                        content.setChecked(true);
                    } else {
                        content.setSubLabel(null);
                        content.setChecked(false);
                    }
                }
            }
            listView.notifyDataChanged();
        }
    }

    @Override
    protected void loadData() {
        // Nothing has to be fetched because the rows come from local tables, so loading ends at
        // once.
        onDataLoaded();
    }

    @Override
    protected void onSearchClick() {
        final AppParam param = new AppParam();
        // Combines the job-field codes, the chosen contract codes, the location codes and
        // teletravail into the query's URL parameters.
        final Hashtable table = (new GetJobavizList(jobFieldSection, jobFieldName, contractSelected, teletravail, getTypeLieu(), getCodeLieu())).getUrlParameters();
        param.setUrlParameters(HashTableUtils.serialize(table));
        // The serialized parameters go back to the calling screen as this screen's result.
        setResult(param.getScreenParams());
    }

    @Override
    protected void doRegisterEvents() {
        // Do nothing
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.SEARCH);
    }

    @Override
    public String getGADisplayName() {
        // The reported display name is the screen title.
        return getScreenTitle();
    }

}

/*
 * Builds a lodging search form as one flat list. It holds a header and a row for each place type,
 * situation, housing type and equipment entry, followed by a search button row.
 * createContentLayout fills textRowItemContents in list order, and the inner adapter works out
 * each row's type only from position arithmetic over the four table sizes, so the two must keep
 * the same layout. Switch rows toggle codes into three selection vectors, while place rows open a
 * sub-section screen whose answer returns through onScreenResult and sets typeLieu and codeLieu.
 * The search button turns all of this into URL parameters passed back as the screen result, and
 * the right nav item resets every choice.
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
import fr.raltafen.crousmobile.service.query.GetLokavizList;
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

public class LokavizSearchScreen extends AbstractSearchScreen
                                 implements ScreenResultListener
{

    /**
     * Each category adds this many header rows on top of its entries; getCategorySize and the
     * adapter's header positions depend on it.
     */
    private static final int                HEADER_ROW_COUNT             = 1;
    private static final int                SEARCH_BUTTON_ROW_COUNT      = 1;
    /**
     * Position of the very first header row, the one added before the place types.
     */
    private static final int                HEADER_SITUATION_INDEX       = 0;

    private ListView                        listView;
    /**
     * Place codes picked on the sub-section screen; both stay 0 until onScreenResult sets them, go
     * back to 0 on reset, and are sent as they are by onSearchClick.
     */
    private int                             typeLieu;
    private int                             codeLieu;

    /**
     * Hold table values (codes), not displayed labels, of every switched-on row; the click handler
     * removes a code that is already present, so each code appears at most once.
     */
    private final Vector<String>            situationSelected            = new Vector<String>();
    private final Vector<String>            typeOfHouseSelected          = new Vector<String>();
    private final Vector<String>            equipmentSelected            = new Vector<String>();

    /**
     * Sent with the search; nothing in this class changes them from 0.
     */
    private int                             ispmr                        = 0;
    private int                             islabel                      = 0;

    /**
     * Keyed by displayed label; each value is a pair whose element 0 is the place type code as a
     * String and element 1 a Hashtable mapping sub-choice labels to code Strings, as read in
     * onScreenResult.
     */
    private Hashtable<String, Object[]>     typeOfPlaceTable;
    /**
     * Map displayed labels to the codes that go into the selection vectors.
     */
    private Hashtable<String, String>       houseTypeTable;
    private Hashtable<String, String>       equipmentTable;
    private Hashtable<String, String>       situationTable;

    /**
     * One entry per list row, indexed by list position; its order must match what getItemViewType
     * computes from the table sizes.
     */
    private final Vector<TextRowItemContent> textRowItemContents = new Vector<TextRowItemContent>();

    @Override
    protected View createContentLayout()
    {
        // Tables must be loaded before rows are built and before the adapter counts rows, since
        // getCount reads their sizes.
        typeOfPlaceTable = LokavizJobavizUtils.getLocalization();
        situationTable = LokavizJobavizUtils.getSituation();
        houseTypeTable = LokavizJobavizUtils.getHouse();
        equipmentTable = LokavizJobavizUtils.getEquipment();

        textRowItemContents.addElement(new TextRowItemContent(R.string.LOCATION_TYPE));//LOCATION TYPE

        // Keys are sorted so rows appear in a fixed order, as Hashtable key order is not defined.
        Vector tmp = LokavizJobavizUtils.sortAlphabetically(typeOfPlaceTable.keys());

        for (int i = 0; i < tmp.size(); i++)
        {
            // The second argument is true only for the last entry of the group; the same pattern
            // repeats for every category below.
            textRowItemContents.addElement(new TextRowItemContent((String) tmp.elementAt(i),
                                                                  i == tmp.size() - 1 ? true : false));//PLACE TYPE
        }

        textRowItemContents.addElement(new TextRowItemContent(R.string.SITUATION));//SITUATION

        tmp = LokavizJobavizUtils.sortAlphabetically(situationTable.keys());

        for (int i = 0; i < tmp.size(); i++)
        {
            textRowItemContents.addElement(new TextRowItemContent((String) tmp.elementAt(i),
                                                                  i == tmp.size() - 1 ? true : false));//SITS
        }

        textRowItemContents.addElement(new TextRowItemContent(R.string.TYPE_OF_HOUSING));//HOUSE TYPE 

        tmp = LokavizJobavizUtils.sortAlphabetically(houseTypeTable.keys());

        for (int i = 0; i < tmp.size(); i++)
        {
            textRowItemContents.addElement(new TextRowItemContent((String) tmp.elementAt(i),
                                                                  i == tmp.size() - 1 ? true : false));//HOUSE INFO
        }

        textRowItemContents.addElement(new TextRowItemContent(R.string.interior_design));//EQUIPEMENT

        tmp = LokavizJobavizUtils.sortAlphabetically(equipmentTable.keys());

        for (int i = 0; i < tmp.size(); i++)
        {
            textRowItemContents.addElement(new TextRowItemContent((String) tmp.elementAt(i),
                                                                  i == tmp.size() - 1 ? true : false));//EQUIPEMENT
        }

        // Last entry, matched with the button row the adapter places at getCount() - 1.
        textRowItemContents.addElement(new TextRowItemContent(R.string.research));//RESEARCH

        final LokavizSearchScreenListAdapter adapter = new LokavizSearchScreenListAdapter();

        listView = new ListView();
        listView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        listView.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);
        listView.setSeparatorVisible(false);
        listView.setListAdapter(adapter);
        // One adapter serves rows, view types and heights, so all three share the layout computed
        // in getItemViewType.
        listView.setItemTypeAdapter(adapter); //Pr definir le nombre de type de ligne
        listView.setRowHeightAdapter(adapter);

        listView.setItemClickedListener(new ItemClickedListener()
        {
            @Override
            public void onItemClicked(int position, View v)
            {
                // Switch rows belong to situation, housing type or equipment; the label is checked
                // against those tables in that order, so a label present in several tables only
                // affects the first match.
                if (ROW_TYPE.SWITCH.ordinal() == adapter.getItemViewType(position))
                {
                    TextRowItemContent content = textRowItemContents.get(position);
                    String label = content.getLabel();

                    if (situationTable.containsKey(label))
                    {
                        // Toggle: a code already in the vector is removed and the row unchecked,
                        // otherwise it is added and the row checked, keeping row state and vector
                        // in step.
                        if (situationSelected.contains(situationTable.get(label)))
                        {
                            content.setChecked(false);
                            situationSelected.removeElement(situationTable.get(label));
                        }
                        else
                        {
                            content.setChecked(true);
                            situationSelected.addElement(situationTable.get(label));
                        }
                    }
                    else if (houseTypeTable.containsKey(label))
                    {
                        if (typeOfHouseSelected.contains(houseTypeTable.get(label)))
                        {
                            content.setChecked(false);
                            typeOfHouseSelected.removeElement(houseTypeTable.get(label));
                        }
                        else
                        {
                            content.setChecked(true);
                            typeOfHouseSelected.addElement(houseTypeTable.get(label));
                        }
                    }
                    else if (equipmentTable.containsKey(label))
                    {
                        if (equipmentSelected.contains(equipmentTable.get(label)))
                        {
                            content.setChecked(false);
                            equipmentSelected.removeElement(equipmentTable.get(label));
                        }
                        else
                        {
                            content.setChecked(true);
                            equipmentSelected.addElement(equipmentTable.get(label));
                        }
                    }

                    // Redraw so the changed checked state shows.
                    listView.notifyDataChanged();
                }
                else if (ROW_TYPE.TEXT.ordinal() == adapter.getItemViewType(position) ||
                         ROW_TYPE.CHECK.ordinal() == adapter.getItemViewType(position))
                {
                    TextRowItemContent content = textRowItemContents.get(position);
                    String label = content.getLabel();

                    if (typeOfPlaceTable.containsKey(label))
                    {
                        // Element 1 holds the sub-choices listed on the next screen; passing this
                        // screen as result listener routes the pick back to onScreenResult.
                        Hashtable h = (Hashtable) typeOfPlaceTable.get(label)[1];
                        final AppParam ap = new AppParam();
                        ap.setHashTable(h);
                        ap.setModelTitle(label);

                        controller.pushScreen(LokavizJobavizSearchSubSectionScreen.class, ap.getScreenParams(), LokavizSearchScreen.this);
                    }
                }
            }
        });

        return listView;
    }


    /**
     * Empties the three multi-select vectors, clears the place choice and unchecks every row, so
     * the selection and the display stay in step.
     */
    @Override
    public void onRightItemClicked()
    {
        situationSelected.removeAllElements();
        equipmentSelected.removeAllElements();
        typeOfHouseSelected.removeAllElements();
        typeLieu = 0;
        codeLieu = 0;

        for (int i = 0; i < textRowItemContents.size(); i++)
        {
            TextRowItemContent content = textRowItemContents.get(i);
            content.setChecked(false);
            // Clearing the sub-label also makes getItemViewType return TEXT again for a place row
            // instead of CHECK.
            content.setSubLabel(null);
        }

        listView.notifyDataChanged();
    }

    @Override
    public ImageLabel getNavBarRightItem()
    {
        return new ImageLabel(R.drawable.raz);
    }


    /**
     * Example: a table with 3 entries occupies 4 rows, its header plus the 3 entries.
     */
    private int getCategorySize(Hashtable ht)
    {
        /* we consider the header title as row*/
        return ht.size() + HEADER_ROW_COUNT;
    }

    @Override
    protected int getTypeLieu()
    {
        /*Should be set before hand*/
        return typeLieu;
    }

    /**
     * @return  The place Type code
     */
    @Override
    protected int getCodeLieu()
    {
        /*Should be set before hand*/
        return codeLieu;
    }

    /**
     * Expects modelTitle to be a key of typeOfPlaceTable and subtitle a key of that entry's inner
     * table, each mapping to a numeric String that parseInt can read.
     */
    @Override
    public void onScreenResult(ScreenParams params)
    {
        if (params == null)
        {
            return;
        }

        String modelTitle = params.getString(LokavizJobavizSearchSubSectionScreen.TYPE_KEY);
        typeLieu = Integer.parseInt((String) typeOfPlaceTable.get(modelTitle)[0]);
        String subtitle = params.getString(LokavizJobavizSearchSubSectionScreen.VALUE_KEY);
        Hashtable ht = (Hashtable) typeOfPlaceTable.get(modelTitle)[1];
        codeLieu = Integer.parseInt((String) ht.get(subtitle));

        // Only the chosen place row keeps a sub-label and check mark; every other place row is
        // cleared, so one place choice shows at a time.
        for (int i = 0; i < textRowItemContents.size(); i++)
        {
            TextRowItemContent content = textRowItemContents.get(i);

            if (typeOfPlaceTable.containsKey(content.getLabel()))
            {
                if (content.getLabel().equals(modelTitle))
                {
                    content.setSubLabel(subtitle);
                    content.setChecked(true);
                }
                else
                {
                    content.setSubLabel(null);
                    content.setChecked(false);
                }
            }
        }

        listView.notifyDataChanged();
    }



    /**
     * Packs the three code vectors, the two flags and the place codes into a GetLokavizList query,
     * serialises its URL parameters and returns them as the screen result rather than searching
     * here; with no place picked, typeLieu and codeLieu go out as 0.
     */
    @Override
    protected void onSearchClick()
    {
        final AppParam ap = new AppParam();
        ap.setUrlParameters(HashTableUtils.serialize(new GetLokavizList(situationSelected, typeOfHouseSelected, equipmentSelected, ispmr, islabel, getTypeLieu(), getCodeLieu()).getUrlParameters()));
        setResult(ap.getScreenParams());
    }


    /**
     * Data Loading
     */
    @Override
    protected void loadData()
    {
        // Rows come from local tables, so there is nothing to fetch and loading completes at once.
        onDataLoaded();
    }   

    @Override
    protected String getScreenTitle()
    {
        return com.evradex.app.ResManager.getString(R.string.SEARCH);
    }

    @Override
    public String getGADisplayName()
    {
        return getScreenTitle();
    }

    /**
     * 
     * All gesture listener 
     * 
     */
    @Override
    protected void doRegisterEvents() {
    }

    /**
     * Serves row content, view types and heights from one position scheme, built from
     * getCategorySize of each table in the order place, situation, housing, equipment, then the
     * button.
     */
    private class LokavizSearchScreenListAdapter implements ListAdapter, ItemTypeAdapter, RowHeightAdapter
    {

        @Override
        public View getView(int position, View convertView, View parentView)
        {
            final Item item;
            // A view without an Item tag gets a fresh Item for this position's type and keeps it
            // as its tag; a tagged view reuses its Item and only its content is refreshed.
            if (convertView == null ||
                new NilUtils().isNil(convertView.getTag()))
            {
                item = this.getItem(position);
                convertView = item.getUI();
                convertView.setTag(item);
            }
            else
            {
                item = (Item) convertView.getTag();
            }

            // Positions beyond the row count keep their view without updating it.
            if (position < this.getCount())
            {
                item.updateUI(textRowItemContents.get(position), position, false);
            }
            return convertView;
        }

        @Override
        public int getCount()
        {
            // Example: 3 place types, 2 situations, 2 housing types and 2 equipments give 4 + 3 +
            // 3 + 3 + 1 = 14 rows, matching the 14 entries createContentLayout adds.
            return getCategorySize(equipmentTable) +
                   getCategorySize(situationTable) +
                   getCategorySize(houseTypeTable) +
                   getCategorySize(typeOfPlaceTable) + SEARCH_BUTTON_ROW_COUNT;

        }

        @Override
        public boolean isEnabled(int position)
        {
            // Headers are the only rows that cannot be clicked, which is also why
            // areAllItemsEnabled returns false.
            final ROW_TYPE type = ROW_TYPE.values()[getItemViewType(position)];
            return !(type == ROW_TYPE.HEADER);
        }

        @Override
        public int getViewTypeCount()
        {
            // View type ids are ROW_TYPE ordinals, so the count is the number of enum constants.
            return ROW_TYPE.values().length;
        }

        @Override
        public boolean areAllItemsEnabled()
        {
            return false;
        }

        /**
         * The tests run in order and a non-empty sub-label wins over all others; with sizes 3, 2,
         * 2 and 2, headers sit at 0, 4, 7 and 10, switches at 5-6, 8-9 and 11-12, the button at
         * 13, and place rows 1-3 fall through to TEXT.
         */
        @Override
        public int getItemViewType(int position)
        {
            //if Sub label is set must display a check item instead of text
            if (!StringUtils.isNullOrEmpty(textRowItemContents.get(position).getSubLabel()))
            {
                return ROW_TYPE.CHECK.ordinal();
            }
            else if (position == HEADER_SITUATION_INDEX ||
                     position == getCategorySize(typeOfPlaceTable) ||
                     position == getCategorySize(typeOfPlaceTable) + getCategorySize(situationTable) ||
                     position == getCategorySize(typeOfPlaceTable) + getCategorySize(situationTable) + getCategorySize(houseTypeTable))
            {
                return ROW_TYPE.HEADER.ordinal();
            }
            else if (position > getCategorySize(typeOfPlaceTable) && position < getCategorySize(typeOfPlaceTable) + getCategorySize(situationTable) ||
                     position > getCategorySize(typeOfPlaceTable) + getCategorySize(situationTable) && position < getCategorySize(typeOfPlaceTable) + getCategorySize(situationTable) + getCategorySize(houseTypeTable) ||
                     position > getCategorySize(typeOfPlaceTable) + getCategorySize(situationTable) + getCategorySize(houseTypeTable) && position < getCategorySize(typeOfPlaceTable) + getCategorySize(situationTable) + getCategorySize(houseTypeTable) + getCategorySize(equipmentTable))
            {
                return ROW_TYPE.SWITCH.ordinal();
            }
            else if (position == getCount() - 1)
            {
                return ROW_TYPE.BUTTON.ordinal();
            }
            else
            {
                return ROW_TYPE.TEXT.ordinal();
            }
        }

        @Override
        public int getRowHeight(int position, AbsListView listview)
        {
            // The search button row gets twice the height value of every other row.
            if (position == getCount() - 1)
            {
                return ScreenUtils.dpV(20);
            }
            else
            {
                return ScreenUtils.dpV(10);
            }
        }

        /**
         * Creates a new row widget for the position's type; only the button row gets a listener,
         * and that listener calls onSearchClick.
         */
        private Item getItem(final int position)
        {
            switch (ROW_TYPE.values()[getItemViewType(position)])
            {
            case HEADER:
                return new TextHeaderItem();
            case TEXT:
                return new TextRowItem();
            case SWITCH:
                return new TextSwitchItem();
            case BUTTON:
                return new TextButtonItem(getSearchButtonClickListener());
            case CHECK:
            	return new TextCheckItem();
            default:
                return new TextRowItem();
            }
        }


        private ClickListener getSearchButtonClickListener()
        {
            return new ClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onSearchClick();
                }
            };
        }
    }

    /**
     * Constant order defines the view type ids used by getItemViewType, isEnabled and getItem, so
     * reordering changes them.
     */
    private enum ROW_TYPE
    {
        HEADER,
        TEXT,
        SWITCH,
        CHECK,
        BUTTON;
    }


}

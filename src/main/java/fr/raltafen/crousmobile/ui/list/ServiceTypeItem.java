/*
 * Builds a section for one service type: a header row with a pictogram, a one-line title and a
 * "see all" link, above a horizontal list of up to four ServiceLargeItem cells. updateUI takes a
 * ServiceCellsContent, fills the header, wires the link to onSeeAllClicked, stores the model's
 * service cells and then tells the list view to refresh. The inner adapter reads that stored list
 * through the shared field, so the strip shows whatever the last updateUI stored. Every cell gets
 * the same ServiceCellContentListener, so favorite and item clicks from the strip reach the same
 * listener as the link.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.bidouille.NilUtils;
import com.evradex.graphics.Color;
import com.evradex.ui.AbsListView;
import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.HorizontalListView;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.RowHeightAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContentListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * Service type item
 */
public class ServiceTypeItem extends Item {

    private ImageLabel iconImage;
    private TextLabel titleLabel;
    private TextLabel seeAllLabel;
    private HorizontalListView horizontalListView;

    /**
     * Starts empty, so the strip has no cells before the first bind; updateUI replaces the
     * reference instead of adding to it.
     */
    private ArrayList servicesHorizontalListModels = new ArrayList();

    private final ServiceCellContentListener listener;

    public ServiceTypeItem(ServiceCellContentListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the header and the list view; updateUI writes into these fields, so this must run
     * first.
     */
    @Override
    public View getUI() {
        VerticalLayout root = new VerticalLayout();
        root.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        root.setContentAlignment(Alignment.CENTER_HORIZONTAL | Alignment.BOTTOM);
        root.setPaddingTop(ScreenUtils.dpV(7.0));

        HorizontalLayout headerRow = new HorizontalLayout();
        headerRow.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        headerRow.setPaddingRight(ScreenUtils.dpH(4));
        headerRow.setPaddingLeft(ScreenUtils.dpH(4));

        iconImage = new ImageLabel();
        iconImage.setSize(50, 50);
        iconImage.setMarginRight(ScreenUtils.dpH(3));

        headerRow.addView(iconImage);

        titleLabel = new TextLabel();
        titleLabel.setStretchHorizontalMode(StretchMode.FILL);
        titleLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
        titleLabel.setTextSize(17);
        titleLabel.setTextColor(Colors.TITLE_GREY);
        titleLabel.setMaxLines(1);

        headerRow.addView(titleLabel);

        // A fixed 2-unit gap; the title's FILL width pushes this gap and the link to the right end
        // of the row.
        View spacerPanel = new VerticalLayout();
        spacerPanel.setWidth(ScreenUtils.dpH(2));

        headerRow.addView(spacerPanel);

        seeAllLabel = new TextLabel(R.string.SEE_ALL);
        seeAllLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
        seeAllLabel.setTextSize(9);
        seeAllLabel.setTextColor(Colors.LINK_GREY);
        seeAllLabel.setUnderlineThickness(1);
        seeAllLabel.setStretchHorizontalMode(StretchMode.WRAP);

        headerRow.addView(seeAllLabel);

        root.addView(headerRow);

        HorizontalListViewAdapter adapter = new HorizontalListViewAdapter();

        horizontalListView = new HorizontalListView();
        horizontalListView.setHorizontalScrollBarEnabled(false);
        horizontalListView.setStretchHorizontalMode(StretchMode.FILL);
        horizontalListView.setMarginTop(ScreenUtils.dpV(2.0));
        horizontalListView.setBackgroundColor(Color.TRANSPARENT);
        // The adapter is an inner class, so it reads servicesHorizontalListModels and listener
        // from this item.
        horizontalListView.setListAdapter(adapter);
        horizontalListView.setPaddingLeft(ScreenUtils.dpH(4));

        root.addView(horizontalListView);

        return root;
    }

    @Override
    public void updateUI(Object data, int position, boolean is_selected) {
        if (data.getClass().equals(ServiceCellsContent.class)) {
            final ServiceCellsContent model = (ServiceCellsContent) data;

            iconImage.setImage(model.getPictoImage());
            titleLabel.setText(model.getTitle());

            seeAllLabel.setClickListener(new ClickListener() {
                @Override
                public void onClick(View source) {
                    listener.onSeeAllClicked(model);
                }
            });

            // The list is swapped first and notifyDataChanged is called after, so the adapter
            // counts and binds against the new list.
            servicesHorizontalListModels = model.getServicesCellContent();
            horizontalListView.notifyDataChanged();
        }
    }

    /**
     * Supplies the strip's cells from servicesHorizontalListModels, with one ServiceLargeItem per
     * position.
     */
    private class HorizontalListViewAdapter implements ListAdapter, RowHeightAdapter {

        /**
         * Caps the strip at 4 cells.
         */
        private static final int ROW_COUNT = 4;

        /**
         * Reuses the Item stored in convertView's tag when there is one; otherwise it creates a
         * new item, builds its view and stores the item as the tag, so later reuse finds it.
         */
        @Override
        public View getView(int position, View convertView, View parent) {
            Item item;

            if (convertView != null && !new NilUtils().isNil(convertView.getTag())) {
                item = (Item) convertView.getTag();
            } else {
                item = getItem(position);

                convertView = item.getUI();
                convertView.setTag(item);
            }

            // Bounds both by the cap and by the list size.
            if (position < ROW_COUNT && position < servicesHorizontalListModels.size()) {
                // With 6 services, only positions 0 to 3 are bound; with 2 services, only
                // positions 0 and 1.
                item.updateUI(servicesHorizontalListModels.get(position), position, false);
            }
            return convertView;
        }

        /**
         * Always returns a fresh ServiceLargeItem wired to the outer listener; the position is
         * ignored.
         */
        protected Item getItem(int position) {
            return new ServiceLargeItem(listener);
        }

        /**
         * Returns the same size, 40.0 vertical units, for every position.
         */
        @Override
        public int getRowHeight(int position, AbsListView view) {
            return ScreenUtils.dpV(40.0);
        }

        /**
         * For example, 6 services give 4 cells, 2 services give 2, and an empty list gives 0.
         */
        @Override
        public int getCount() {
            return Math.min(ROW_COUNT, servicesHorizontalListModels.size());
        }
    }
}

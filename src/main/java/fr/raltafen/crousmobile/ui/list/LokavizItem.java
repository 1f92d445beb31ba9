/*
 * Builds one list row for a Lokaviz object and fills it with that object's data. getUI creates the
 * views once and keeps the labels and the thumbnail in fields. updateUI then writes into those
 * fields, so getUI must run before updateUI. The row is a white padded block with the location
 * line, then the title, then the thumbnail beside the rent and availability lines, and a grey
 * divider below the block.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Lokaviz;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class LokavizItem extends Item implements StretchMode {

    /**
     * Border width given to the thumbnail, which is drawn with a white border over its dark grey
     * background.
     */
    private final static int THUMB_BORDER_WIDTH = 1;

    /**
     * These views are assigned in getUI and rewritten by each updateUI call; they stay null until
     * getUI has run.
     */
    private TextLabel titleLabel;
    private TextLabel localizationLabel;
    private ImageUrlLabel thumb;
    private TextLabel rentLabel;
    private TextLabel availabilityLabel;

    /**
     * Builds the view tree once and stores the labels that updateUI later fills; nothing here
     * depends on a Lokaviz object.
     */
    @Override
    public View getUI() {
        @SuppressWarnings("UnnecessaryLocalVariable")
        VerticalLayout layout = new VerticalLayout();
        // The outer layout stays transparent, so only the white background block and the divider
        // below it show colour.
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        layout.setBackgroundColor(Color.TRANSPARENT);

        /** create background **/
        @SuppressWarnings("UnnecessaryLocalVariable") VerticalLayout background = new VerticalLayout();
        background.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        background.setBackgroundColor(Color.WHITE);
        // Horizontal padding goes through dpH and vertical padding through dpV, with less padding
        // at the bottom than at the top.
        background.setPaddingLeft(ScreenUtils.dpH(2));
        background.setPaddingRight(ScreenUtils.dpH(2));
        background.setPaddingTop(ScreenUtils.dpV(2.0));
        background.setPaddingBottom(ScreenUtils.dpV(1.0));
        layout.addView(background);

        /** add localization label **/
        localizationLabel = new TextLabel();
        localizationLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        localizationLabel.setContentAlignment(Alignment.CENTER_VERTICAL);
        localizationLabel.setTextColor(Colors.CROUS_SUBTITLE_GREY);
        localizationLabel.setFont(Fonts.MONTSERRAT_BOLD);
        localizationLabel.setTextSize(10);
        background.addView(localizationLabel);

        /** add title label **/
        titleLabel = new TextLabel();
        titleLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        titleLabel.setContentAlignment(Alignment.CENTER_VERTICAL);
        titleLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
        titleLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
        titleLabel.setTextSize(15);
        // This margin is a raw 3, unlike the other sizes, which are scaled through ScreenUtils.
        titleLabel.setMarginTop(3);
        background.addView(titleLabel);

        /** add image/label row **/
        @SuppressWarnings("UnnecessaryLocalVariable") HorizontalLayout imgLbl = new HorizontalLayout();
        imgLbl.setMarginTop(ScreenUtils.dpV(1.0));
        imgLbl.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        background.addView(imgLbl);

        /** create thumbnail **/
        thumb = new ImageUrlLabel();
        // The thumbnail has a fixed size, and the description container beside it stretches to
        // fill the rest of the row.
        thumb.setSize(ScreenUtils.dpH(21), ScreenUtils.dpV(10.0));
        thumb.setImageScaleType(3);
        thumb.setBackgroundColor(Colors.DARK_GREY);
        thumb.setBorderColor(Color.WHITE);
        thumb.setBorderWidth(THUMB_BORDER_WIDTH);
        // The same drawable serves as the default and the error image, so a missing image and a
        // failed load look the same.
        thumb.setDefaultImage(R.drawable.imagemanquante);
        thumb.setErrorImage(R.drawable.imagemanquante);

        imgLbl.addView(thumb);

        @SuppressWarnings("UnnecessaryLocalVariable") VerticalLayout descriptionContainer = new VerticalLayout();
        descriptionContainer.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        descriptionContainer.setMargin(5);

        imgLbl.addView(descriptionContainer);

        /** create rent text **/
        rentLabel = new TextLabel();
        rentLabel.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        rentLabel.setFont(Fonts.MONTSERRAT_LIGHT);
        rentLabel.setTextSize(12);
        rentLabel.setTextColor(Colors.CROUS_TITLE_BLACK);

        descriptionContainer.addView(rentLabel);


        /** create bottom text **/
        availabilityLabel = new TextLabel();
        availabilityLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        availabilityLabel.setFont(Fonts.MONTSERRAT_LIGHT);
        availabilityLabel.setTextSize(10);
        availabilityLabel.setTextColor(Colors.CROUS_TITLE_BLACK);

        descriptionContainer.addView(availabilityLabel);

        /** add divider**/
        FrameLayout divider = new FrameLayout();
        // Added last to the outer layout, so it separates this row from the next one.
        divider.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        divider.setHeight(ScreenUtils.dpV(2.0));
        divider.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);
        layout.addView(divider);

        return layout;
    }

    /**
     * Casts the object to Lokaviz, so any other type throws ClassCastException. Each label is
     * rewritten on every call, so a reused row shows no data from the item it showed before.
     */
    @Override
    public void updateUI(Object object, int position, boolean selected) {
        Lokaviz item = (Lokaviz) object;

        // set image url
        thumb.setImageUrl(null, CrousMobile.getImageLoader());
        if (!StringUtils.isNullOrEmpty(item.getThumbnail())) {
            thumb.setImageUrl(item.getThumbnail(), CrousMobile.getImageLoader());
        }

        // localization
        localizationLabel.setText(item.getAddress() + " (" + item.getTown() + ")");

        // title
        titleLabel.setText(item.getType() + " - " + item.getSize() + " - " + item.getContract());

        // rent
        rentLabel.setText(ResManager.getString(R.string.RENT_CONTENT) + " : " + item.getRent() + " (" + ResManager.getString(R.string.COST_CONTENT) + " : " + item.getCosts() + ")");

        // availability
        if (item.getAvailability().length() > 10) {
            availabilityLabel.setText(ResManager.getString(R.string.available) + " " + item.getAvailability());
        } else {
            availabilityLabel.setText(ResManager.getString(R.string.available_at) + " " + item.getAvailability());
        }
    }

}

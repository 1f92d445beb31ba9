/*
 * Renders a white list row with an optional icon, a two-level text block, a check mark and a
 * bottom separator line, then fills them from TextRowItemContent. getUI builds the widgets and
 * keeps references to the ones updateUI changes, so it has to be called first. updateUI decides
 * which label shows which text and hides the icon when the content reports image -1. It also shows
 * the check mark according to isChecked and sets how far the separator is inset from the left.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class TextCheckItem extends Item {

    private TextLabel label;
    private TextLabel subLabel;
    private ImageLabel imageLabel;
    private ImageLabel checkImageLabel;
    private FrameLayout separator;

    @Override
    public View getUI() {
        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        contentLayout.setBackgroundColor(Color.WHITE);

        // First row
        HorizontalLayout firstRowContentLayout = new HorizontalLayout();
        firstRowContentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        firstRowContentLayout.setContentAlignment(Alignment.CENTER_VERTICAL);

        firstRowContentLayout.setMarginTop(ScreenUtils.dpV(1.0));
        firstRowContentLayout.setMarginLeft(ScreenUtils.dpH(5));
        firstRowContentLayout.setMarginRight(ScreenUtils.dpH(5));

        imageLabel = new ImageLabel();
        imageLabel.setImageScaleType(2);
        imageLabel.setMarginRight(10);
        firstRowContentLayout.addView(imageLabel);

        VerticalLayout textLayout = new VerticalLayout();
        textLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        // The small grey line is added to the column before the main label, so it sits above it.
        subLabel = new TextLabel();
        subLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        subLabel.setLayoutAlignment(Alignment.LEFT | Alignment.TOP);
        subLabel.setFont(ResManager.getFont(Res.font.montserrat_regular, 10));
        subLabel.setTextColor(Colors.CROUS_SUBTITLE_GREY);
        textLayout.addView(subLabel);

        label = new TextLabel();
        label.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        label.setLayoutAlignment(Alignment.CENTER_VERTICAL);
        label.setMarginTop(1);
        label.setFont(ResManager.getFont(Res.font.montserrat_regular, 15));
        label.setTextColor(Colors.CROUS_TITLE_BLACK);
        textLayout.addView(label);

        firstRowContentLayout.addView(textLayout);

        // Hidden until updateUI binds content whose isChecked is true.
        checkImageLabel = new ImageLabel(R.drawable.check);
        checkImageLabel.setVisible(false);
        firstRowContentLayout.addView(checkImageLabel);

        contentLayout.addView(firstRowContentLayout);

        separator = new FrameLayout();
        separator.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        separator.setHeight(1);
        separator.setBackgroundColor(Colors.SILVER);

        contentLayout.addView(separator);

        return contentLayout;
    }

    @Override
    public void updateUI(Object data, int position, boolean selected) {
        // Data of any other type, or null, leaves every widget showing what it had before.
        TextRowItemContent itemData = null;
        if (data instanceof TextRowItemContent) {
            itemData = (TextRowItemContent) data;
        }
        if (itemData != null) {
            // With both texts present, the content's sub label fills the large label and its label
            // goes in the small upper one. Otherwise the large label gets the content label and the
            // small one is emptied.
            if (StringUtils.isNullOrEmpty(itemData.getLabel()) || StringUtils.isNullOrEmpty(itemData.getSubLabel())) {
                label.setText(itemData.getLabel());
                subLabel.setText(null);
            } else {
                label.setText(itemData.getSubLabel());
                subLabel.setText(itemData.getLabel());
            }

            // -1 is the content's marker for no icon; in that case the image label is hidden and
            // disabled together, and any image set by an earlier binding is left in place.
            boolean isImageUsed = itemData.getImage() != -1;
            imageLabel.setVisible(isImageUsed);
            imageLabel.setEnabled(isImageUsed);
            if (isImageUsed) {
                imageLabel.setImage(itemData.getImage());
            }
            checkImageLabel.setVisible(itemData.isChecked());

            // A full separator spans the whole row. Otherwise it is inset by dpH(10) when an icon
            // is shown and by dpH(4) when it is not.
            if (itemData.isFullSeparator()) {
                separator.setMarginLeft(0);
            } else {
                separator.setMarginLeft(ScreenUtils.dpH(isImageUsed ? 10 : 4));
            }
        }
    }


}

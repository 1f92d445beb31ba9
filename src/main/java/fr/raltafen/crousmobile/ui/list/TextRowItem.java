/*
 * Renders a tappable white list row made of an optional icon, a text label, a right-arrow image
 * and a bottom separator. It fills that row from either a HouseStyle or a TextRowItemContent.
 * updateUI turns a HouseStyle into content built from its text and icon ids, so both sources go
 * through the same display code. getUI must run before updateUI because it creates the label, icon
 * and separator fields. A release reported to onViewPressed is forwarded to the inherited click
 * handling.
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

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.HouseStyle;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.utils.ScreenUtils;

/**
 * Represents a list item in the form of a line of text with icon and arrow-like
 * template.
 */
public class TextRowItem extends Item implements ViewPressedListener {

    private TextLabel label;
    private ImageLabel imageLabel;
    private FrameLayout separator;

    @Override
    public View getUI() {
        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        contentLayout.setBackgroundColor(Color.WHITE);

        // The inner column keeps the text row and the separator together and centres them
        // vertically.
        VerticalLayout subContentLayout = new VerticalLayout();
        subContentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        subContentLayout.setContentAlignment(Alignment.CENTER_VERTICAL);

        HorizontalLayout secondRowContentLayout = new HorizontalLayout();
        secondRowContentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        secondRowContentLayout.setContentAlignment(Alignment.CENTER_VERTICAL);

        // The row is padded rather than given a margin; the separator sits outside this row, so it
        // sets its own left margin in updateUI.
        secondRowContentLayout.setPaddingLeft(ScreenUtils.dpH(5));
        secondRowContentLayout.setPaddingRight(ScreenUtils.dpH(5));

        imageLabel = new ImageLabel();
        imageLabel.setImageScaleType(2);
        imageLabel.setMarginRight(ScreenUtils.dpH(1));
        secondRowContentLayout.addView(imageLabel);

        label = new TextLabel();
        label.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        label.setFont(ResManager.getFont(Res.font.montserrat_regular, 15));
        label.setTextColor(Colors.CROUS_TITLE_BLACK);
        secondRowContentLayout.addView(label);

        // The arrow is not kept in a field because updateUI never changes it.
        ImageLabel rightImage = new ImageLabel(R.drawable.ic_right);
        secondRowContentLayout.addView(rightImage);

        subContentLayout.addView(secondRowContentLayout);

        separator = new FrameLayout();
        separator.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        separator.setHeight(1);
        separator.setBackgroundColor(Colors.SILVER);
        subContentLayout.addView(separator);

        contentLayout.addView(subContentLayout);

        return contentLayout;
    }

    @Override
    public void updateUI(Object data, int position, boolean selected) {
        // Any other data type, or null, leaves the row showing its previous content.
        TextRowItemContent itemData = null;
        if (data instanceof HouseStyle) {
            HouseStyle houseStyle = (HouseStyle) data;
            itemData = new TextRowItemContent(houseStyle.getTextId(), houseStyle.getIconId());
        } else if (data instanceof TextRowItemContent) {
            itemData = (TextRowItemContent) data;
        }
        if (itemData != null) {
            label.setText(itemData.getLabel());

            boolean isImageUsed = itemData.getImage() != -1;
            if (isImageUsed) {
                imageLabel.setImage(itemData.getImage());
            }
            imageLabel.setVisible(isImageUsed);
            imageLabel.setEnabled(isImageUsed);
            if (itemData.isFullSeparator()) {
                separator.setMarginLeft(0);
            } else {
                // Without an icon, the dpH(5) inset equals the row's left padding, so the line
                // starts where the row content starts; with an icon it becomes dpH(6).
                separator.setMarginLeft(ScreenUtils.dpH(isImageUsed ? 6 : 5));
            }
        }

    }

    @Override
    public void onViewPressed(View view, boolean pressed, boolean released) {
        // Acts only on release, not on the initial press.
        if (released) {
            onClickListenerLoaded(view);
        }
    }

}

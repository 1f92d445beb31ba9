/*
 * Renders a white list row with an optional icon, a label, a notification switch and a bottom
 * separator, filled from a HouseStyle or a TextRowItemContent. updateUI turns a HouseStyle into
 * content built from its text and icon ids, then sets the switch from the content's checked flag.
 * getUI creates the widgets that updateUI changes, so it has to run first. A release reported to
 * onViewPressed is forwarded to the inherited click handling.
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

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.HouseStyle;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;
import fr.raltafen.crousmobile.ui.view.NotificationButton;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class TextSwitchItem extends Item implements ViewPressedListener {

    private TextLabel label;
    private ImageLabel imageLabel;
    private FrameLayout separator;
    private NotificationButton switchButton;

    @Override
    public View getUI() {
        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        contentLayout.setBackgroundColor(Color.WHITE);

        // First row
        HorizontalLayout firstRowContentLayout = new HorizontalLayout();
        firstRowContentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        firstRowContentLayout.setContentAlignment(Alignment.CENTER_VERTICAL);
        firstRowContentLayout.setMarginLeft(ScreenUtils.dpH(5));
        firstRowContentLayout.setMarginRight(ScreenUtils.dpH(5));

        imageLabel = new ImageLabel();
        imageLabel.setImageScaleType(2);
        imageLabel.setMarginRight(10);
        firstRowContentLayout.addView(imageLabel);

        label = new TextLabel();
        label.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        label.setFont(ResManager.getFont(Res.font.montserrat_regular, 15));
        label.setTextColor(Colors.CROUS_TITLE_BLACK);
        firstRowContentLayout.addView(label);

        switchButton = new NotificationButton(false, false);
        firstRowContentLayout.addView(switchButton);

        contentLayout.addView(firstRowContentLayout);

        // Separator
        separator = new FrameLayout();
        separator.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        separator.setHeight(1);
        separator.setBackgroundColor(Colors.SILVER);
        contentLayout.addView(separator);

        return contentLayout;
    }

    @Override
    public void updateUI(Object data, int position, boolean selected) {
        // Other data types, or null, leave the row unchanged.
        TextRowItemContent itemData = null;
        if (data instanceof HouseStyle) {
            HouseStyle houseStyle = (HouseStyle) data;
            itemData = new TextRowItemContent(houseStyle.getTextId(), houseStyle.getIconId());
        } else if (data instanceof TextRowItemContent) {
            itemData = (TextRowItemContent) data;
        }
        if (itemData != null) {
            label.setText(itemData.getLabel());

            // -1 means no icon; the image label is then hidden and disabled, and its previous
            // image is not cleared.
            boolean isImageUsed = itemData.getImage() != -1;
            imageLabel.setVisible(isImageUsed);
            imageLabel.setEnabled(isImageUsed);
            if (isImageUsed) {
                imageLabel.setImage(itemData.getImage());
            }
            // The switch is set on every binding, so its state always follows the bound content
            // rather than earlier taps.
            switchButton.setState(itemData.isChecked());

            if (itemData.isFullSeparator()) {
                separator.setMarginLeft(0);
            } else {
                // A non-full separator starts dpH(10) in when the row has an icon and dpH(4) when
                // it does not, the same insets TextCheckItem uses.
                separator.setMarginLeft(ScreenUtils.dpH(isImageUsed ? 10 : 4));
            }
        }
    }

    @Override
    public void onViewPressed(View view, boolean pressed, boolean released) {
        // Only the release phase is forwarded.
        if (released) {
            onClickListenerLoaded(view);
        }
    }

}

package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;

/**
 * A section header showing one label.
 */
public class TextHeaderItem extends Item {
    private TextLabel label;

    @Override
    public View getUI() {
        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(4, 4);
        contentLayout.setContentAlignment(3);

        label = new TextLabel();
        label.setStretchMode(2, 2);
        label.setFont(ResManager.getFont(-1895694335, 16));
        label.setTextColor(Colors.CROUS_TITLE_BLACK);
        contentLayout.addView(label);

        return contentLayout;
    }

    @Override
    public void updateUI(Object data, int position, boolean isLastItemOfSection) {
        // data must be a TextRowItemContent. Other types throw ClassCastException, and null throws
        // NullPointerException on getLabel.
        TextRowItemContent itemData = (TextRowItemContent) data;
        label.setText(itemData.getLabel());
    }
}

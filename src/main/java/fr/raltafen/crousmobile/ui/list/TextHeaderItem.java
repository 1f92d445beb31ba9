/*
 * Renders a centred section-header row whose single bold label shows the label of a
 * TextRowItemContent; getUI must run first because it creates that label.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;

public class TextHeaderItem extends Item {
    private TextLabel label;

    @Override
    public View getUI() {
        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        contentLayout.setContentAlignment(Alignment.CENTER);

        label = new TextLabel();
        label.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        label.setFont(ResManager.getFont(Res.font.montserrat_alternates_semi_bold, 16));
        label.setTextColor(Colors.CROUS_TITLE_BLACK);
        contentLayout.addView(label);

        return contentLayout;
    }

    @Override
    public void updateUI(Object data, int position, boolean selected) {
        // The cast is unchecked: any other data type throws ClassCastException, and null data
        // fails with a NullPointerException on getLabel.
        TextRowItemContent itemData = (TextRowItemContent) data;
        label.setText(itemData.getLabel());
    }
}

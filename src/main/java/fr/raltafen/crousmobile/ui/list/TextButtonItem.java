/*
 * Renders a list row holding a single red button centred on a grey background, with its caption
 * taken from the row's TextRowItemContent label. The click listener passed to the constructor is
 * attached directly to the button. A release reported through onViewPressed is passed on to the
 * inherited onClickListenerLoaded. getUI must run before updateUI, because the button field is
 * only created there and is null until then.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.ButtonUtils;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.content.TextRowItemContent;
import fr.raltafen.crousmobile.ui.view.CROUSRedButton;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class TextButtonItem extends Item implements ViewPressedListener {

    private final ClickListener listener;

    private CROUSRedButton button;

    public TextButtonItem(final ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getUI() {
        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        contentLayout.setBackgroundColor(Colors.CROUS_BACKGROUND_GREY);
        contentLayout.setContentAlignment(Alignment.CENTER);

        button = new CROUSRedButton();
        button.setMarginLeft(ScreenUtils.dpH(4));
        button.setMarginRight(ScreenUtils.dpH(4));
        button.setMarginTop(ScreenUtils.dpV(2.0));
        button.setMarginBottom(ScreenUtils.dpV(2.0));
        button.setClickListener(listener);
        ButtonUtils.setButtonAllCaps(false, button);

        contentLayout.addView(button);

        return contentLayout;
    }

    @Override
    public void updateUI(Object data, int position, boolean selected) {
        // Data of any other type leaves the caption as it was.
        if (data instanceof TextRowItemContent) {
            TextRowItemContent itemData = (TextRowItemContent) data;
            button.setText(itemData.getLabel());
        }
    }

    @Override
    public void onViewPressed(View view, boolean pressed, boolean released) {
        // Only the release of a press triggers the inherited handler; the pressed-down phase is
        // ignored.
        if (released) {
            onClickListenerLoaded(view);
        }
    }
}

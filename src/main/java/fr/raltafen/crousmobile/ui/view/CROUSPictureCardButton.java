/*
 * Builds a card-style button: a fixed-height frame with a nine-patch card background and a Button
 * with a transparent background that holds the text and takes the clicks. setText and
 * setClickListener forward to the inner button, so callers can treat the frame as the button
 * itself.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.ui.Button;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.ButtonUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.view.utils.NinePatchUtil;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class CROUSPictureCardButton extends FrameLayout {

    /**
     * Scaled by ScreenUtils.dpV; the inner button is dpV(1.0) shorter than this frame.
     */
    public static final int BUTTON_HEIGHT = ScreenUtils.dpV(6.6);

    Button button;


    public CROUSPictureCardButton() {

        setHeight(BUTTON_HEIGHT);

        setBackgroundColor(Colors.TRANSPARENT_WHITE);

        addView(getButtonBackground());

        button = new Button();
        button.setTextColor(Colors.CROUS_NEW_RED);
        button.setBackgroundColor(Colors.TRANSPARENT_WHITE);
        button.setFont(Fonts.MONTSERRAT_ALTERNATE_SEMI_BOLD);
        button.setTextSize(15);
        button.setHeight(BUTTON_HEIGHT - ScreenUtils.dpV(1.0));
        // Keeps the text in the case it is given instead of upper-casing it.
        ButtonUtils.setButtonAllCaps(false, button);
       
        addView(button);
    }

    public void setText(String text) {
        button.setText(text);
    }

    @Override
    public void setClickListener(ClickListener listener) {
        button.setClickListener(listener);
    }

    private View getButtonBackground() {

        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        // The nine images are given row by row (top, middle, bottom), each as left, centre, right.
        return NinePatchUtil.buildNinePatchView(
                R.drawable.imagecardbtn9hautgauche, R.drawable.imagecardbtn9hautcentre, R.drawable.imagecardbtn9hautdroite,
                R.drawable.imagecardbtn9milieugauche, R.drawable.imagecardbtn9milieucentre, R.drawable.imagecardbtn9milieudroite,
                R.drawable.imagecardbtn9basgauche, R.drawable.imagecardbtn9bascentre, R.drawable.imagecardbtn9basdroite);
    }
}

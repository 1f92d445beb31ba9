/*
 * Button preset with the red fill, white semi-bold text at size 15, corner radius 8 and height
 * ScreenUtils.dpV(7.0). The String constructor applies the same style first and then sets the
 * label.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.graphics.Color;
import com.evradex.ui.Button;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class CROUSRedButton extends Button {

    public CROUSRedButton() {
        setHeight(ScreenUtils.dpV(7.0));
        setCornerRadius(8);
        setBackgroundColor(Colors.CROUS_NEW_RED);
        setTextColor(Color.WHITE);
        setFont(Fonts.MONTSERRAT_ALTERNATE_SEMI_BOLD);
        setTextSize(15);
    }

    public CROUSRedButton(String text) {
        this();
        setText(text);
    }
}

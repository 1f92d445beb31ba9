/*
 * Button preset with a white fill and CROUS_RED semi-bold text at size 15, with the same corner
 * radius and height as CROUSRedButton.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.graphics.Color;
import com.evradex.ui.Button;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class CROUSWhiteButton extends Button {

    public CROUSWhiteButton() {
        setHeight(ScreenUtils.dpV(7.0));
        setCornerRadius(8);
        setBackgroundColor(Color.WHITE);
        setTextColor(Colors.CROUS_RED);
        setFont(Fonts.MONTSERRAT_ALTERNATE_SEMI_BOLD);
        setTextSize(15);
    }
}

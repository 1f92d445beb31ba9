/*
 * Text label styled as an underlined red link that turns blue while pressed and red again when the
 * touch is released or cancelled.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;
import com.evradex.ui.listeners.TouchListener;

import fr.raltafen.crousmobile.ui.Fonts;

public class HyperText extends TextLabel {

    public HyperText(String text) {
        super(text);
        setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        setContentAlignment(Alignment.CENTER);
        setTextColor(Color.RED);
        setUnderlineThickness(1);
        setMarginTop(2);
        setFont(Fonts.FONT_SIZE_LARGE);

        setTouchListener(new TouchListener() {
            @Override
            public boolean onTouchEvent(View emitter, TouchEvent event) {
                if (event.isPressed())
                    setTextColor(Color.BLUE);
                else if (event.isCancelled() || event.isReleased())
                    setTextColor(Color.RED);

                // Returns false, unlike TutorialDialog's handler, which returns true, so this
                // listener only recolours the text and does not report the touch as handled.
                return false;
            }
        });
    }


}

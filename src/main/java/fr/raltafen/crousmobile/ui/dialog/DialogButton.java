/*
 * Red, fixed-size button for the custom dialogs. It holds one centred text label of at most two
 * lines and turns a darker shade while pressed. The constructor builds the frame and its label.
 * The setters only forward text, colour and font to that label, so they can be called at any time
 * after construction.
 */
package fr.raltafen.crousmobile.ui.dialog;

import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;
import com.evradex.ui.listeners.TouchListener;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

/**
 * Boutons personnalisés des alerts personnalisés
 */
public class DialogButton extends FrameLayout {

    private static final int LINE = 2;
    /**
     * Height is two lines of the large font, so a 20-pixel large font gives 40. The label uses the
     * smaller font with the same two-line cap, so both lines fit inside.
     */
    public static final int HEIGHT = Fonts.FONT_SIZE_LARGE.getSize() * LINE;

    private TextLabel txtMessage;

    public DialogButton(int width) {
        setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        setWidth(width);
        setHeight(HEIGHT);
        setBackgroundColor(Colors.CROUS_RED);
        setTouchListener(new TouchListener() {
            @Override
            public boolean onTouchEvent(View view, TouchEvent touchEvent) {
                // A press switches to the touch shade, and a release or cancel restores the base
                // red, so a touch that is dragged away does not leave the button dark. The
                // listener only changes the colour and returns false.
                if (touchEvent.isPressed()) {
                    view.setBackgroundColor(Colors.CROUS_RED_TOUCH);
                } else if (touchEvent.isReleased() || touchEvent.isCancelled()) {
                    view.setBackgroundColor(Colors.CROUS_RED);
                }
                return false;
            }
        });

        this.txtMessage = new TextLabel();
        this.txtMessage.setFont(Fonts.FONT_SIZE_SMALL);
        this.txtMessage.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        this.txtMessage.setContentAlignment(Alignment.CENTER);
        this.txtMessage.setLayoutAlignment(Alignment.CENTER);
        // The line cap uses the same LINE constant as HEIGHT, which keeps the text and the button
        // height in step.
        this.txtMessage.setMaxLines(LINE);
        addView(this.txtMessage);
    }

    public void setText(String label) {
        this.txtMessage.setText(label);
    }

    public void setTextColor(Color color) {
        this.txtMessage.setTextColor(color);
    }

    public void setFont(Font font) {
        this.txtMessage.setFont(font);
    }

}

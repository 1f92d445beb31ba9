/*
 * Builds a themed top navigation bar as a horizontal row of three parts: a back-arrow area on the
 * left, a title label that fills the middle, and an area on the right for one optional item. The
 * theme picks every colour: RED gives a red background, white title and white arrow, and WHITE
 * gives a white background, red title and red arrow. Clicks on the arrow and on the right item go
 * to the NavBar2Listener passed in. The five-argument constructor runs the four-argument one first
 * and then adds the right item to the area that one created.
 */
package fr.raltafen.crousmobile.ui.view.nav2;

import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

public class CrousNavBar2 extends HorizontalLayout {
    public enum CrousNavBar2Theme {
        RED, WHITE
    }

    /**
     * Starts with a fixed drawable, which the constructor replaces with a theme-specific back
     * icon.
     */
    private final ImageLabel backArrow = new ImageLabel(R.drawable.fleche_blanche);
    private final TextLabel titleLabel;
    private final HorizontalLayout buttonBackLayout;
    private final HorizontalLayout buttonLayout;
    /**
     * Set first in the constructor, because isRedTheme reads it for each colour choice that
     * follows.
     */
    private final CrousNavBar2Theme theme;

    public CrousNavBar2(CrousNavBar2Theme theme, String title, boolean backArrow, NavBar2Listener listener) {
        this.theme= theme;
        this.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        this.setBackgroundColor(this.isRedTheme() ? Colors.CROUS_RED : Color.WHITE);

        buttonBackLayout = new HorizontalLayout();
        buttonBackLayout.setStretchMode(StretchMode.WRAP, StretchMode.FILL);
        // buttonLayout gets the same width, so the two side areas match around the title.
        buttonBackLayout.setWidth(40);
        buttonBackLayout.setContentAlignment(Alignment.LEFT | Alignment.CENTER_VERTICAL);

        this.backArrow.setImage(this.isRedTheme() ? R.drawable.ic_back_white : R.drawable.ic_back_red);
        this.backArrow.setClickListener(new ClickListener() {
            public void onClick(View view) {
                listener.onBackClicked();
            }
        });
        buttonBackLayout.addView(this.backArrow);
        // Here backArrow is the boolean parameter, which shadows the field, so it decides whether
        // the arrow starts shown.
        this.displayBackArrow(backArrow);
        this.addView(buttonBackLayout);

        this.titleLabel = new TextLabel();
        this.titleLabel.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        this.titleLabel.setContentAlignment(Alignment.CENTER);
        this.titleLabel.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
        this.titleLabel.setTextSize(16);
        this.titleLabel.setTextColor(this.isRedTheme() ? Color.WHITE : Colors.CROUS_RED);
        this.titleLabel.setText(title);
        this.addView(this.titleLabel);

        buttonLayout = new HorizontalLayout();
        buttonLayout.setStretchMode(StretchMode.WRAP, StretchMode.FILL);
        buttonLayout.setWidth(40);
        buttonLayout.setContentAlignment(Alignment.RIGHT | Alignment.CENTER_VERTICAL);
        this.addView(buttonLayout);
    }

    /**
     * With a null rightItem, the result is the same as the four-argument constructor: the right
     * area stays empty.
     */
    public CrousNavBar2(CrousNavBar2Theme theme, String title, boolean backArrow, ImageLabel rightItem, NavBar2Listener listener) {
        this(theme, title, backArrow, listener);

        if (rightItem != null) {
            // Replaces any click listener already set on rightItem, so its clicks only reach
            // onRightItemClicked.
            rightItem.setClickListener(new ClickListener() {
                public void onClick(View view) {
                    listener.onRightItemClicked();
                }
            });
            this.buttonLayout.addView(rightItem);
        }
    }

    public void setTitle(String title) {
        this.titleLabel.setText(title);
    }

    /**
     * Sets enabled as well as visible, so a hidden arrow cannot still take clicks.
     */
    public void displayBackArrow(boolean display) {
        this.backArrow.setEnabled(display);
        this.backArrow.setVisible(display);
    }

    private boolean isRedTheme() {
        return this.theme==CrousNavBar2Theme.RED;
    }
}

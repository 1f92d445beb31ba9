/*
 * Builds one home-screen feature tile as a frame layout that holds a vertical layout and an
 * overlay stacked on top of it. The vertical layout has a background image, the feature's icon and
 * a two-line label. The overlay image starts hidden and is shown only while the tile is disabled.
 * The constructor sizes the tile from the background image and the screen, and getUi() returns the
 * frame for callers to place. Touches swap the background between normal and pressed images, and
 * clicks send the feature's next screen to the listener, both only while the tile is enabled.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.ResManager;
import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.TouchListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.FeatureStyle;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.home.listener.HomeFeatureListener;

public class HomeButton implements Alignment, StretchMode, TouchListener {

    private static final int PADDING = 15;
    private static final Image BG_IMAGE = ResManager.getImage(R.drawable.home_button_image_off);
    private static final Image BG_IMAGE_PRESSED = ResManager.getImage(R.drawable.home_button_image_on);
    private static final int NB_HOME_BUTTON = 4;
    /**
     * Space for the row of tiles: on a tablet, three quarters of the screen height minus 30,
     * otherwise the screen width minus 30. For example, a phone 360 wide gives 330.
     */
    private static final int HOME_BUTTON_SIZE = DeviceInfo.isTablet() ?
            Display.getHeightDP() * 3/4 - PADDING * 2 :
            Display.getWidthDP() - PADDING * 2;

    private static final int ICON_PADDING = DeviceInfo.isTablet() ? 0 : 10;

    private FeatureStyle featureStyle;
    private int buttonWidth;
    private FrameLayout ui;

    private boolean isClickable = true;

    private VerticalLayout imageLayout;
    private ImageLabel imgIcon;
    private TextLabel lblText;
    private ImageLabel imgOver;

    public HomeButton(FeatureStyle featureStyle) {
        this.featureStyle = featureStyle;
        Image imgIcon = ResManager.getImage(featureStyle.getIconId());

        int imgButtonWidth = BG_IMAGE.getWidthDP();
        int imgButtonHeight = BG_IMAGE.getHeightDP();
        // Each tile is at most a quarter of that space and never wider than the background image.
        // With 330 and an image 100 wide, this gives min(100, 82) = 82, since the division
        // truncates.
        buttonWidth = Math.min(imgButtonWidth, HOME_BUTTON_SIZE/NB_HOME_BUTTON);
        // Scales the height to keep the image's aspect ratio. An image of 100 by 120 at width 82
        // gives 9840 / 100 = 98.
        int buttonHeight = (imgButtonHeight * buttonWidth) / imgButtonWidth;

        ui = new FrameLayout();
        // The extra ICON_PADDING is taken back as bottom padding, so the inner layout keeps
        // buttonHeight.
        ui.setSize(buttonWidth, buttonHeight + ICON_PADDING);
        ui.setPaddingBottom(ICON_PADDING);
        ui.setTouchListener(this);

        imageLayout = new VerticalLayout();
        imageLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        imageLayout.setBackgroundImage(BG_IMAGE);

        ui.addView(imageLayout);

        this.imgIcon = new ImageLabel(imgIcon);
        this.imgIcon.setStretchHorizontalMode(StretchMode.WRAP);
        // The icon takes the upper half of the tile's height, leaving the rest for the label.
        this.imgIcon.setHeight(buttonHeight/2);
        this.imgIcon.setImageScaleType(2);
        imageLayout.addView(this.imgIcon);

        lblText = new TextLabel();
        lblText.setText(featureStyle.getTextId());
        lblText.setTextColor(Color.BLACK);
        lblText.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        lblText.setClickable(false);
        // Sets a margin of 10% of the width on each side. At width 82 this is (int) 8.2 = 8.
        int textMargin = (int) (0.1f * buttonWidth);
        lblText.setMarginRight(textMargin);
        lblText.setMarginLeft(textMargin);

        lblText.setContentAlignment(Alignment.CENTER_HORIZONTAL | Alignment.TOP);
        lblText.setLines(2);

        lblText.setFont(DeviceInfo.isTablet() ?
                Fonts.FONT_SIZE_MEDIUM :
                Fonts.FONT_SIZE_SMALL);
        imageLayout.addView(lblText);

        imgOver = new ImageLabel(R.drawable.disable_over_button);
        imgOver.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        imgOver.setImageScaleType(2);
        imgOver.setVisible(false);
        // Added after imageLayout, so it sits above the tile's content while visible.
        ui.addView(imgOver);

    }

    /**
     * Ajout du listener sur le clique
     * @param listener
     */
    public void setFeatureItemClickListener(final HomeFeatureListener listener) {
        ui.setClickListener(new ClickListener() {
            @Override
            public void onClick(View button) {
                // The flag is read at click time, so a later setEnabled call still takes effect on
                // a listener attached earlier.
                if (isClickable) {
                    listener.onFeatureClicked(featureStyle.getNextScreen());
                }
            }
        });

    }

    public void setStretchMode(int horizontalStreech, int verticalStretch) {
        ui.setStretchMode(horizontalStreech, verticalStretch);
    }
    public FrameLayout getUi() {
        return ui;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public void setEnabled(boolean enable) {
        // Disabling shows the overlay and blocks both clicks and the pressed-background effect.
        imgOver.setVisible(!enable);
        isClickable = enable;
    }

    @Override
    public boolean onTouchEvent(View view, TouchEvent event) {
        // While disabled, touches leave the background unchanged.
        if(isClickable) {
            if (event.isPressed()) {
                imageLayout.setBackgroundImage(BG_IMAGE_PRESSED);
            } else if (event.isCancelled() || event.isReleased()) {
                //desactive l'animation de fond au relachement du burron
                imageLayout.setBackgroundImage(BG_IMAGE);
            }
        }
        // Returns false in every case, whether or not the background changed.
        return false;
    }


}

/*
 * Builds a full-width picture card for a group of services: a rounded background image with a
 * tinted overlay above it. The overlay holds a pictogram, a two-line white title and a button at
 * the bottom. The margin chosen in the constructor only changes the outer top and bottom padding.
 * getUI creates the views and must run before updateUI, which fills them from a
 * ServiceCellsContent and sends button clicks to the ServiceCardItemListener with that model.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCardItemListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.ui.view.CROUSPictureCardButton;
import fr.raltafen.crousmobile.utils.ScreenUtils;

/**
 * Service picture card item
 */
public class ServicePictureCardItem extends Item {

    /**
     * Picks the outer vertical padding used by getUI: TOP puts 3.0 vertical units above the card,
     * while CENTERED splits the same total into 1.5 above and 1.5 below.
     */
    public enum ServiceCardItemMargin {
        TOP,
        CENTERED
    }

    private ImageLabel backgroundImageLabel;
    private ImageLabel iconImage;
    private TextLabel titleLabel;
    private CROUSPictureCardButton button;

    private final ServiceCardItemListener listener;

    /**
     * Stays TOP when the one-argument constructor is used.
     */
    private ServiceCardItemMargin margin = ServiceCardItemMargin.TOP;

    public ServicePictureCardItem(ServiceCardItemListener listener) {
        this.listener = listener;
    }

    public ServicePictureCardItem(ServiceCardItemListener listener, ServiceCardItemMargin margin) {
        this(listener);
        this.margin = margin;
    }

    @Override
    public View getUI() {
        FrameLayout rootLayout = new FrameLayout();
        rootLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        if (margin == ServiceCardItemMargin.TOP) {
            rootLayout.setPaddingTop(ScreenUtils.dpV(3.0));
        } else {
            rootLayout.setPaddingTop(ScreenUtils.dpV(1.5));
            rootLayout.setPaddingBottom(ScreenUtils.dpV(1.5));
        }
        rootLayout.setPaddingLeft(ScreenUtils.dpH(3));
        rootLayout.setPaddingRight(ScreenUtils.dpH(3));

        VerticalLayout imageLayout = new VerticalLayout();
        imageLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        // The image layer stops half a button height above the bottom, while the overlay's
        // bottom-aligned button reaches the bottom, so the button extends half its height below
        // the image's lower edge.
        imageLayout.setMarginBottom(CROUSPictureCardButton.BUTTON_HEIGHT / 2);

        backgroundImageLabel = new ImageLabel();
        backgroundImageLabel.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        backgroundImageLabel.setImageScaleType(2);
        backgroundImageLabel.setCornerRadius(8);

        imageLayout.addView(backgroundImageLabel);

        VerticalLayout overlayLayout = new VerticalLayout();
        overlayLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        overlayLayout.setContentAlignment(Alignment.CENTER_HORIZONTAL);
        overlayLayout.setPaddingLeft(ScreenUtils.dpH(6));
        overlayLayout.setPaddingRight(ScreenUtils.dpH(6));
        overlayLayout.setPaddingTop(ScreenUtils.dpV(2.5));
        overlayLayout.setBackgroundColor(Colors.TRANSPARENT_WHITE);

        iconImage = new ImageLabel();
        iconImage.setSize(ScreenUtils.dpV(8.0), ScreenUtils.dpV(8.0));

        overlayLayout.addView(iconImage);

        titleLabel = new TextLabel();
        titleLabel.setStretchHorizontalMode(StretchMode.WRAP);
        titleLabel.setMarginTop(ScreenUtils.dpV(1.5));
        titleLabel.setFont(Fonts.MONTSERRAT_ALTERNATE_SEMI_BOLD);
        titleLabel.setTextColor(Color.WHITE);
        titleLabel.setLines(2);
        titleLabel.setContentAlignment(Alignment.CENTER);
        titleLabel.setTextSize(14);

        overlayLayout.addView(titleLabel);

        // The separator takes the free height between the title and the button, which keeps the
        // button at the bottom of the overlay.
        overlayLayout.addView(getSeparator());

        button = new CROUSPictureCardButton();
        button.setLayoutAlignment(Alignment.BOTTOM);

        overlayLayout.addView(button);

        rootLayout.addView(imageLayout);
        // Added after the image layer, so the overlay with its TRANSPARENT_WHITE background is
        // stacked over the picture.
        rootLayout.addView(overlayLayout);

        return rootLayout;
    }

    /**
     * An empty FILL frame used only as flexible filler.
     */
    private View getSeparator() {
        FrameLayout separator = new FrameLayout();
        separator.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        return separator;
    }

    /**
     * Binds only data whose class is exactly ServiceCellsContent; anything else leaves the views
     * as they were.
     */
    @Override
    public void updateUI(Object data, int position, boolean is_selected) {
        if (data.getClass().equals(ServiceCellsContent.class)) {
            final ServiceCellsContent model = (ServiceCellsContent) data;

            iconImage.setImage(model.getPictoImage());
            backgroundImageLabel.setBackgroundImage(model.getBackgroundImage());
            titleLabel.setText(model.getTitle());
            button.setText(model.getButtonLabel());
            // Replaced on each bind, so the button reports the model from the current bind.
            button.setClickListener(new ClickListener() {
                @Override
                public void onClick(View source) {
                    listener.onButtonClicked(model);
                }
            });

        }
    }
}

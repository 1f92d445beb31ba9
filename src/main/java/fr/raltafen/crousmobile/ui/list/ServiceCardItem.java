/*
 * Builds a service card list item: a rounded card with an icon, a two-line title and a red button,
 * inside padding chosen by the ServiceCardItemMargin given at construction. getUI creates the
 * views, and updateUI fills them from a ServiceCellsContent model. It also wires the button to
 * report that model to the ServiceCardItemListener.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.ButtonUtils;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCardItemListener;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellsContent;
import fr.raltafen.crousmobile.ui.view.CROUSRedButton;
import fr.raltafen.crousmobile.ui.view.CardView;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class ServiceCardItem extends Item {

    private TextLabel titleLabel;
    private ImageLabel iconImage;
    private CROUSRedButton button;
    /**
     * Stays TOP when the one-argument constructor is used.
     */
    private ServiceCardItemMargin margin = ServiceCardItemMargin.TOP;

    private final ServiceCardItemListener listener;


    public ServiceCardItem(ServiceCardItemListener listener) {
        super();
        this.listener = listener;
    }

    public ServiceCardItem(ServiceCardItemListener listener, ServiceCardItemMargin margin) {
        this(listener);
        this.margin = margin;
    }

    @Override
    public View getUI() {
        FrameLayout container = new FrameLayout();
        container.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        // TOP gives only a larger top padding; CENTERED gives equal smaller padding above and
        // below.
        if (margin == ServiceCardItemMargin.TOP) {
            container.setPaddingTop(ScreenUtils.dpV(6));
        } else {
            container.setPaddingTop(ScreenUtils.dpV(2));
            container.setPaddingBottom(ScreenUtils.dpV(2));
        }
        container.setPaddingLeft(ScreenUtils.dpH(4));
        container.setPaddingRight(ScreenUtils.dpH(4));
        CardView card = new CardView(CardView.Radius.TEN);
        card.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        container.addView(card);
        VerticalLayout content = new VerticalLayout();
        content.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        content.setContentAlignment(Alignment.CENTER);
        content.setPaddingLeft(ScreenUtils.dpH(3));
        content.setPaddingRight(ScreenUtils.dpH(3));
        content.setPaddingTop(ScreenUtils.dpV(3));
        content.setPaddingBottom(ScreenUtils.dpV(3));

        iconImage = new ImageLabel();
        iconImage.setSize(48, 48);
        content.addView(iconImage);
        // Empty FILL frames placed between the icon, title and button share the card's free height
        // and space the three apart.
        content.addView(getSeparator());
        titleLabel = new TextLabel();
        titleLabel.setStretchHorizontalMode(StretchMode.WRAP);
        titleLabel.setMarginTop(10);
        titleLabel.setFont(Fonts.MONTSERRAT_ALTERNATE_SEMI_BOLD);
        titleLabel.setTextColor(Colors.TITLE_GREY);
        titleLabel.setLines(2);
        titleLabel.setContentAlignment(Alignment.CENTER_HORIZONTAL);
        titleLabel.setTextSize(15);
        content.addView(titleLabel);
        content.addView(getSeparator());
        button = new CROUSRedButton();
        button.setMarginTop(20);
        button.setFont(Fonts.MONTSERRAT_ALTERNATE_SEMI_BOLD);
        button.setTextSize(15);
        content.addView(button);
        card.addContent(content);
        return container;
    }

    private View getSeparator() {
        FrameLayout separator = new FrameLayout();
        separator.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        return separator;
    }


    @Override
    public void updateUI(Object model, int position, boolean isSelected) {
        // Only a model whose class is exactly ServiceCellsContent is bound; any other model, a
        // subclass included, leaves the views unchanged.
        if (model.getClass().equals(ServiceCellsContent.class)) {
            final ServiceCellsContent service = (ServiceCellsContent) model;
            iconImage.setImage(service.getPictoImage());
            titleLabel.setText(service.getTitle());
            // The label is put in sentence case, so "BOOK NOW" becomes "Book now"; it must have at
            // least one character, because substring(0, 1) throws on an empty string.
            button.setText(service.getButtonLabel().substring(0, 1).toUpperCase() + service.getButtonLabel().substring(1).toLowerCase());
            // All-caps display is turned off so the casing built above is kept.
            ButtonUtils.setButtonAllCaps(false, button);
            // A new listener is set on each bind so a recycled card reports the service it now
            // shows.
            button.setClickListener(new ClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onButtonClicked(service);
                }
            });
        }
    }

    /**
     * Chooses the container padding applied in getUI.
     */
    public enum ServiceCardItemMargin {
        TOP,
        CENTERED;
    }
}

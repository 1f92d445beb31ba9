/*
 * Builds a compact vertical service card and reshapes it for each service type when it is bound.
 * The card has a header with location and distance, a photo with a bookmark button, a title and an
 * opening-status line. updateUI branches on CROUSServiceType: restaurants, food trucks, news,
 * housing and a fallback each set the header's visibility and text, the title's line limits, and,
 * for news and housing, the card width. The screen passed in only decides whether food trucks and
 * housing show a fixed label, which they do on FavoriteScreen. getUI must run first, and clicks
 * reach the ServiceCellContentListener as favorite or item clicks carrying the bound model.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageButton;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContent;
import fr.raltafen.crousmobile.ui.list.cell.service.ServiceCellContentListener;
import fr.raltafen.crousmobile.ui.screen.favorites.FavoriteScreen;
import fr.raltafen.crousmobile.ui.screen.service.CROUSServiceType;
import fr.raltafen.crousmobile.ui.view.CardView;
import fr.raltafen.crousmobile.utils.ScreenUtils;

/**
 * Service short item
 */
public class ServiceShortItem extends Item {

    /**
     * Width of the first news card: 96 horizontal units, against the usual 47, so position 0 in a
     * news list is about twice as wide.
     */
    private static final int FIRST_NEWS_ITEM_WIDTH = ScreenUtils.dpH(96);

    /**
     * Fixed-width outer column; updateUI changes its width for news and housing, and it takes the
     * whole-card click listener.
     */
    private VerticalLayout root;
    /**
     * Inner padded column; news bindings switch its content alignment to centered.
     */
    private VerticalLayout rootCardView;

    /**
     * Kept as a field so news bindings can hide the whole header.
     */
    private HorizontalLayout header;

    private ImageUrlLabel iconImage;
    private ImageButton favoriteButton;
    private TextLabel localizationLabel;
    private TextLabel titleLabel;
    private TextLabel openStatusLabel;
    private TextLabel distanceLabel;
    /**
     * Kept as a field so news bindings can raise its height from 90 to 100.
     */
    private FrameLayout imageLayout;

    private final ServiceCellContentListener listener;
    /**
     * Used only in updateUI, in the instanceof FavoriteScreen tests.
     */
    private final Screen currentScreen;

    public ServiceShortItem(Screen currentScreen, ServiceCellContentListener listener) {
        this.listener = listener;
        this.currentScreen = currentScreen;
    }

    @Override
    public View getUI() {
        root = new VerticalLayout();
        root.setContentAlignment(Alignment.LEFT | Alignment.TOP);
        // Starting width of 47 units; news and housing bindings set the width again, and the other
        // types do not change it.
        root.setWidth(ScreenUtils.dpH(47));

        CardView cardView = new CardView(CardView.Radius.FIVE);
        cardView.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        rootCardView = new VerticalLayout();
        rootCardView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        rootCardView.setContentAlignment(Alignment.LEFT | Alignment.TOP);
        rootCardView.setPadding(7);

        header = new HorizontalLayout();
        header.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

        localizationLabel = new TextLabel();
        localizationLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        localizationLabel.setFont(Fonts.MONTSERRAT_REGULAR);
        localizationLabel.setTextSize(10);
        localizationLabel.setTextColor(Colors.TITLE_GREY);
        localizationLabel.setMaxLines(1);

        header.addView(localizationLabel);

        // The FILL spacer pushes distanceLabel to the right end of the header.
        FrameLayout headerSpacer = new FrameLayout();
        headerSpacer.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

        header.addView(headerSpacer);

        distanceLabel = new TextLabel();
        distanceLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        distanceLabel.setFont(Fonts.MONTSERRAT_REGULAR);
        distanceLabel.setTextColor(Colors.DISTANCE_GREY);
        distanceLabel.setTextSize(10);
        distanceLabel.setMaxLines(1);

        header.addView(distanceLabel);

        rootCardView.addView(header);

        imageLayout = new FrameLayout();
        imageLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        iconImage = new ImageUrlLabel();
        iconImage.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        iconImage.setImageScaleType(3);
        iconImage.setDefaultImage(R.drawable.imagemanquante);
        iconImage.setErrorImage(R.drawable.imagemanquante);

        imageLayout.addView(iconImage);
        // Starting photo height; news bindings set it to 100.
        imageLayout.setHeight(90);

        favoriteButton = new ImageButton();
        favoriteButton.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        favoriteButton.setLayoutAlignment(Alignment.RIGHT);
        favoriteButton.setImage(R.drawable.favorivide);
        favoriteButton.setSize(39, 39);
        favoriteButton.setPaddingBottom(10);
        favoriteButton.setPaddingLeft(10);
        favoriteButton.setPaddingRight(5);
        favoriteButton.setPaddingTop(5);

        imageLayout.addView(favoriteButton);

        rootCardView.addView(imageLayout);

        titleLabel = new TextLabel();
        titleLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        titleLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
        titleLabel.setTextColor(Colors.TITLE_GREY);
        titleLabel.setTextSize(14);
        titleLabel.setMarginTop(3);
        titleLabel.setMaxLines(1);

        rootCardView.addView(titleLabel);

        openStatusLabel = new TextLabel();
        openStatusLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        openStatusLabel.setFont(Fonts.MONTSERRAT_REGULAR);
        // Starts green; updateUI sets the colour again on every bind, based on the opening text.
        openStatusLabel.setTextColor(Colors.CROUS_GREEN_OPEN);
        openStatusLabel.setTextSize(10);
        openStatusLabel.setMarginTop(2);

        rootCardView.addView(openStatusLabel);

        cardView.addContent(rootCardView);

        root.addView(cardView);

        return root;
    }

    /**
     * Binds only when data's class is exactly ServiceCellContent; a null data throws from
     * getClass, and any other type leaves the card unchanged.
     */
    @Override
    public void updateUI(Object data, int position, boolean is_selected) {
        if (data.getClass().equals(ServiceCellContent.class)) {
            final ServiceCellContent model = (ServiceCellContent) data;

            iconImage.setImageUrl(model.getImageURL(), CrousMobile.getImageLoader());

            titleLabel.setText(model.getTitle());

            // Restaurants show the description in the header, a one-line title and a visible
            // opening status.
            if (model.getType() == CROUSServiceType.RESTO) {
                header.setVisible(true);
                header.setEnabled(true);

                openStatusLabel.setVisible(true);

                localizationLabel.setText(model.getDescription());
                titleLabel.setMaxLines(1);
            } else if (model.getType() == CROUSServiceType.FOOD_TRUCKS) {
                header.setVisible(true);
                header.setEnabled(true);

                openStatusLabel.setVisible(true);

                // On the favorites screen the header shows the fixed FOOD_TRUCK string instead of
                // the truck's category.
                if (currentScreen instanceof FavoriteScreen) {
                    localizationLabel.setText(R.string.FOOD_TRUCK);
                } else {
                    localizationLabel.setText(model.getCategory());
                }
                titleLabel.setMaxLines(1);
            } else if (model.getType() == CROUSServiceType.ACTU) {
                header.setVisible(false);
                openStatusLabel.setVisible(false);

                rootCardView.setContentAlignment(Alignment.CENTER_HORIZONTAL | Alignment.TOP);
                // Position 0 gets FIRST_NEWS_ITEM_WIDTH; every later position gets the standard 47
                // units.
                if (position == 0) {
                    root.setWidth(FIRST_NEWS_ITEM_WIDTH);
                } else {
                    root.setWidth(ScreenUtils.dpH(47));
                }

                imageLayout.setHeight(100);

                titleLabel.setMaxLines(2);
                titleLabel.setMarginBottom(5);
                titleLabel.setLines(2);
                // Only position 0 keeps the title unchanged; later positions get a trailing
                // newline, so "Menu" at position 3 becomes "Menu\n".
                titleLabel.setText(model.getTitle().concat((position == 0) ? "" : "\n"));
            } else if (model.getType() == CROUSServiceType.LOGEMENT) {
                header.setVisible(true);
                header.setEnabled(true);

                openStatusLabel.setVisible(false);

                // On the favorites screen the header shows the fixed HOUSE string instead of the
                // description.
                if (currentScreen instanceof FavoriteScreen) {
                    localizationLabel.setText(R.string.HOUSE);
                } else {
                    localizationLabel.setText(model.getDescription());
                }
                titleLabel.setLines(2);
                titleLabel.setMaxLines(2);

                root.setWidth(ScreenUtils.dpH(47));
            } else {
                header.setVisible(true);
                header.setEnabled(true);

                openStatusLabel.setVisible(true);

                // The fallback label is the type's toString() in lower case with the first letter
                // made upper case; a value printing as ABC_DEF would read "Abc_def".
                String type = model.getType().toString().toLowerCase();
                localizationLabel.setText(type.substring(0, 1).toUpperCase() + type.substring(1));
                titleLabel.setMaxLines(1);
            }

            // A distance of -1 means no distance and clears the label; otherwise, for example, 0.8
            // becomes "0.8 km".
            if (model.getDistance() != -1) {
                distanceLabel.setText(model.getDistance() + " km");
            } else {
                distanceLabel.setText(null);
            }

            // The text turns red only when the opening text equals the localized CLOSED string;
            // any other text, and null, stays green.
            if (model.getOpening() != null && model.getOpening().equals(ResManager.getString(R.string.CLOSED))) {
                openStatusLabel.setTextColor(Colors.CROUS_RED);
            } else {
                openStatusLabel.setTextColor(Colors.CROUS_GREEN_OPEN);
            }
            // Set on every bind, including null, so the label always carries this bind's value.
            openStatusLabel.setText(model.getOpening());

            // Favorite Management
            favoriteButton.setVisible(model.isBookmarkEnabled());
            // Visibility and enablement both follow isBookmarkEnabled.
            favoriteButton.setEnabled(model.isBookmarkEnabled());
            favoriteButton.setImage(model.isBookmarked() ? R.drawable.favori : R.drawable.favorivide);
            // Both listeners are replaced on each bind, so clicks carry this bind's model.
            favoriteButton.setClickListener(new ClickListener() {
                @Override
                public void onClick(View source) {
                    listener.onFavoriteClicked(model);
                }
            });

            // Click Management
            root.setClickListener(new ClickListener() {
                @Override
                public void onClick(View source) {
                    listener.onItemClicked(model);
                }
            });
        }
    }
}

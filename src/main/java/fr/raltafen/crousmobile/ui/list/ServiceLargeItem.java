/*
 * Builds one cell of a horizontal strip for a single service. The cell is a rounded card with a
 * header row (location text on the left, distance on the right), a photo loaded from a URL with a
 * bookmark button over it, and a one-line title, followed by a narrow gap. getUI must run before
 * updateUI, because the labels, image, button and root are created there and only filled in by
 * updateUI. Clicks go to the ServiceCellContentListener: the bookmark button reports a favorite
 * click and the whole cell reports an item click, both carrying the model from the last bind.
 * ServiceTypeItem's adapter creates these cells for its horizontal list.
 */
package fr.raltafen.crousmobile.ui.list;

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
import fr.raltafen.crousmobile.ui.screen.service.CROUSServiceType;
import fr.raltafen.crousmobile.ui.view.CardView;
import fr.raltafen.crousmobile.utils.ScreenUtils;

/**
 * Service large item
 */
public class ServiceLargeItem extends Item {

    /**
     * Outer row returned by getUI; updateUI also attaches the whole-cell click listener to it.
     */
    private HorizontalLayout root;

    private ImageUrlLabel iconImage;
    private ImageButton favoriteButton;
    private TextLabel localizationLabel;
    private TextLabel titleLabel;
    private TextLabel distanceLabel;

    /**
     * Receives favorite and item clicks; it is final, so every rebind reports to the same
     * listener.
     */
    private final ServiceCellContentListener listener;

    public ServiceLargeItem(ServiceCellContentListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the view tree and keeps references to the parts that updateUI fills in; calling it
     * again points those fields at a fresh tree.
     */
    @Override
    public View getUI() {
        root = new HorizontalLayout();
        root.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        root.setContentAlignment(Alignment.LEFT | Alignment.TOP);

        CardView cardView = new CardView(CardView.Radius.FIVE);
        cardView.setStretchVerticalMode(StretchMode.FILL);
        // Fixed width of 75 horizontal units through ScreenUtils.dpH, while the card fills the
        // cell's height.
        cardView.setWidth(ScreenUtils.dpH(75));

        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        contentLayout.setContentAlignment(Alignment.LEFT | Alignment.CENTER_VERTICAL);
        contentLayout.setPadding(7);

        HorizontalLayout headerLayout = new HorizontalLayout();
        headerLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

        localizationLabel = new TextLabel();
        localizationLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        localizationLabel.setFont(Fonts.MONTSERRAT_REGULAR);
        localizationLabel.setTextSize(10);
        localizationLabel.setTextColor(Colors.TITLE_GREY);
        localizationLabel.setMaxLines(1);

        headerLayout.addView(localizationLabel);

        // The FILL spacer takes the free width between the two labels, which pushes distanceLabel
        // to the right end of the header.
        FrameLayout headerSpacer = new FrameLayout();
        headerSpacer.setStretchMode(StretchMode.FILL, StretchMode.WRAP);

        headerLayout.addView(headerSpacer);

        distanceLabel = new TextLabel();
        distanceLabel.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        distanceLabel.setFont(Fonts.MONTSERRAT_REGULAR);
        distanceLabel.setTextColor(Colors.DISTANCE_GREY);
        distanceLabel.setTextSize(10);
        distanceLabel.setMaxLines(1);

        headerLayout.addView(distanceLabel);

        contentLayout.addView(headerLayout);

        FrameLayout imageLayout = new FrameLayout();
        imageLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        iconImage = new ImageUrlLabel();
        iconImage.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        iconImage.setImageScaleType(3);
        iconImage.setMarginTop(3);
        // The same drawable is set as both the default image and the error image.
        iconImage.setDefaultImage(R.drawable.imagemanquante);
        iconImage.setErrorImage(R.drawable.imagemanquante);

        imageLayout.addView(iconImage);

        // Placed in the same FrameLayout as the photo and right-aligned, so it sits over the
        // photo's right side.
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

        contentLayout.addView(imageLayout);

        titleLabel = new TextLabel();
        titleLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        titleLabel.setFont(Fonts.MONTSERRAT_SEMI_BOLD);
        titleLabel.setTextColor(Colors.TITLE_GREY);
        titleLabel.setTextSize(14);
        titleLabel.setMarginTop(3);
        titleLabel.setMaxLines(1);

        contentLayout.addView(titleLabel);

        cardView.addContent(contentLayout);

        root.addView(cardView);

        // A fixed 3-unit gap after the card, inside the returned row, so neighbouring cells in the
        // strip do not touch.
        FrameLayout rightSpacer = new FrameLayout();
        rightSpacer.setWidth(ScreenUtils.dpH(3));

        root.addView(rightSpacer);

        return root;
    }

    /**
     * Binds only when the runtime class of data is exactly ServiceCellContent; subclasses and
     * other types leave the views unchanged, and a null data throws from getClass.
     */
    @Override
    public void updateUI(Object data, int position, boolean is_selected) {
        if (data.getClass().equals(ServiceCellContent.class)) {
            final ServiceCellContent model = (ServiceCellContent) data;

            iconImage.setImageUrl(model.getImageURL(), CrousMobile.getImageLoader());
            // Food trucks show their category in the header; every other service type shows its
            // description.
            if (model.getType() == CROUSServiceType.FOOD_TRUCKS) {
                localizationLabel.setText(model.getCategory());
            } else {
                localizationLabel.setText(model.getDescription());
            }
            // A distance of -1 means no distance and clears the label; otherwise the value gets a
            // " km" suffix, e.g. 1.5 becomes "1.5 km".
            if (model.getDistance() != -1) {
                distanceLabel.setText(model.getDistance() + " km");
            } else {
                distanceLabel.setText(null);
            }
            titleLabel.setText(model.getTitle());

            // Favorite Management
            favoriteButton.setVisible(model.isBookmarkEnabled());
            // Visibility and enablement both follow isBookmarkEnabled, so a hidden button is also
            // disabled.
            favoriteButton.setEnabled(model.isBookmarkEnabled());
            // Shows favori when the service is bookmarked, favorivide otherwise.
            favoriteButton.setImage(model.isBookmarked() ? R.drawable.favori : R.drawable.favorivide);
            // A new listener is attached on every bind, so a click reports the model from this
            // bind rather than one bound earlier to the same view.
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

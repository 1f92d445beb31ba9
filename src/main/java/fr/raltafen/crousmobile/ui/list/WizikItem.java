/*
 * Builds a list row from an XML layout that shows a thumbnail, title, distance and zone for a
 * Wizik, styling each child once in getUI. getUI stores the inflated root in ui, and updateUI
 * later finds the children by id under it, so getUI must run first. The row registers itself
 * through ViewPressedUtils, and presses reported as inside the view are forwarded to the inherited
 * click handling.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Wizik;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class WizikItem extends Item implements ViewPressedListener {

    /**
     * Root of the inflated layout; every lookup in updateUI starts from here.
     */
    private View ui;

    @Override
    public View getUI() {
        View view = View.inflateXML(R.layout.wizikitem);

        view.setStretchVerticalMode(StretchMode.WRAP);
        view.setStretchHorizontalMode(StretchMode.FILL);
        view.setBackgroundColor(Color.WHITE);

        ImageUrlLabel image = (ImageUrlLabel) view.findView(R.id.image);
        initThumb(image);

        TextLabel title = (TextLabel) view.findView(R.id.title);
        initTitle(title);

        TextLabel date = (TextLabel) view.findView(R.id.date);
        initInfo(date);

        TextLabel zone = (TextLabel) view.findView(R.id.zone);
        initInfo(zone);

        view.findView(R.id.separator).setBackgroundColor(Colors.SILVER);

        // The item itself is registered as the press listener, which is how onViewPressed gets
        // called.
        ViewPressedUtils.attachToViewClickListener(view, this);

        this.ui = view;
        return ui;
    }

    private void initInfo(final TextLabel label) {
        label.setTextColor(Colors.CROUS_TITLE_BLACK);
        label.setFont(Fonts.FONT_SIZE_MEDIUM);
        label.setTextSize(10);
    }

    private void initTitle(final TextLabel label) {
        label.setTextColor(Colors.CROUS_TITLE_BLACK);
        label.setFont(Fonts.FONT_BOLD_SIZE_MEDIUM);
        label.setTextSize(15);
    }

    private void initThumb(final ImageUrlLabel image) {
        // Width and height both use the vertical dp value, so the thumbnail is square.
        int imageSize = ScreenUtils.dpV(8.0);
        image.setSize(imageSize, imageSize);
        image.setImageScaleType(3);
        image.setBackgroundColor(Colors.DARK_GREY);
        image.setBorderColor(Color.WHITE);
        image.setDefaultImage(R.drawable.imagemanquante);
        image.setErrorImage(R.drawable.imagemanquante);
    }

    @Override
    public void updateUI(Object data, int position, boolean selected) {
        // Unchecked cast: data that is not a Wizik throws ClassCastException, and null fails at
        // getTitle.
        Wizik wizik = (Wizik) data;

        TextLabel title = (TextLabel) this.ui.findView(R.id.title);
        title.setText(wizik.getTitle());

        TextLabel zone = (TextLabel) this.ui.findView(R.id.zone);
        // The zone is shown in lower case.
        zone.setText(wizik.getZone().toLowerCase());

        TextLabel distanceLabel = (TextLabel) this.ui.findView(R.id.date);
        // The view with id date shows the distance value followed by " Km".
        distanceLabel.setText(wizik.getDistanceTo() + " Km");

        ImageUrlLabel thumbnail = (ImageUrlLabel) this.ui.findView(R.id.image);
        // The thumbnail loads through the shared image loader, and the placeholder and error
        // images from initThumb apply.
        thumbnail.setImageUrl(wizik.getImageUrl(), CrousMobile.getImageLoader());

    }

    @Override
    public void onViewPressed(final View view, final boolean isPressed, final boolean isInside) {
        // The click is forwarded only when isInside is true, whatever the pressed flag is.
        if (isInside) {
            onClickListenerLoaded(view);
        }
    }

    /**
     * Looks up the children under the layout that is passed in rather than under the stored ui, so
     * it can colour any view built from the same layout.
     */
    private void setTextsColor(final View layout, final Color color) {
        TextLabel title = (TextLabel) layout.findView(R.id.title);
        title.setTextColor(color);
        TextLabel zone = (TextLabel) layout.findView(R.id.zone);
        zone.setTextColor(color);
        TextLabel date = (TextLabel) layout.findView(R.id.date);
        date.setTextColor(color);
    }

}

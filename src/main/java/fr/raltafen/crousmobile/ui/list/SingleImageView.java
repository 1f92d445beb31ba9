/*
 * Builds a standalone view that shows one remote image, loaded from the URL given at construction,
 * centred in a layout that fills its parent. Each getUI call creates a fresh layout and label and
 * overwrites the stored image field, so the field always refers to the label built most recently.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.content.image.ImageUrlLabel;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class SingleImageView {

    private ImageUrlLabel image;
    private final String imageUrl;

    public SingleImageView(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public View getUI() {
        VerticalLayout contentLayout = new VerticalLayout();
        contentLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        contentLayout.setContentAlignment(Alignment.CENTER);

        image = new ImageUrlLabel();
        image.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        image.setImageScaleType(3);
        image.setDefaultImage(R.drawable.imagemanquante);
        image.setErrorImage(R.drawable.imagemanquante);
        image.setHeight(ScreenUtils.dpV(35.0));
        // The request goes through the application's shared image loader; the placeholder and
        // error images are switched from imagemanquante to ico_empty only after this call.
        image.setImageUrl(imageUrl, CrousMobile.getImageLoader());

        image.setDefaultImage(R.drawable.ico_empty);
        image.setErrorImage(R.drawable.ico_empty);
        contentLayout.addView(image);

        return contentLayout;

    }
}

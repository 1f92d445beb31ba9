/*
 * Renders a list of DetailComponent items as vertical rows, each with a thumbnail, a title and a
 * right arrow on white, separated by 1-high silver lines. updateUI rebuilds the whole list on
 * every call. A click on a row reports the row's index and view to the ItemClickedListener given
 * at construction.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.ResManager;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.DetailComponent;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;

import java.util.Vector;

public class DetailComponentView extends VerticalLayout implements StretchMode {

    private ItemClickedListener listener;

    public DetailComponentView(ItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Every element must be a DetailComponent, or the cast throws ClassCastException. Clearing
     * first makes repeated calls replace the rows rather than append them, and an empty vector
     * leaves the view empty. Each row is followed by a separator, the last included, so n items
     * add 2n children.
     */
    public void updateUI(Vector components) {
        this.removeAllViews();
        for (int index = 0; index < components.size(); ++index) {
            // position is the index in components, not in this layout's children, which also hold
            // separators.
            final int position = index;
            DetailComponent item = (DetailComponent) components.elementAt(index);
            View view = componentView(item);
            // The item is kept as the row's tag, so the view passed to the listener leads back to
            // its item.
            view.setTag(item);

            final View layout = view;
            view.setClickListener(new ClickListener() {
                @Override
                public void onClick(View emitter) {
                    listener.onItemClicked(position, layout);

                }
            });
            addView(view);
            FrameLayout line = new FrameLayout();
            line.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
            line.setHeight(1);
            line.setBackgroundColor(Colors.SILVER);
            addView(line);
        }
    }

    private View componentView(DetailComponent item) {

        int height = Dim.ItemWithImage.ROW_HEIGHT;

        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        horizontalLayout.setContentAlignment(Alignment.CENTER_VERTICAL);
        horizontalLayout.setBackgroundColor(Color.WHITE);
        horizontalLayout.setPaddingLeft(8);
        horizontalLayout.setPaddingRight(8);
        horizontalLayout.setPaddingBottom(8);

        ImageUrlLabel imageUrlLabel = new ImageUrlLabel();
        // The thumbnail is 16 smaller than the row height in each direction, matching its top and
        // bottom margins of 8. For example, a row height of 72 gives a 56 by 56 image.
        imageUrlLabel.setSize(height - 16, height - 16);
        imageUrlLabel.setMarginLeft(8);
        imageUrlLabel.setMarginTop(8);
        imageUrlLabel.setMarginBottom(8);
        imageUrlLabel.setImageScaleType(3);
        imageUrlLabel.setBackgroundColor(Colors.DARK_GREY);
        imageUrlLabel.setBorderColor(Color.WHITE);
        imageUrlLabel.setBorderWidth(1);
        imageUrlLabel.setDefaultImage(R.drawable.ico_empty);
        imageUrlLabel.setErrorImage(R.drawable.ico_empty);

        // An empty URL is turned into null, so only null or a non-empty URL ever reaches the image
        // loader.
        if (!StringUtils.isNullOrEmpty(item.getThumbnailUrl()))
            imageUrlLabel.setImageUrl(item.getThumbnailUrl(), CrousMobile.getImageLoader());
        else
            imageUrlLabel.setImageUrl(null, CrousMobile.getImageLoader());

        horizontalLayout.addView(imageUrlLabel);

        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        verticalLayout.setContentAlignment(Alignment.LEFT | Alignment.TOP);
        verticalLayout.setPadding(8);

        TextLabel titleLabel = new TextLabel();
        titleLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        titleLabel.setFont(ResManager.getFont(Res.font.montserrat_regular, 15));
        titleLabel.setTextColor(Colors.CROUS_TITLE_BLACK);
        titleLabel.setText(item.getTitle());
        verticalLayout.addView(titleLabel);


        horizontalLayout.addView(verticalLayout);

        ImageLabel imgArrow = new ImageLabel();
        imgArrow.setSize(24, 24);
        imgArrow.setImage(R.drawable.ic_right);
        horizontalLayout.addView(imgArrow);

        return horizontalLayout;
    }
}

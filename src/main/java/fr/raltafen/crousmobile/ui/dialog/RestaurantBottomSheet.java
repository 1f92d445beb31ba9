/*
 * Shows one restaurant's details in a modal bottom sheet. showModal builds a vertical container
 * with a handle image and a title row holding the restaurant name and a close icon. It then adds a
 * restaurant details item created for the region and the listener, registers it and fills it with
 * the restaurant. Only after that is the sheet sized and handed to the controller. The close icon
 * closes the same sheet it captured.
 */
package fr.raltafen.crousmobile.ui.dialog;

import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.sheet.ModalBottomSheet;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.RestaurantDetailsItem;
import fr.raltafen.crousmobile.ui.view.RestoRequestListener;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class RestaurantBottomSheet {

    public static void showModal(Controller controller, Region region, Restaurant restaurant, final RestoRequestListener listener) {
        // The sheet is declared final so that the close icon's listener can close this same
        // instance.
        final ModalBottomSheet modalBottomSheet = new ModalBottomSheet();

        final VerticalLayout globalContainer = new VerticalLayout();
        globalContainer.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        // Top section holding the 40 by 4 handle image. The title row is later added below the
        // image in this same vertical layout.
        final VerticalLayout poigne = new VerticalLayout();
        poigne.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        poigne.setContentAlignment(Alignment.CENTER_HORIZONTAL);
        poigne.setPaddingTop(7);
        final ImageLabel poigneImage = new ImageLabel();
        poigneImage.setImage(ResManager.getImage(R.drawable.poigne_modal));
        poigneImage.setSize(40, 4);
        poigne.addView(poigneImage);

        final HorizontalLayout titleContainer = new HorizontalLayout();
        titleContainer.setPaddingTop(20);
        titleContainer.setPaddingBottom(10);
        // The left padding of 44 equals the right padding of 20 plus the 24-wide close icon, which
        // keeps the centred title in the middle of the row.
        titleContainer.setPaddingLeft(44);
        titleContainer.setPaddingRight(20);
        titleContainer.setStretchMode(StretchMode.FILL, StretchMode.WRAP);


        final TextLabel modalTitle = new TextLabel();
        modalTitle.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        modalTitle.setContentAlignment(Alignment.CENTER);
        modalTitle.setText(restaurant.getTitle());
        modalTitle.setFont(Fonts.MONTSERRAT_ALTERNATE_SEMI_BOLD);
        modalTitle.setTextSize(16);
        modalTitle.setTextColor(Colors.CROUS_RED);

        final ImageLabel btnClose = new ImageLabel();
        // The close icon is aligned right and centred vertically, so it sits at the end of the row
        // next to the title that fills the remaining width.
        btnClose.setLayoutAlignment(Alignment.RIGHT | Alignment.CENTER_VERTICAL);
        btnClose.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        btnClose.setImage(ResManager.getImage(R.drawable.ic_close_red));
        btnClose.setSize(24, 24);
        btnClose.setClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                modalBottomSheet.close();
            }
        });

        titleContainer.addView(modalTitle);
        titleContainer.addView(btnClose);
        poigne.addView(titleContainer);
        globalContainer.addView(poigne);


        // The item is bound to the region id and the caller's listener. register() runs before its
        // UI is added and filled.
        RestaurantDetailsItem restaurantDetailsItem = new RestaurantDetailsItem(region.getId(), listener);
        restaurantDetailsItem.register();

        globalContainer.addView(restaurantDetailsItem.getUI());
        // The restaurant's content is written into the item after its view is already in the
        // container.
        restaurantDetailsItem.updateUI(restaurant, 0, false);

        modalBottomSheet.setContent(globalContainer);
        // The height comes from ScreenUtils.dpV(100.0). The sheet is shown only after its content
        // and height are set.
        modalBottomSheet.setHeight(ScreenUtils.dpV(100.0));
        controller.showBottomSheet(modalBottomSheet);
    }

}

/*
 * Shows a logo, a prompt and a list of regions fetched with a GetRegionsWithZones query, and on a
 * tap pushes ChangeZoneScreen with the chosen region. onResume posts the query under a wait dialog
 * while no regions are held. The final response stores the list and installs an adapter whose
 * items call back with their index into regions. A network error dialog appears only while the
 * query has no final answer.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.WaitDialog;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetRegionsWithZones;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.list.RegionItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

public class ChangeRegionScreen extends Screen {
    private static final String LOGO = "logo_raltafen.png";
    private static final String HOUSE_LOGO = "Crous_logement.png";
    private static final String RESTO_LOGO = "Crous_resto.png";
    private List<Region> regions;

    private ListView listView;

    @Override
    protected void onCreate() {
        setTitleBarVisible(false);
        setContent(initUI());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The response type is registered on every resume, before any query is posted, and onPause
        // removes it again.
        registerEvent("GetRegionsWithZonesResponse");
        // The query runs only while regions is null or empty; once filled, returning to this
        // screen reuses the loaded list.
        if (regions == null || regions.size() == 0) {
            controller.showDialog(new WaitDialog());

            final GetRegionsWithZones regionsQuery
                = new GetRegionsWithZones();
            regionsQuery.setPriority(3);
            postQuery(regionsQuery);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        unregisterEvents();
    }

    /**
     * The list is created here without an adapter, so it shows no rows until the final response
     * installs one.
     */
    private View initUI() {
        final VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        mainLayout.setBackgroundColor(Colors.TRANSPARENT_WHITE);

        final VerticalLayout headerLayout = new VerticalLayout();
        headerLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        headerLayout.setContentAlignment(Alignment.CENTER);

        // The logo is read from a bundled resource each time the UI is built, and it is shown at a
        // fixed 220 by 120 size.
        final InputStream imageStream = ResManager.getResourceAsStream(LOGO);
        ImageLabel logo = new ImageLabel(Image.createImage(imageStream));
        logo.setSize(220,120);
        logo.setImageScaleType(2);
        logo.setMarginTop(30);
        logo.setMarginBottom(30);
        headerLayout.addView(logo);

        TextLabel chooseCrousLabel = new TextLabel(
                ResManager.getString(R.string.choose_your_region).toUpperCase());
        chooseCrousLabel.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        chooseCrousLabel.setMarginBottom(30);
        chooseCrousLabel.setFont(Fonts.FONT_SIZE_MEDIUM);
        chooseCrousLabel.setTextColor(Colors.CROUS_RED);
        chooseCrousLabel.setTextSize(15);
        chooseCrousLabel.setContentAlignment(Alignment.CENTER);
        headerLayout.addView(chooseCrousLabel);

        listView = new ListView();
        listView.setTag(ListView.class.toString());
        listView.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        listView.setBackgroundColor(Color.WHITE);
        listView.setListIndicatorVisible(false);
        listView.setSeparatorVisible(false);

        mainLayout.addView(headerLayout);
        mainLayout.addView(listView);
        return mainLayout;
    }

    private ItemBuilder getItemBuilder() {
        return new ItemBuilder() {

                @Override
                public Item buildItem() {
                // Each RegionItem reports the row index it was clicked at, and that index looks up
                // regions, so the adapter and regions must keep the same order.
                return new RegionItem(new RegionItem.RegionItemListener() {

                    @Override
                    public void onItemClicked(int itemIndex) {
                        onRegionSelected(regions.get(itemIndex));
                    }
                });
                }
        };
    }

    private void onRegionSelected(Region region) {
        final AppParam appParam = new AppParam();
        appParam.setRegion(region);
        // The zone screen is pushed rather than replacing this one, so going back returns here;
        // only the region is passed on.
        controller.getRootController().pushScreen(ChangeZoneScreen.class,
                appParam.getScreenParams());
    }

    @Override
    protected void onContentResponse(final ContentResponse response) {
        super.onContentResponse(response);
        final AbstractQuery requestQuery =
                (AbstractQuery) response.getSource();
        // Only the final answer marks the query as having data, so an error after a cached
        // (intermediate) answer still shows the network dialog.
        if (response.hasType("GetRegionsWithZonesResponse")
              && !response.isIntermediate()) {

              requestQuery.setHasData(true);
              controller.hideDialog();
              // The value is kept as a List but cast to Vector for the adapter, so this relies on
              // the response value being a Vector.
              regions = (List<Region>)response.getValue();
              listView.setListAdapter(new SimpleTypeAdapter(getItemBuilder(),
                      (Vector<Region>) regions));
      }
    }

    @Override
    protected void onContentError(final ContentError error) {
      super.onContentError(error);
      if (error.getType().equals(ContentError.TYPE)) {
        final AbstractQuery query =
          (AbstractQuery) error.getSource();

        // There is no data yet so warn the user.
        if (!query.isHasData()) {
            controller.showDialog(new NetworkErrorDialog(
              controller,
              query,
              CrousMobile.getManager()));
        }
      }
    }
}

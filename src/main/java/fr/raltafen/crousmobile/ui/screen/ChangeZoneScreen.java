/*
 * Shows the zones of the region passed in the screen parameters as a list. When one is tapped, it
 * stores that zone as the selected zone and restarts navigation on a home screen. onCreate reads
 * the region, keeps its zone list in a field and builds the UI. Each list item gets a listener
 * that maps its clicked position back into that same list, so the order of the list and of the
 * zones must stay identical. A selection saves the zone, increments the launch count and replaces
 * the whole screen stack.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.graphics.Color;
import com.evradex.ui.Alignment;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.ZoneItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.util.List;
import java.util.Vector;

public class ChangeZoneScreen extends Screen {

    /**
     * List of the zones registered in the model
     */
    private List<Zone> zones;

    @Override
    protected void onCreate() {
        // The region must be present in the screen parameters. The title is the localized region
        // label, followed by " : " and the region name.
        Region currentRegion = new AppParam(getScreenParams()).getRegion();
        // zones must be assigned before initUI, because the adapter and every item listener read
        // this field.
        zones = currentRegion.getZones();
        setTitle(ResManager.getString(R.string.REGION) + " : " + currentRegion.getName());
        setContent(initUI());
    }

    /**
     * Init the UI
     *
     * @return view used to display the screen content
     */
    private View initUI() {

        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        mainLayout.setBackgroundColor(Colors.TRANSPARENT_WHITE);

        VerticalLayout labelLayout = new VerticalLayout();
        labelLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        labelLayout.setContentAlignment(Alignment.CENTER);

        TextLabel label = new TextLabel(ResManager.getString(R.string.choose_your_zone).toUpperCase());
        label.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        label.setMarginTop(30);
        label.setMarginBottom(30);
        label.setFont(Fonts.FONT_SIZE_MEDIUM);
        label.setTextColor(Colors.CROUS_RED);
        label.setTextSize(15);
        label.setContentAlignment(Alignment.CENTER);
        labelLayout.addView(label);

        ListView list = new ListView();
        list.setTag(ListView.class.toString());
        list.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        list.setBackgroundColor(Color.WHITE);
        list.setListIndicatorVisible(false);
        list.setSeparatorVisible(false);
        // The cast only succeeds if getZones returns a Vector at runtime; otherwise a
        // ClassCastException is thrown here. The adapter builds one ZoneItem per entry through
        // getItemBuilder.
        list.setListAdapter(new SimpleTypeAdapter(getItemBuilder(), (Vector<?>) zones));

        mainLayout.addView(labelLayout);
        mainLayout.addView(list);

        return mainLayout;
    }

    /**
     * @return The ItemBulider associated to the zones list's items
     */
    private ItemBuilder getItemBuilder() {
        // Each built item gets its own listener, but every listener resolves the clicked position
        // against the shared zones field, so position 2 selects the third zone.
        return new ItemBuilder() {
            @Override
            public Item buildItem() {
                return new ZoneItem(new ZoneItem.ZoneItemListener() {
                    @Override
                    public void onItemClicked(int position) {
                        onZoneSelected(zones.get(position));
                    }
                });
            }
        };
    }

    /**
     * Start a new AppParam for given zone and reset the screen stack
     *
     * @param zone The selected zone fired when a zone's item is clicked
     */
    private void onZoneSelected(Zone zone) {
        // Both preference writes run on every selection, including a tap on the zone that is
        // already selected, so the launch count grows by one per tap.
        CROUSPreferences.getPreferences().setSelectedZone(zone);
        CROUSPreferences.getPreferences().incrementLaunchCount();

        // Start new App Param and reset the screen stack
        AppParam param = new AppParam();
        param.setZone(zone);
        param.setScreenType(ScreenType.STANDALONE_HOME);
        // True only with two or more zones: a region with three zones gives true, and a
        // single-zone region gives false.
        param.setMultipleZonesAvailable(zones.size() > 1);
        // The stack is reset rather than pushed onto, so the screens below are discarded.
        // Navigation restarts on the screen class returned by ScreenUtils, with the new
        // parameters.
        controller.getRootController().resetScreenStack(ScreenUtils.getAbstractScreenClass(), param.getScreenParams());
    }
}

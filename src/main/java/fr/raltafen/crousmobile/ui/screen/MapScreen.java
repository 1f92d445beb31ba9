/*
 * Shows one Localizable from the screen parameters as a marker on a map, or a centred text label
 * when Google Play Services is unavailable. createContent reads the Localizable, sets the title
 * and registers the screen as map listener. onMapLoaded then enables the my-location layer and
 * calls loadMarker, which clears the map, adds the marker and animates the camera to it.
 * getScreenTitle reads the same Localizable, so it relies on createContent having run first.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.graphics.Color;
import com.evradex.location.Location;
import com.evradex.maps.MapView;
import com.evradex.maps.camera.MapCameraUpdate;
import com.evradex.maps.listener.MapListener;
import com.evradex.maps.overlay.Marker;
import com.evradex.maps.overlay.MarkerIconFactory;
import com.evradex.platform.GooglePlayServicesUtils;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;

public class MapScreen extends AbstractScreen implements MapListener
{

    /**
     * Zoom level the camera animates to around the marker.
     */
    private static final float DEFAULT_ZOOM = 12F;

    private static final int CAMERA_ANIM_DURATION = 50;

    private MapView mapView;
   
    private Localizable localizable;



    @Override
    protected View createContent()
    {
        this.localizable = new AppParam(getScreenParams()).getLocalizable();

        this.setScreenTitle(localizable.getTitle());


        final VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);

        // The map, and with it the listener and marker, exist only in this branch; without Play
        // Services mapView stays null.
        if (GooglePlayServicesUtils.isAvailable())
        {

            mapView = new MapView();
            mapView.setStretchMode(StretchMode.FILL, StretchMode.FILL);
            mapView.setBackgroundColor(Color.WHITE);



            mapView.getMap().setMapListener(this);

            mainLayout.addView(mapView);

        }
        else
        {
            final TextLabel label = new TextLabel();
            label.setText(R.string.MAP_NOT_AVAILABLE);
            label.setStretchMode(StretchMode.FILL, StretchMode.FILL);
            label.setContentAlignment(Alignment.CENTER);
            mainLayout.addView(label);
        }


        return mainLayout;
    }


    @Override
    protected String getScreenTitle()
    {
        return localizable.getTitle();
    }

    @Override
    protected void loadData()
    {
        onDataLoaded();
    }

    @Override
    public void onMapLoaded()
    {
        // Works as a run-once guard: the first call enables my-location and loads the marker, and
        // later calls find it enabled and do nothing.
        if (!mapView.getMap().getMapSettings().isMyLocationEnabled())
        {

            mapView.getMap().getMapSettings().setMyLocationEnabled(true);

            loadMarker();
        }
    }

    private void loadMarker()
    {
        if (mapView != null && mapView.getMap() != null)
        {
            // Clearing first means repeated calls leave a single marker on the map.
            mapView.getMap().clear();

            mapView.getMap().getMapSettings().setMyLocationEnabled(true);

            final Location location = new Location(localizable.getLatitude(), localizable.getLongitude());

            final Marker marker = new Marker(location);
            marker.setTitle(localizable.getTitle());
            marker.setIcon(MarkerIconFactory.fromImage(localizable.getIcon()));
            mapView.getMap().add(marker);

            // Built from the current camera, the update targets the marker location at
            // DEFAULT_ZOOM and is animated over CAMERA_ANIM_DURATION.
            final MapCameraUpdate update = MapCameraUpdate.newLocationZoom(mapView.getMap().getCamera(), location, DEFAULT_ZOOM);
            mapView.getMap().getCamera().animate(update, CAMERA_ANIM_DURATION);


        }
    }

    /**
     * 
     * All gesture listener 
     * 
     */
    @Override
    protected void doRegisterEvents() {
    }
}

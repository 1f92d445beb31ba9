/*
 * Startup screen that shows the logo, loads the zone list and, when a previously chosen zone
 * exists, that zone's advertising splash, then decides which screen comes next. Responses and
 * errors only update fields; the decision is made in checkData. CrousTimerTask triggers checkData
 * through execute, which posts it to the UI thread. Navigation goes through showNextScreen, which
 * acts once, cancels the timer and replaces this screen only after a location update. The previous
 * zone is the received zone whose id matches the selected zone id stored in preferences.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.app.ScreenParams;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.listeners.DialogClickListener;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.model.Splash;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.navigation.LocationUpdateListener;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.query.GetZones;
import fr.raltafen.crousmobile.service.query.HouseAndRestoGetSplash;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;

import java.util.List;

public class HouseAndRestoSplashScreen extends Screen implements TimerTaskExecution {

    private static final String LOGO = "Crous_logement.png";

    private static final String HOUSE_LOGO = "Crous_logement.png";
    private static final String RESTO_LOGO = "Crous_resto.png";

    private Splash splash;
    /**
     * Stays null until GetZonesResponse arrives; checkData treats null as having no zones and
     * sends the user to region selection.
     */
    private List<Zone> zones = null;
    /**
     * Guards against posting the splash query again on later timer ticks while its response is
     * still pending.
     */
    private boolean retreivingSplash = false;
    private Zone previousZone = null;
    private CrousTimerTask splashTimer = null;

    /**
     * Set both when the splash response arrives and when the splash query fails, so the
     * stored-zone path can move on in either case.
     */
    private boolean advertisingSplashReceived = false;

    /**
     * Both response events are registered before the zones query is posted. The timer is started
     * last and drives checkData from then on.
     */
    protected void onCreate() {
        setTitleBarVisible(false);
        registerEvent("GetZonesResponse");
        registerEvent("GetHouseAndRestoSplashResponse");
        setContent(buildUI());
        postQuery(new GetZones());
        splashTimer = new CrousTimerTask(this);
        splashTimer.startForDuration(3000, 100);
    }

    private View buildUI() {

        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        layout.setLayoutAlignment(Alignment.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        layout.setContentAlignment(Alignment.CENTER);

        Image image = getRegionLogoImg();
        // Scales the logo to the fixed width while keeping its aspect ratio, multiplying before
        // dividing to limit integer truncation. For example, a 300x100 dp image at width 240 gives
        // 100*240/300 = 80.
        int height = (image.getHeightDP() * Dim.SplashUI.REGION_LOGO_WIDTH) / image.getWidthDP();
        ImageLabel imagePanel = new ImageLabel(image);
        imagePanel.setSize(Dim.SplashUI.REGION_LOGO_WIDTH, height);


        // The filling spacer above the logo and the filling footer below it share the free height,
        // with the version label aligned to the bottom-right of the footer.
        HorizontalLayout spaceLayout = new HorizontalLayout();
        spaceLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        layout.addView(spaceLayout);

        layout.addView(imagePanel);

        HorizontalLayout footer = new HorizontalLayout();
        footer.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        footer.setContentAlignment(Alignment.BOTTOM);
        TextLabel appVersion = new TextLabel("10.2.1");
        appVersion.setFont(Fonts.FONT_SIZE_MEDIUM);
        appVersion.setTextColor(Color.BLACK);
        appVersion.setMarginBottom(20);
        appVersion.setMarginRight(20);
        appVersion.setContentAlignment(Alignment.RIGHT | Alignment.BOTTOM);

        footer.addView(appVersion);

        layout.addView(footer);
        return layout;
    }

    private Image getRegionLogoImg() {
        return Image.createImage(ResManager.getResourceAsStream(LOGO));
    }

    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);

        ((AbstractQuery) response.getSource()).setHasData(true);
        if (response.hasType("GetZonesResponse")) {
            zones = (List<Zone>) response.getValue();
            // The previous zone is resolved as soon as zones arrive; it stays null if the saved id
            // is not in the list.
            previousZone = getPreviousZone();
        } else if (response.hasType("GetHouseAndRestoSplashResponse")) {
            splash = (Splash) response.getValue();
            advertisingSplashReceived = true;
        }
    }

    protected void onContentError(ContentError error) {
        super.onContentError(error);
        if (error.getType().equals(ContentError.TYPE)) {
            AbstractQuery query = (AbstractQuery) error.getSource();
            boolean hasData = query.isHasData();
            // A failed splash query is not fatal: it counts as received and as having data, so
            // checkData falls through to the home screen without an ad.
            if (query.getContentResponseType().equals("GetHouseAndRestoSplashResponse")) {
                advertisingSplashReceived = true;
                hasData = true;
            }
            // Any other failure shows the network error dialog only when that query has not
            // already delivered data once.
            if (!hasData) {
                showErrorDialog(query);
            }
        }
    }

    private void showErrorDialog(AbstractQuery query) {
        controller.showDialog(new NetworkErrorDialog(controller, query, CrousMobile.getManager()));
    }

    @Override
    protected void onDestroy() {
        unregisterEvents();
    }

    @Override
    public void execute() {
        // checkData builds screen parameters and changes screens, so each tick posts it to the UI
        // thread instead of running it directly.
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkData();
            }
        });
    }

    /**
     * No zones yet leads to region selection. No stored zone with exactly one zone saves that
     * zone, counts a launch and opens its home screen. No stored zone with several zones leads to
     * region selection. A stored zone posts the splash query once and then waits for the splash
     * outcome before moving on.
     */
    private void checkData() {
        if (zones != null) {
            if (previousZone == null) {
                if (zones.size() == 1) {
                    AppParam appParam = new AppParam();
                    CROUSPreferences.getPreferences().incrementLaunchCount();
                    appParam.setScreenType(ScreenType.STANDALONE_HOME);
                    appParam.setZone(zones.get(0));
                    CROUSPreferences.getPreferences().setSelectedZone(zones.get(0));
                    appParam.setMultipleZonesAvailable(false);
                    showNextScreen(appParam.getScreenParams(), AbstractSlideScreen.class);
                } else
                    showNextScreen(new AppParam().getScreenParams(), ChangeRegionScreen.class);
            } else {
                if (!retreivingSplash) {
                    postQuery(new HouseAndRestoGetSplash(previousZone.getId()));
                    retreivingSplash = true;
                }
                if (advertisingSplashReceived) {
                    AppParam appParam = new AppParam();
                    appParam.setZone(previousZone);

                    // An ad is shown only when a splash came back with an image URL and is not
                    // expired. Its display time is multiplied by 1000, so 5 becomes 5000.
                    if (splash != null && splash.getSplashImageUrl() != null && !splash.isExpiredDate()) {
                        appParam.setSplashImageUrl(splash.getSplashImageUrl());
                        appParam.setSplashDisplayTime(splash.getDisplayTime() * 1000);
                        showNextScreen(appParam.getScreenParams(), AdvertisingSplash.class);
                    } else {
                        // Without an ad, the launch is counted here and home opens for the stored
                        // zone; the ad branch does not increment the launch count in this method.
                        CROUSPreferences.getPreferences().incrementLaunchCount();
                        appParam.setScreenType(ScreenType.STANDALONE_HOME);
                        appParam.setZone(previousZone);
                        appParam.setMultipleZonesAvailable(true);
                        showNextScreen(appParam.getScreenParams(), AbstractSlideScreen.class);
                    }
                }
            }
        } else {
            showNextScreen(new AppParam().getScreenParams(), ChangeRegionScreen.class);
        }
    }

    private void showNextScreen(final ScreenParams params, final Class screenClass) {
        // Nulling the timer turns later calls into no-ops, so only the first navigation decision
        // takes effect even if more ticks run.
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
            // The screen is replaced only on the first location update. With GPS off, the location
            // dialog is shown and any button press continues to the chosen screen.
            DistanceUtils.setListener(new LocationUpdateListener() {
                @Override
                public void onLocationUpdate(boolean gpsActivated) {
                    if (!gpsActivated) {
                        DistanceUtils.showLocationDialog(new DialogClickListener() {
                            @Override
                            public void onDialogClick(Dialog dialog, int button) {
                                controller.getRootController().replaceCurrentScreen(screenClass, params);
                            }
                        }, controller);
                    } else {
                        controller.getRootController().replaceCurrentScreen(screenClass, params);
                    }
                }
            });
            controller.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DistanceUtils.init();
                }
            });
        }
    }

    /**
     * Linear search of the received zones for the id saved in preferences; returns null when
     * nothing matches, which checkData treats as no previous choice.
     */
    private Zone getPreviousZone() {
        Zone defaultZone = null;
        int id = CROUSPreferences.getPreferences().getSelectedZoneId();
        for (int i = 0; i < zones.size(); i++) {
            Zone zone = zones.get(i);
            if (zone.getId() == id) {
                defaultZone = zone;
                break;
            }
        }


        return defaultZone;
    }
}

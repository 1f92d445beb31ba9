/*
 * Shows a white splash screen with the last chosen region's logo and a ministry logo in the
 * bottom-left corner, asks for the region list, and moves on when the timer calls execute. The
 * GetRegions response fills regions and resolves previousRegion from the stored region code.
 * execute reads previousRegion on the UI thread, so the result depends on timing. If the response
 * has not arrived yet, or the stored code matches no region, it opens ChangeCrousScreen; otherwise
 * it opens the home screen for that region. showNextScreen acts once, guarded by splashTimer, and
 * replaces the screen only after DistanceUtils reports the location state.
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
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.listeners.DialogClickListener;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.navigation.LocationUpdateListener;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.query.GetRegions;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;
import fr.raltafen.crousmobile.utils.ScreenUtils;

import java.io.InputStream;
import java.util.Vector;

public class SplashScreen extends Screen implements TimerTaskExecution {

    private static final String CROUS_CODE = "raltafen";
    private static final String REGION_LOGO_JAR_PATH = "logo_";
    private static final String REGION_LOGO_IMG_EXT = ".png";
    private static final String HOUSE_LOGO = "Crous_logement.png";
    private static final String RESTO_LOGO = "Crous_resto.png";

    /**
     * Region list from the GetRegionsResponse; stays null until that response arrives.
     */
    private Vector<Region> regions = null;
    /**
     * Region whose code equals the stored selected code, or null when there is none or the
     * response has not arrived; execute branches on it.
     */
    private Region previousRegion = null;

    /**
     * Non-null while the splash is waiting; showNextScreen clears it, and that one-shot guard
     * stops later ticks from navigating again.
     */
    private CrousTimerTask splashTimer = null;

    @Override
    protected void onCreate() {
        setTitleBarVisible(false);
        // Subscribed before the query is posted, so the screen is already listening when the
        // response comes back.
        registerEvent("GetRegionsResponse");

        setContent(buildUI());
        postQuery(new GetRegions());

        splashTimer = new CrousTimerTask(this);
        // The timer calls execute through the TimerTaskExecution interface; the first call that
        // reaches the UI thread decides the next screen.
        splashTimer.startForDuration(3000L, 100L);
    }

    private View buildUI() {
        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        mainLayout.setBackgroundColor(Color.WHITE);
        mainLayout.setContentAlignment(Alignment.CENTER_VERTICAL | Alignment.TOP);
        mainLayout.setPaddingTop(ScreenUtils.dpV(15.0));

        Image regionImg = getRegionLogoImg();
        ImageLabel regionLabel = new ImageLabel(regionImg);
        // Region logo drawn as a square of 65 horizontal dp on each side.
        regionLabel.setSize(ScreenUtils.dpH(65), ScreenUtils.dpH(65));
        mainLayout.addView(regionLabel);

        // Empty stretching layout pushing the ministry logo to the bottom
        FrameLayout stretchLayout = new FrameLayout();
        stretchLayout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        mainLayout.addView(stretchLayout);

        ImageLabel ministereLabel = new ImageLabel(R.drawable.ministere);
        ministereLabel.setLayoutAlignment(Alignment.LEFT | Alignment.BOTTOM);
        ministereLabel.setMarginLeft(ScreenUtils.dpH(5));
        ministereLabel.setMarginBottom(ScreenUtils.dpH(5));
        mainLayout.addView(ministereLabel);

        return mainLayout;
    }

    /**
     * Builds the resource name from the stored region code and opens it as a stream from the
     * application's resources.
     */
    private Image getRegionLogoImg() {
        String lastSelectedRegionCode = CROUSPreferences.getPreferences().getSelectedRegionCode();
        String regionLogoResourcePath = REGION_LOGO_JAR_PATH;
        // A stored code "c1" gives "logo_c1.png"; with no stored code the "raltafen" logo is used.
        regionLogoResourcePath += lastSelectedRegionCode != null ? lastSelectedRegionCode : CROUS_CODE;
        regionLogoResourcePath += REGION_LOGO_IMG_EXT;
        InputStream regionImgStream = ResManager.getResourceAsStream(regionLogoResourcePath);
        // A code with no bundled image falls back to "logo_raltafen.png".
        if (regionImgStream == null) {
            regionImgStream = ResManager.getResourceAsStream(REGION_LOGO_JAR_PATH + CROUS_CODE + REGION_LOGO_IMG_EXT);
        }
        return Image.createImage(regionImgStream);
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);

        // Flags the query as having delivered data, which onContentError checks before showing an
        // error dialog.
        AbstractQuery query = (AbstractQuery) response.getSource();
        query.setHasData(true);

        if (response.hasType("GetRegionsResponse")) {
            // Unchecked cast: the GetRegionsResponse value is treated as a Vector of Region.
            regions = (Vector<Region>) response.getValue();
            // Resolved as soon as the list arrives, so execute only needs a null check.
            previousRegion = getPreviousRegion();
        }
    }

    @Override
    protected void onContentError(ContentError error) {
        super.onContentError(error);
        // Only errors of ContentError.TYPE are handled; other error types are passed to the
        // superclass and nothing more.
        if (error.getType().equals(ContentError.TYPE)) {
            AbstractQuery query = (AbstractQuery) error.getSource();
            // If the query already returned data, a later error for it raises no dialog.
            if (!query.isHasData()) {
                showErrorDialog(query);
            }
        }
    }

    private void showErrorDialog(AbstractQuery query) {
        // The dialog is given the failed query, the controller and the application manager.
        controller.showDialog(new NetworkErrorDialog(controller, query, CrousMobile.getManager()));
    }

    @Override
    protected void onDestroy() {
        unregisterEvents();
    }

    @Override
    public void execute() {
        // The decision is posted to the UI thread, so splashTimer and previousRegion are read
        // there rather than on the timer's thread.
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ticks queued before the first one ran find the timer cleared: one launch counts once.
                if (splashTimer == null) {
                    return;
                }
                if (previousRegion != null) {
                    AppParam params = new AppParam();
                    params.setRegion(previousRegion);

                    // The launch count is bumped only on the path to the home screen, not when the
                    // user is sent to pick a region.
                    CROUSPreferences.getPreferences().incrementLaunchCount();

                    params.setScreenType(ScreenType.HOME);
                    // The screen class comes from ScreenUtils, and the HOME screen type in the
                    // params tells it what to show.
                    showNextScreen(params.getScreenParams(), ScreenUtils.getAbstractScreenClass());
                } else {
                    showNextScreen(new AppParam().getScreenParams(), ChangeCrousScreen.class);
                }
            }
        });

    }

    /**
     * Cancels and clears the timer first, so a second call finds it null and does nothing. It then
     * sets a location listener before starting DistanceUtils, so the listener is ready for the
     * first report.
     */
    private void showNextScreen(final ScreenParams params, final Class screenClass) {
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
            // Location on: replace the splash at once. Location off: show the location dialog, and
            // any button moves on to the same screen with the same params.
            DistanceUtils.setListener(new LocationUpdateListener() {
                @Override
                public void onLocationUpdate(boolean locOn) {
                    if (locOn) {
                        controller.getRootController().replaceCurrentScreen(screenClass, params);
                    } else {
                        DistanceUtils.showLocationDialog(new DialogClickListener() {
                            @Override
                            public void onDialogClick(Dialog dialog, int buttonIndex) {
                                controller.getRootController().replaceCurrentScreen(screenClass, params);
                            }
                        }, controller);
                    }
                }
            });
            controller.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Location tracking is started on the UI thread after the listener is in
                    // place.
                    DistanceUtils.init();
                }
            });

        }
    }

    /**
     * Scans regions linearly and returns the first whose code equals the stored code, for example
     * stored "c1" against codes ["a", "c1"] returns the second. A null stored code matches nothing
     * and gives null.
     */
    private Region getPreviousRegion() {
        String previous = CROUSPreferences.getPreferences().getSelectedRegionCode();

        for (int i = 0; i < regions.size(); i++) {
            Region r = regions.elementAt(i);
            if (r.getCode().equals(previous)) {
                return r;
            }
        }
        return null;

    }


}

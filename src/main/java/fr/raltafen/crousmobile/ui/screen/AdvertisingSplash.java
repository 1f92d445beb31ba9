package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.content.image.ImageLoader;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Display;
import com.evradex.graphics.Image;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;
import fr.raltafen.crousmobile.utils.MixedImageCache;
import fr.raltafen.crousmobile.utils.ScreenUtils;

public class AdvertisingSplash extends Screen implements TimerTaskExecution {

    /** Cache name for the splash image. */
    private static final String CROUS_SPLASH_CACHE_NAME =
            "CrousSplashCache";

    /**
     * One twelfth of the smaller screen dimension, computed once when the class loads; for example
     * min(360, 640) / 12 = 30, with integer division dropping any remainder.
     */
    private static final int SKIP_IMAGE_WIDTH = Math
            .min(Display.getWidthDP(), Display.getHeightDP())
            / 12;

    /** Timer moving to the next screen. */
    private CrousTimerTask splashTimer = null;

    /** Display time of the splash image. */
    private int imageDisplayTime;

    /** URL of the splash image to show. */
    private String imageUrl;

    /** Zone to select or null. */
    private Zone zone;

    @Override
    protected void onCreate() {

        AppParam appParam = new AppParam(getScreenParams());
        imageUrl = appParam.getSplashImageUrl();
        imageDisplayTime = appParam.getSplashDisplayTime();
        zone = appParam.getZone();
        setTitleBarVisible(false);
        // Create timer which will trigger after the specified image display
        // time.
        splashTimer = new CrousTimerTask(this);
        setContent(createContent());
    }

    /**
     * Create the main content of the screen.
     *
     * @return The root view of the content.
     */
    private View createContent() {
        final FrameLayout rootLayout = (FrameLayout) ResManager
                .getLayout(R.layout.advertising_splash);

        final ImageLabel skip = (ImageLabel) rootLayout.findView(R.id.splash_skip_label);
        skip.setStretchVerticalMode(StretchMode.WRAP);
        skip.setWidth(SKIP_IMAGE_WIDTH);
        skip.setMarginTop(10);
        skip.setMarginRight(10);
        skip.setPadding(5);
        skip.setImageScaleType(2);
        skip.setClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first, and nulling the field, means a late cache callback or the
                // timer itself cannot trigger a second navigation after a skip.
                stopTimer();
                execute();
            }
        });
        // The custom cache needs to know the timer to be able to start the
        // timer when the image has been retrieved from the cache.

        final ImageUrlLabel imageUrlLabel = (ImageUrlLabel) rootLayout
                .findView(R.id.splash_image_label);
        // The image loader uses MyCache so that a cache hit or a finished download starts the
        // display countdown.
        imageUrlLabel.setImageUrl(this.imageUrl, new ImageLoader(new MyCache(
                AdvertisingSplash.CROUS_SPLASH_CACHE_NAME)));
        return rootLayout;
    }

    /** Stop the timer to move to next screen from the timer. */
    private void stopTimer() {
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
    }

    /**
     * Start the timer to move to next screem after the specified duration in
     * the screen parameters.
     */
    private void startSplashScreenTimer() {
        // Does nothing once stopTimer has run, so an image arriving after a skip does not restart
        // the countdown.
        if (splashTimer != null) {
            splashTimer.startForDuration(imageDisplayTime);
        }
    }

    /**
     * Get the screen to show after this splash screen.
     *
     * @return Return the screen to show.
     */
    private ScreenType getNextScreen() {
        return ScreenType.HOME;
    }

    /** Launch the first screen of the region selection. */
    private void launchChangeZoneScreen() {
        controller.getRootController().replaceCurrentScreen(
                ChangeRegionScreen.class, getScreenParams());
    }

    @Override
    public void execute() {
        // execute is reached both from the timer and from the skip click, so the navigation is
        // always posted to the UI thread.
        controller.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Add one to the number of application launches.
                CROUSPreferences.getPreferences().incrementLaunchCount();

                final AppParam incomingParam = new AppParam(getScreenParams());
                final Region region = incomingParam.getRegion();
                // Only the region, the next screen type and the zone (which may be null) are
                // carried over. Other parameters given to this screen are dropped.
                final AppParam appParam = new AppParam();
                appParam.setRegion(region);
                appParam.setScreenType(getNextScreen());
                appParam.setZone(zone);
                controller.getRootController().replaceCurrentScreen(
                        ScreenUtils.getAbstractScreenClass(),
                        appParam.getScreenParams());
            }
        });
    }

    /**
     * Cache used for the splash screen. Start the timer if return an image to
     * print on the splash.
     */
    private class MyCache extends MixedImageCache {
        public MyCache(final String prefix) {
            super(prefix);
        }

        @Override
        public Image getImage(final String key) {
            final Image image = super.getImage(key);
            // A null image is a cache miss; the timer then waits for putImage instead.
            if (image != null) {
                startSplashScreenTimer();
            }
            return image;
        }

        @Override
        public void putImage(final String key, final Image image) {
            super.putImage(key, image);
            // Other images stored through this cache do not start the timer. Only a key containing
            // the splash URL does.
            if (key.indexOf(imageUrl) != -1) {
                startSplashScreenTimer();
            }
        }
    }
}

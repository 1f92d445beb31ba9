package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.googleanalytics.GAEventManager;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.maps.MapRequestException;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageButton;
import com.evradex.ui.View;
import com.evradex.ui.animation.Animation;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.event.ShareToSocial;
import fr.raltafen.crousmobile.service.event.ShareWithEmail;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.screen.CreditsScreen;
import fr.raltafen.crousmobile.ui.screen.HelpScreen;
import fr.raltafen.crousmobile.ui.screen.MapScreen;
import fr.raltafen.crousmobile.ui.screen.NotificationScreen;
import fr.raltafen.crousmobile.ui.screen.ProximityScreen;

/**
 * Toolbar for content screens. Buttons are shown or hidden according to what the ToolBarListener
 * reports. Clicks push screens, open map directions, or send share and favourite events on the
 * application event bus.
 */
public class ToolBar implements ClickListener {

    // Layout de la toolbar
    private View layout;

    // Image Button
    private ImageButton ibtMap, ibtDirection;
    private ImageButton ibtBookmark, ibtProximity, ibtNotification, ibtCredits, ibtHelp;
    private ImageButton ibtShare, ibtMail, ibtFacebook, ibtTwitter;
    private HorizontalLayout shareBarLayout;

    private ToolBarListener listener;

    //Info pour l'animation toolbar
    private boolean toolBarClosed = true;
    /**
     * Starting at 0 lets the first share tap pass the 500 ms check.
     */
    private long startedAnimation = 0;

    private Controller controller;

    public ToolBar(Controller controller, ToolBarListener listener) {
        this.controller = controller;
        this.listener = listener;

        // Phones above OS version 10 load a layout with a sliding share bar, and other devices
        // load one with inline share buttons. The same test guards every use of shareBarLayout,
        // which is set only in that case, so all copies must stay identical.
        if (DeviceInfo.getOSVersion()>10 && !DeviceInfo.isTablet()) {
            layout = ResManager.getLayout(R.layout.toolbar);
        } else {
            layout = ResManager.getLayout(R.layout.toolbar_no_animation);
        }
        layout.setHeight(Dim.ToolBar.TOOLBAR_HEIGHT);

        // Each id looked up here must exist in both layouts; the results are cast and used without
        // null checks.
        ibtMap = ((ImageButton)layout.findView(R.id.ibtMaps));
        ibtMap.setPaddingLeft(15);
        ibtMap.setPaddingRight(15);
        ibtMap.setClickListener(this);

        ibtDirection = ((ImageButton)layout.findView(R.id.ibtNavigation));
        ibtDirection.setPaddingRight(15);
        ibtDirection.setClickListener(this);

        ibtBookmark = ((ImageButton)layout.findView(R.id.ibtFavorite));
        ibtBookmark.setPaddingRight(15);
        ibtBookmark.setClickListener(this);

        ibtCredits = ((ImageButton)layout.findView(R.id.ibtCredits));
        ibtCredits.setPaddingRight(15);
        ibtCredits.setClickListener(this);

        ibtHelp = ((ImageButton)layout.findView(R.id.ibtHelp));
        ibtHelp.setPaddingRight(15);
        ibtHelp.setClickListener(this);

        ibtNotification = ((ImageButton)layout.findView(R.id.ibtNotification));
        ibtNotification.setPaddingRight(15);
        ibtNotification.setClickListener(this);

        ibtProximity = ((ImageButton)layout.findView(R.id.ibtProximity));
        ibtProximity.setPaddingRight(15);
        ibtProximity.setClickListener(this);

        ibtShare = ((ImageButton)layout.findView(R.id.ibtShareMaster));
        ibtShare.setPaddingLeft(15);
        ibtShare.setPaddingRight(15);

        ibtMail = ((ImageButton)layout.findView(R.id.ibtShareMail));
        ibtMail.setPaddingRight(15);
        ibtMail.setClickListener(this);

        ibtFacebook = ((ImageButton)layout.findView(R.id.ibtShareFacebook));
        ibtFacebook.setPaddingLeft(15);
        ibtFacebook.setPaddingRight(15);
        ibtFacebook.setClickListener(this);

        ibtTwitter = ((ImageButton)layout.findView(R.id.ibtShareTwitter));
        ibtTwitter.setPaddingLeft(15);
        ibtTwitter.setPaddingRight(30);
        ibtTwitter.setClickListener(this);

        // Sur telephone, les boutons de partage sont dans une barre animée
        if (DeviceInfo.getOSVersion()>10 && !DeviceInfo.isTablet()) {
            ibtShare.setClickListener(this);
            shareBarLayout = (HorizontalLayout) layout.findView(R.id.svShareList);
            // Using the smaller screen dimension gives the bar the same width in portrait and
            // landscape.
            shareBarLayout.setWidth(Math.min(Dim.SCREEN_WIDTH, Dim.SCREEN_HEIGHT));
        } else {
            ibtShare.setClickListener(this);
            ibtMail.setPaddingLeft(15);
        }

        // The share manager reports to the same listener as this toolbar.
        CrousMobile.getShareManager().setListener(listener);

    }


    /**
     * Initialise les boutons de la toolbar en fonction du model.
     */
    public void initToolBar() {
        //Toggle selon la config
        ibtMap.setVisible(listener.isNavigateButtonAvailable());
        ibtDirection.setVisible(listener.isNavigateButtonAvailable());

        ibtBookmark.setVisible(listener.isFavouriteButtonAvailable());
        ibtProximity.setVisible(listener.isProximityButtonAvailable());

        //Toggle selon la section
        ibtNotification.setVisible(!listener.isFavouriteButtonAvailable());
        // Like notifications, help and credits appear only when the favourite button does not.
        ibtHelp.setVisible(!listener.isFavouriteButtonAvailable());
        ibtCredits.setVisible(!listener.isFavouriteButtonAvailable());

        setShareButtonAvailable(listener.isShareButtonsAvailable());

        if (DeviceInfo.getOSVersion()>10 && !DeviceInfo.isTablet()) {

            // Replace la barre de partage en position fermée
            Animation anim = Animation.animate(shareBarLayout);
            // A zero-length animation puts the share bar in its closed position at once.
            anim.setDuration(0);
            anim.translationX(Dim.ToolBar.INITIAL_POSITION);
            anim.start();
        }
    }

    /**
     * Cache ou affiche le bouton permettant d'afficher ou de masquer les boutons de share muliquiplateforme.
     *
     * @param visible true pour afficher le bouton.
     */
    public void setShareButtonAvailable(boolean visible) {
        if (DeviceInfo.getOSVersion()>10 && !DeviceInfo.isTablet()) {

            shareBarLayout.setVisible(visible);
            ibtShare.setVisible(visible);
        } else {
            ibtMail.setVisible(visible);
            ibtFacebook.setVisible(visible);
            ibtTwitter.setVisible(visible);
        }
    }

    /**
     * Cache ou affiche le bouton permettant d'afficher la page Proximité.
     *
     * @param visible true pour afficher le bouton.
     */
    public void setProximityButtonVisible(boolean visible) {
        ibtProximity.setVisible(visible);
    }

    /**
     * Cache ou affiche le bouton permettant d'afficher les crédits.
     *
     * @param visible true pour afficher le bouton.
     */
    public void setCreditButtonVisible(boolean visible) {
        ibtCredits.setVisible(visible);
    }

    /**
     * Cache ou affiche le bouton permettant d'afficher la page Aide.
     *
     * @param visible true pour afficher le bouton.
     */
    public void setInfoButtonVisible(boolean visible) {
        ibtHelp.setVisible(visible);
    }

    /**
     * Cache ou affiche le bouton permettant d'afficher la page Notifications.
     *
     * @param visible true pour afficher le bouton.
     */
    public void setNotifButtonVisible(boolean visible) {
        ibtNotification.setVisible(visible);
    }

    /**
     * Change le status du bouton favori.
     *
     * @param active true si la page doit être traitée comme un favori, c'est à dire que le bouton affichera l'état inactif.
     */
    public void changeFavouriteStatus(boolean active) {
        ibtBookmark.setImage(active?R.drawable.icon_favourite:R.drawable.icon_favourite_active);
    }

    /**
     * Recupère la vue de la toolbar.
     *
     * @return View
     */
    public View getUI() {
        return layout;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by the clicked button; any other view falls through with no effect.
        if(v.equals(ibtMap)) {
            onMapButtonClicked();
        }else if(v.equals(ibtDirection)) {
            onDirectionButtonClicked();
        }else if(v.equals(ibtFacebook)) {
            onFacebookButtonClicked();
        }else if(v.equals(ibtMail)) {
            onEmailButtonClicked();
        }else if(v.equals(ibtTwitter)) {
            onTwitterButtonClicked();
        }else if(v.equals(ibtBookmark)) {
            onFavouriteButtonClicked();
        }else if(v.equals(ibtProximity)) {
            onProximityButtonClicked();
        }else if(v.equals(ibtHelp)) {
            onHelpButtonClicked();
        }else if(v.equals(ibtNotification)) {
            onNotificationButtonClicked();
        }else if(v.equals(ibtCredits)) {
            onCreditsButtonClicked();
        }else if(v.equals(ibtShare)) {
            onShareButtonClicked();
        }
    }

    /**
     * Partage par twitter
     */
    public void onTwitterButtonClicked() {
        // This string selects the network for ShareToSocial; the Facebook handler passes its own
        // value.
        Application.getCurrent().getEventBus().send(new ShareToSocial(listener.getShareLink(), listener.getShareText(), this, controller, "SHARE_WITH_TWITTER"));
    }

    /**
     * Partage par facebook
     */
    public void onFacebookButtonClicked() {
        Application.getCurrent().getEventBus().send(new ShareToSocial(listener.getShareLink(), listener.getShareText(), this, controller, "SHARE_WITH_FACEBOOK"));
    }

    private void onMapButtonClicked() {
        // Nothing happens without a current model. The model is cast to Localizable, so screens
        // with map buttons must supply one.
        if(listener.getCurrentModel() != null) {
            listener.getAppParams().setLocalizable((Localizable) listener.getCurrentModel());
            controller.getRootController().pushScreen(MapScreen.class, listener.getAppParams().getScreenParams());
        }
    }

    private void onDirectionButtonClicked() {
        if(listener.getCurrentModel() != null) {
            Localizable loc = (Localizable) listener.getCurrentModel();
            // Both failure kinds of the maps request are only logged, and no error is shown.
            try {
                MapDirectionRequest.openMapsForDirection(new Location(loc.getLatitude(), loc.getLongitude()), loc.getTitle());
            } catch (IllegalArgumentException e) {
                Log.error("RestoMoreDetailScreen.onNavigationButtonClicked:", e);
            } catch (MapRequestException e) {
                Log.error("RestoMoreDetailScreen.onNavigationButtonClicked:", e);
            }
        }
    }

    private void onEmailButtonClicked() {
        Application.getCurrent().getEventBus().send(new ShareWithEmail(listener.getShareLink(), listener.getShareText(), this, controller));
        // The e-mail share is also traced in analytics, which needs a non-null region from the
        // listener.
        GAEventManager.getInstance().traceShareEmail(listener.getRegion().getId(), listener.getGADisplayName());
    }

    private void onProximityButtonClicked() {
        // This push goes through this toolbar's controller, whereas the map screen goes through
        // the root controller.
        controller.pushScreen(ProximityScreen.class, listener.getAppParams().getScreenParams());
    }

    private void onFavouriteButtonClicked() {
        Application.getCurrent().getEventBus().send(new FavouriteEvents(listener.getScreenFavourite(), "ChangeFavourite"));
    }

    private void onNotificationButtonClicked() {
        controller.pushScreen(NotificationScreen.class,listener.getAppParams().getScreenParams());
    }

    private void onHelpButtonClicked() {
        controller.pushScreen(HelpScreen.class,listener.getAppParams().getScreenParams());

    }

    private void onCreditsButtonClicked() {
        controller.pushScreen(CreditsScreen.class, listener.getAppParams().getScreenParams());
    }

    private void onShareButtonClicked() {
        // Taps within 500 ms of the last start are ignored, matching the 500 ms slide, so the bar
        // cannot reverse mid-move. Example: taps at 0 and 300 ms give one slide, and a tap at 600
        // ms slides it back. The inline layout has no share bar to slide.
        if(shareBarLayout != null && System.currentTimeMillis() - startedAnimation > 500) {
            Animation anim = Animation.animate(shareBarLayout);
            anim.setDuration(500);
            if(toolBarClosed) {
                anim.translationX(0);
            }else {
                anim.translationX(Dim.ToolBar.INITIAL_POSITION);
            }
            startedAnimation = System.currentTimeMillis();
            anim.start();
            // The flag flips when the slide starts, not when it ends.
            toolBarClosed = ! toolBarClosed;
        }
    }
}

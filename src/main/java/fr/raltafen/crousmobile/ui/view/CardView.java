/*
 * Frame that draws a nine-patch card background with one of two corner radii and holds the content
 * added after it.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.ui.FrameLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.view.utils.NinePatchUtil;

public class CardView extends FrameLayout {

    /**
     * Selects the background image set; any value other than FIVE gets the TEN images.
     */
    public enum Radius {
        FIVE,
        TEN
    }

    public CardView(Radius radius) {
        addView(radius.equals(Radius.FIVE) ? getBackgroundCardRadius5() : getBackgroundCardRadius10());
    }

    /**
     * Content is added after the background, so the background always stays the first child.
     */
    public void addContent(View view) {
        addView(view);
    }

    private View getBackgroundCardRadius5() {
        return NinePatchUtil.buildNinePatchView(
                R.drawable.casehautgauche, R.drawable.casehautmilieu, R.drawable.casehautdroite,
                R.drawable.casemilieugauche, R.drawable.casemilieumilieu, R.drawable.casemilieudroite,
                R.drawable.casebasgauche, R.drawable.casebasmilieu, R.drawable.casebasdroite);
    }

    private View getBackgroundCardRadius10() {
        return NinePatchUtil.buildNinePatchView(
                R.drawable.card10hautgauche, R.drawable.card10hautmilieu, R.drawable.card10hautdroite,
                R.drawable.card10centregauche, R.drawable.card10centremilieu, R.drawable.card10centredroite,
                R.drawable.card10basgauche, R.drawable.card10basmilieu, R.drawable.card10basdroite);
    }
}

/*
 * Builds one tab cell as a vertical stack of an icon over a small text label, centred and filling
 * the available height.
 */
package fr.raltafen.crousmobile.ui.screen.base.tab;

import com.evradex.app.ResManager;
import com.evradex.graphics.Display;
import com.evradex.ui.Alignment;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.Layout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.ui.Colors;

public class CustomTabView
{
    /**
     * The icon is square at this size, and the label text size is a separate, smaller value.
     */
    private static final int TAB_IMAGE_SIZE_DP = 20;
    private static final int TAB_TEXT_SIZE_DP = 10;

    private final String text;
    private final int imageId;

    public CustomTabView(final String text, final int imageId)
    {
        this.text = text;
        this.imageId = imageId;
    }

    public Layout getUI()
    {
        final VerticalLayout view = new VerticalLayout();
        view.setStretchVerticalMode(StretchMode.FILL);
        // Width is a quarter of the display width in DP, using integer division: a 361 DP display
        // gives 90 DP per tab.
        view.setWidth(Display.getWidthDP() / 4);
        view.setContentAlignment(Alignment.CENTER);
        final ImageLabel tabIcon = new ImageLabel(imageId);
        tabIcon.setSize(TAB_IMAGE_SIZE_DP, TAB_IMAGE_SIZE_DP);
        // The small top margins on the icon and text keep them off the top edge, with the icon
        // always added above the text.
        tabIcon.setMarginTop(3);
        final TextLabel tabText = new TextLabel(text);
        tabText.setStretchHorizontalMode(StretchMode.WRAP);
        tabText.setFont(ResManager.getFont(Res.font.roboto_regular));
        tabText.setTextColor(Colors.CROUS_TITLE_BLACK);
        tabText.setTextSize(TAB_TEXT_SIZE_DP);
        tabText.setMarginTop(1);
        view.addView(tabIcon);
        view.addView(tabText);
        return view;
    }

}

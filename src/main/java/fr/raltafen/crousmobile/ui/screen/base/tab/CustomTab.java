/*
 * Pairs two tab views with the same label but different icons, one for the unselected state and
 * one for the selected state; each getter builds a fresh layout on every call.
 */
package fr.raltafen.crousmobile.ui.screen.base.tab;

import com.evradex.ui.Layout;

public class CustomTab
{
    private final CustomTabView normalView;
    private final CustomTabView selectedView;

    public CustomTab(final int normalImageId,
                     final int selectedImageId,
                     final String text)
    {
        normalView = new CustomTabView(text, normalImageId);
        selectedView = new CustomTabView(text, selectedImageId);
    }

    public Layout getNormalView()
    {
        return normalView.getUI();
    }

    public Layout getSelectedView()
    {
        return selectedView.getUI();
    }
}

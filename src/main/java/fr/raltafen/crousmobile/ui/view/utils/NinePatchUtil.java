/*
 * Builds a stretchable framed background from nine drawable ids laid out as a 3x3 grid. The top
 * and bottom rows wrap their height, and the middle row fills the height, so only the middle row
 * grows vertically. In each row the two outer images keep their own size, except in the middle
 * row, where the side images stretch vertically. The centre image fills both directions.
 */
package fr.raltafen.crousmobile.ui.view.utils;

import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

public class NinePatchUtil {
    public static View buildNinePatchView(int topLeft, int topMiddle, int topRight, int middleLeft, int center, int middleRight, int bottomLeft, int bottomMiddle, int bottomRight){
        VerticalLayout vl = new VerticalLayout();
        vl.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        vl.addView(getTopOrBottomRow(topLeft, topMiddle, topRight));
        vl.addView(getMiddleRow(middleLeft,center,middleRight));
        vl.addView(getTopOrBottomRow(bottomLeft, bottomMiddle, bottomRight));
        return vl;
    }

    private static View getTopOrBottomRow(int left, int middle, int right){
        HorizontalLayout hl = new HorizontalLayout();
        // Fills the width but wraps the height, so the corner and edge images set this row's
        // height.
        hl.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        hl.addView(getCornerImage(left));
        hl.addView(getHorizontalMiddleImage(middle));
        hl.addView(getCornerImage(right));
        return hl;
    }

    private static View getMiddleRow(int left, int center, int right){
        HorizontalLayout hl = new HorizontalLayout();
        // Fills both directions, so this row takes whatever height the outer layout has left over.
        hl.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        hl.addView(getVerticalMiddleImage(left));
        hl.addView(getHorizontalVerticalImage(center));
        hl.addView(getVerticalMiddleImage(right));
        return hl;
    }

    /**
     * Corners are left at their default stretch settings, so they are not forced to grow.
     */
    private static ImageLabel getCornerImage(int id){
        return new ImageLabel(id);
    }
    /**
     * Stretches only horizontally, to span the gap between the two corners.
     */
    private static ImageLabel getHorizontalMiddleImage(int id){
        ImageLabel il = new ImageLabel(id);
        il.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        return il;
    }

    private static ImageLabel getVerticalMiddleImage(int id){
        ImageLabel il = new ImageLabel(id);
        il.setStretchMode(StretchMode.WRAP, StretchMode.FILL);
        il.setImageScaleType(1);
        return il;
    }
    private static ImageLabel getHorizontalVerticalImage(int id){
        ImageLabel il = new ImageLabel(id);
        il.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        return il;
    }
}

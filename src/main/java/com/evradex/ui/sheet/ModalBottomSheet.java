/*
 * Shows caller-supplied content in a bottom sheet dialog with rounded top corners, a chosen
 * background color and a height capped to the screen below the status bar. The setters are read
 * when the view is built and when the dialog shows, so they only take effect if called before
 * then. On show, the peek height is set to the same computed height, every nested WebView gets a
 * listener that records its vertical scroll into one shared field, and a behavior callback puts
 * the sheet back to expanded when a drag starts while that offset is above zero.
 */
package com.evradex.ui.sheet;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evradex.app.Application;
import com.evradex.app.R;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Display;
import com.evradex.ui.Layout;
import com.evradex.ui.VerticalLayout;

public class ModalBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = "ModalBottomSheet";

    private Layout userContent;

    /**
     * Default is a third of the display height in dp, taken when the fragment is constructed: a
     * 900 dp display gives 300.
     */
    private int heightDp = Display.getHeightDP() / 3;
    /**
     * Stays 0 until onCreateView measures it, so any height computed earlier subtracts nothing for
     * the status bar.
     */
    private int statusBarHeightDp = 0;

    private int cornerRadiusDp = 20;

    private Color backgroundColor = Color.WHITE;

    /**
     * Written by every WebView scroll listener and read by the drag callback, so it holds only the
     * offset of whichever WebView scrolled last.
     */
    private int mCurrentWebViewScrollY = 0;

    public void setHeight(int heightDp) {
        this.heightDp = heightDp;
    }

    public void setCornerRadius(int cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
    }

    public void setBackgroundColor(Color color) {
        this.backgroundColor = color;
    }

    public void setContent(Layout content) {
        this.userContent = content;
    }

    public void close() {
        this.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) d;
                // The cast assumes the Material dialog contains its standard sheet container
                // frame.
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();

                float radius = Density.toFloatPixels(cornerRadiusDp);

                // The eight radii are x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top corners are rounded; the null inset makes it a
                // solid shape.
                RoundRectShape rs = new RoundRectShape(new float[] {radius, radius, radius, radius, 0f,0f,0f,0f}, null, null);
                ShapeDrawable bottomSheetBg = new ShapeDrawable(rs);
                bottomSheetBg.getPaint().setStyle(Paint.Style.FILL);
                bottomSheetBg.getPaint().setColor(backgroundColor.toARGB());

                bottomSheet.setBackground(bottomSheetBg);

                // Forcer le bottomSheet à ne se developper qu'à la hauteur souhaitée
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // Uses the same dp value as the layout height, converted to pixels, so the sheet
                // first opens showing all of its content.
                bottomSheetBehavior.setPeekHeight(Density.toPixels( calculateSheetHeight() ));
                // Layout is requested on the coordinator's parent so the new peek height is
                // applied.
                parent.getParent().requestLayout();

                // On suit la position de scroll des webviews contenues dans le bottomSheet
                searchWebViewToConfigureScroll(bottomSheet);

                // On empeche le glissement du bottomSheet tant qu'une webview n'est pas scrollée en haut
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View view, int newState) {
                        // With an offset of 0, including on API levels below 23 where no listener
                        // is attached, dragging is never blocked.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING && mCurrentWebViewScrollY > 0) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View view, float slideOffset) {

                    }

                });
            }
        });
    }

    /**
     * Depth-first walk; because a WebView is itself a ViewGroup, its children are searched before
     * the WebView itself is matched. Each call replaces any scroll listener already set on that
     * WebView.
     */
    private void searchWebViewToConfigureScroll(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View view = vg.getChildAt(i);

            if(view instanceof ViewGroup) {
                searchWebViewToConfigureScroll((ViewGroup) view);
            }

            if(view instanceof WebView) {
                WebView webView = (WebView) view;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            mCurrentWebViewScrollY = scrollY;
                        }
                    });
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Measured before calculateSheetHeight so that the cap accounts for the status bar.
        statusBarHeightDp = getStatusBarHeight();

        VerticalLayout sheetLayout = new VerticalLayout();
        sheetLayout.setHeight(calculateSheetHeight());
        sheetLayout.setContentAlignment(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        if(this.userContent != null) {
            sheetLayout.addView(this.userContent);
        }

        return sheetLayout.getUI();
    }

    /**
     * Example: a 800 dp display with a 24 dp status bar caps the height at 776, so a requested 900
     * gives 776 and a requested 300 stays 300.
     */
    private int calculateSheetHeight() {
        return Math.min(Display.getHeightDP() - statusBarHeightDp, heightDp);
    }

    private int getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window window = Application.getCurrent().getRootController().getCurrentActivity().getWindow();
        // The top of the visible frame is the pixel row just below the status bar, converted here
        // to dp.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        return Density.toDP(rectangle.top);
    }
}

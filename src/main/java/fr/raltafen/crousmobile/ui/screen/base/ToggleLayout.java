package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.LinearLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.utils.ScreenUtils;

/**
 * Two-state switch over two content views. A row of two buttons (images or texts) uses id 0 for
 * the first content and id 1 for the second. A click shows that content, hides the other and hands
 * the shown content to the listener. On a tablet with vertical false, both contents sit side by
 * side and no button row is shown.
 */
public class ToggleLayout {

    // Constants
    private static final int CONTENT_BUTTON_BORDER = 5;

    private static final int TOGGLE_LAYOUT_WIDTH = Display.getWidthDP() / (DeviceInfo.isTablet() ? 4 : 2);
    private static final int TOGGLE_LAYOUT_HEIGHT = TOGGLE_LAYOUT_WIDTH / (DeviceInfo.isTablet() ? 6 : 4);

    /**
     * These ids tie each button to its content, and findView uses them to reach the other button
     * in the row.
     */
    private static final int FIRST_CONTENT_BUTTON_ID = 0;
    private static final int SECOND_CONTENT_BUTTON_ID = 1;


    // Toggle layout's views
    private LinearLayout ui;
    private HorizontalLayout toggleLayout;
    private View firstContent, secondContent;

    // Toggle layout's attributs
    private int leftImageActive, leftImageInactive;
    private int rightImageActive, rightImageInactive;
    private int text1, text2;

    //Listener pour le changement de vue à executer après celui du toggleLayout
    private ClickListener listener;

    /***
     *
     * Constructeur de toggleLayout, ajoute les content
     *
     * @param content1 Vue 1 à afficher en premier
     * @param content2 Vue 2 à afficher en second
     * @param vertical Indique si on doit afficher en vertical ou horizontal (true = vertical)
     * @param listener Listener pour le changement de vue à executer après celui du toggleLayout
     */
    public ToggleLayout(View content1, View content2, boolean vertical, ClickListener listener) {

        firstContent = content1;
        secondContent = content2;
        this.listener = listener;

        // Button row. It stays empty until setToggleButtonImages or setToggleButtonText fills it.
        toggleLayout = new HorizontalLayout();
        toggleLayout.setContentAlignment(Alignment.CENTER);
        toggleLayout.setStretchHorizontalMode(StretchMode.FILL);
        toggleLayout.setHeight(ScreenUtils.dpV(6.0));
        toggleLayout.setBackgroundColor(Color.WHITE);

        //Si on est sur telephone, on a les 2 vues en column, sinon en row
        HorizontalLayout layout = new HorizontalLayout();
        layout.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        layout.addView(firstContent);
        layout.addView(secondContent);
        // Only this branch puts the button row on screen and hides the second content; otherwise
        // both contents stay visible and the buttons are never shown.
        if(vertical || !DeviceInfo.isTablet()) {
            ui = new VerticalLayout();
            ui.setStretchMode(StretchMode.FILL, StretchMode.FILL);
            ui.setContentAlignment(Alignment.CENTER_HORIZONTAL);
            ui.addView(toggleLayout);
            ui.addView(layout);
            //Rendre visible le premier content
            firstContent.setVisible(true);
            secondContent.setVisible(false);
        }else {
            ui = layout;
        }
    }

    /***
     *
     * Met les images sur le toggle
     *
     * @param leftImageInactive Image du bouton 1
     * @param leftImageActive Image du bouton 1 active
     * @param rightImageInactive Image du bouton 2
     * @param rightImageActive Image du bouton 2 active
     */
    public void setToggleButtonImages(int leftImageInactive, int leftImageActive, int rightImageInactive, int rightImageActive) {

        this.leftImageInactive = leftImageInactive;
        this.leftImageActive = leftImageActive;
        this.rightImageInactive = rightImageInactive;
        this.rightImageActive = rightImageActive;

        // Clearing first makes repeated calls replace the two image buttons instead of adding
        // more.
        toggleLayout.removeAllViews();

        // Left starts active and right inactive, matching the first content being the visible one.
        ImageLabel leftImage = new ImageLabel(leftImageActive);
        leftImage.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        leftImage.setBackgroundColor(Colors.DARK_GREY);
        leftImage.setImageScaleType(2);
        leftImage.setId(FIRST_CONTENT_BUTTON_ID);
        leftImage.setPadding(8);
        leftImage.setCornerRadius(CONTENT_BUTTON_BORDER);
        leftImage.setClickable(true);
        leftImage.setClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                onTouchImageLabel((ImageLabel) v);
            }
        });
        toggleLayout.addView(leftImage);

        ImageLabel rightImage = new ImageLabel(rightImageInactive);
        rightImage.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        rightImage.setImageScaleType(2);
        rightImage.setId(SECOND_CONTENT_BUTTON_ID);
        rightImage.setPadding(8);
        rightImage.setCornerRadius(CONTENT_BUTTON_BORDER);
        rightImage.setClickable(true);
        rightImage.setClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                onTouchImageLabel((ImageLabel) v);
            }
        });
        toggleLayout.addView(rightImage);
    }

    /***
     *
     * Met le texte sur les bouton toggle
     *
     * @param text1 Texte du bouton 1
     * @param text2 Texte du bouton 2
     */
    public void setToggleButtonText(int text1, int text2) {
        this.text1 = text1;
        this.text2 = text2;
        // A second call replaces the two buttons rather than adding two more.
        toggleLayout.removeAllViews();

        // The first text starts in its selected style, matching the first content being visible.
        VerticalLayout vLeft = new VerticalLayout();
        vLeft.setId(FIRST_CONTENT_BUTTON_ID);
        vLeft.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        vLeft.addView(getSelectedTextView(text1));
        vLeft.setClickable(true);
        vLeft.setClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                onTouchTextLabel((VerticalLayout) v);
            }
        });
        toggleLayout.addView(vLeft);

        VerticalLayout vRight = new VerticalLayout();
        vRight.setId(SECOND_CONTENT_BUTTON_ID);
        vRight.setStretchMode(StretchMode.FILL, StretchMode.FILL);
        vRight.addView(getTextView(text2));
        vRight.setClickable(true);
        vRight.setClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                onTouchTextLabel((VerticalLayout) v);
            }
        });
        toggleLayout.addView(vRight);

    }

    /***
     * Layout Vertical utiliser pour ajouter le texte sous le bouton
     * @param text resCode du texte a ajouter, met dans un TextLabel
     * @return Renvoie ce Vertical layout ajouter au bouton, avec le texte non sélectionné
     */
    private View getTextView(int text) {

        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.WRAP, StretchMode.FILL);
        layout.setContentAlignment(Alignment.CENTER);

        TextLabel label = new TextLabel(text);
        label.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        label.setTextColor(Colors.CROUS_LIGHT_GREY);
        label.setFont(Fonts.MONTSERRAT_REGULAR);
        label.setTextSize(15);

        layout.addView(label);

        // The uncoloured bar of height 2 keeps an unselected label as tall as a selected one, so
        // the row does not shift when the selection changes.
        FrameLayout frame = new FrameLayout();
        frame.setStretchHorizontalMode(StretchMode.FILL);
        frame.setHeight(2);
        frame.setMarginTop(5);
        layout.addView(frame);

        return layout;
    }

    /***
     * Layout Vertical utiliser pour ajouter le texte sous le bouton
     * @param text resCode du texte a ajouter, met dans un TextLabel
     * @return Renvoie ce Vertical layout ajouter au bouton, avec le texte sélectionné et souligné
     */
    private View getSelectedTextView(int text) {

        // Same layout as getTextView; only the text colour and the red underline differ, so the
        // two must be kept in step.
        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.WRAP, StretchMode.FILL);
        layout.setContentAlignment(Alignment.CENTER);

        TextLabel label = new TextLabel(text);
        label.setStretchMode(StretchMode.WRAP, StretchMode.WRAP);
        label.setTextColor(Colors.CROUS_NEW_RED);
        label.setFont(Fonts.MONTSERRAT_REGULAR);
        label.setTextSize(15);

        layout.addView(label);

        FrameLayout frame = new FrameLayout();
        frame.setStretchHorizontalMode(StretchMode.FILL);
        frame.setHeight(2);
        frame.setMarginTop(5);
        frame.setBackgroundColor(Colors.CROUS_NEW_RED); // Texte selectionner
        layout.addView(frame);

        return layout;
    }

    //Text listener
    /***
     * Défini ce qui doit être fait lors du clique sur un des boutons textLabel
     * @param view Boutton sélectionné
     */
    private void onTouchTextLabel(VerticalLayout view) {

        // Met à jour l'affichage des deux boutons
        if(view.getId() == FIRST_CONTENT_BUTTON_ID) {
            // The other button is found by id, then both labels are rebuilt: the clicked one
            // underlined in red, the other plain.
            VerticalLayout otherButton = (VerticalLayout) toggleLayout.findView(SECOND_CONTENT_BUTTON_ID);
            view.removeAllViews();
            view.addView(getSelectedTextView(text1));
            otherButton.removeAllViews();
            otherButton.addView(getTextView(text2));
        }else {
            VerticalLayout otherButton = (VerticalLayout) toggleLayout.findView(FIRST_CONTENT_BUTTON_ID);
            view.removeAllViews();
            view.addView(getSelectedTextView(text2));
            otherButton.removeAllViews();
            otherButton.addView(getTextView(text1));
        }
        onTouchView(view);
    }

    // Listener appeler quand on clique sur un ImageLabel
    /***
     * Défini ce qui doit être fait lors du clique sur un des boutons ImageLabel
     * @param view Image sélectionné
     */
    private void onTouchImageLabel(ImageLabel view) {

        // The clicked image takes its active drawable and the button with the opposite id takes
        // its inactive one.
        view.setImage(view.getId() == FIRST_CONTENT_BUTTON_ID ?  leftImageActive : rightImageActive);
        ImageLabel otherButton = (ImageLabel) toggleLayout.findView(view.getId() == FIRST_CONTENT_BUTTON_ID ?  SECOND_CONTENT_BUTTON_ID : FIRST_CONTENT_BUTTON_ID);
        otherButton.setImage(view.getId() == FIRST_CONTENT_BUTTON_ID ? rightImageInactive : leftImageInactive);

        onTouchView(view);
    }

    //Defini les évenements à effectuer lors du clique sur un des boutons
    /***
     * Défini ce qui doit être fait lors du clique sur un des boutons ImageLabel ou textLabel
     * @param v Bouton sélectionné
     */
    private void onTouchView(View v) {
        // Exactly one content is visible afterwards.
        firstContent.setVisible(v.getId() == FIRST_CONTENT_BUTTON_ID);
        secondContent.setVisible(v.getId() == SECOND_CONTENT_BUTTON_ID);
        // The listener is optional. It runs after the swap and receives the content now shown, not
        // the button.
        if(listener != null) {
            listener.onClick(v.getId() == FIRST_CONTENT_BUTTON_ID ? firstContent : secondContent);
        }
    }

    /***
     * Renvoie la vue complete du toggle bar
     */
    public View getUI() {
        return ui;
    }
}

/*
 * Displays one DetailComponent taken from the screen parameters. Its content text appears in a
 * scrolling column, and when it has a link, a button opens that link in a web view titled with the
 * component's title. createContent builds empty views and loadData fills them, so the views must
 * exist before loadData runs.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.ui.Button;
import com.evradex.ui.ScrollView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.ButtonUtils;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.DetailComponent;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.view.CROUSRedButton;

public class DetailComponentScreen extends AbstractScreen {

    private TextLabel description;
    private Button buttonInfos;

    /**
     * Null until loadData runs. getScreenTitle and the button listener both read it, so neither
     * must be used before loading.
     */
    DetailComponent component;

    @Override
    protected View createContent() {

        ScrollView scrollView = new ScrollView();
        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        mainLayout.setPadding(20);

        description = new TextLabel();
        description.setFont(Fonts.MONTSERRAT_LIGHT);
        description.setTextSize(14);
        description.setTextColor(Colors.CROUS_TITLE_BLACK);
        mainLayout.addView(description);

        buttonInfos = new CROUSRedButton();
        buttonInfos.setStretchMode(StretchMode.FILL, StretchMode.WRAP);
        buttonInfos.setMarginTop(20);
        buttonInfos.setText(R.string.more_infos);
        ButtonUtils.setButtonAllCaps(false, buttonInfos);
        buttonInfos.setClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                // The component is read at click time, so the link and title are those set by
                // loadData.
                openWebview(component.getLink(), component.getTitle());
            }
        });
        mainLayout.addView(buttonInfos);

        scrollView.setContent(mainLayout);

        return scrollView;
    }

    @Override
    protected void doRegisterEvents() {

    }

    private void updateUi() {

        description.setText(component.getContent());

        // The button is hidden when the link is null or empty, so a click only happens when a
        // non-empty link exists.
        buttonInfos.setVisible(!StringUtils.isNullOrEmpty(component.getLink()));
    }

    @Override
    protected void loadData() {
        // The value stored under the key "detailComponent" must be a DetailComponent; any other
        // type throws ClassCastException here.
        component = (DetailComponent) getScreenParams().getObject("detailComponent");
        updateUi();
        onDataLoaded();
    }

    @Override
    protected String getScreenTitle() {
        return component.getTitle();
    }
}

/*
 * Lists student guides for the current region in a single column, fetched with GetGuides and
 * arriving through the GetGuidesResponse event. Tapping a guide with no document URL opens its
 * catalog URL. Tapping a guide that has its own document URL first asks for storage permission.
 * PermissionCallback then either posts the document file query or shows an error dialog.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.permission.RuntimePermissionCallback;
import com.evradex.permission.RuntimePermissionUtil;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Guide;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetDocumentFile;
import fr.raltafen.crousmobile.service.query.GetGuides;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.list.GuideItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSimpleListScreen;

public class GuideListScreen extends AbstractSimpleListScreen {

    private static final int COLUMN_NB = 1;

    @Override
    protected ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            @Override
            public Item buildItem() {
                return new GuideItem();
            }
        };
    }

    @Override
    protected void doRegisterEvents() {
        registerEvent("GetGuidesResponse");
    }

    @Override
    protected boolean isMergeFirstRow() {
        return false;
    }

    /**
     * Returns the guide's own URL, or its catalog URL when that URL is null or empty, so every
     * guide yields some category string.
     */
    protected String getCategory(Object o) {
        Guide guide = (Guide) o;
        return StringUtils.isNullOrEmpty(guide.getUrl()) ? guide.getCatalogUrl() : guide.getUrl();
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.STUDENT_GUIDES_TITLE);
    }

    @Override
    protected int getNumColumns() {
        return COLUMN_NB;
    }

    @Override
    public void onItemClicked(int position, View v) {
        // The click only starts the permission request for guides with a document URL. The file
        // query is posted later, when the permission result reaches PermissionCallback with this
        // guide.
        Guide guide = (Guide) getData().get(position);
        if (StringUtils.isNullOrEmpty(guide.getUrl())) {
            Application.getCurrent().openURL(guide.getCatalogUrl());
        } else {
            new RuntimePermissionUtil().requestStoragePermission(this, new PermissionCallback(guide));
        }
    }

    @Override
    protected ApiQuery getDataQuery() {
        return new GetGuides(getRegion().getId());
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        return false;
    }

    @Override
    protected View getHeader() {

        TextLabel description = (TextLabel) ResManager.getLayout(R.layout.guide_header);
        description.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        description.setPaddingBottom(8);

        return description;
    }

    @Override
    protected String getResponseEvent() {
        // Same event name as the one registered in doRegisterEvents.
        return "GetGuidesResponse";
    }

    @Override
    protected Class getDetailScreenClass() {
        // No detail screen is given because onItemClicked is overridden and decides itself what a
        // tap on a guide does.
        return null;
    }

    /**
     * Keeps the clicked guide so the permission result, which arrives after the click, still knows
     * which document URL to fetch.
     */
    private class PermissionCallback implements RuntimePermissionCallback {

        private Guide guide;

        public PermissionCallback(Guide guide) {
            this.guide = guide;
        }

        @Override
        public void onRuntimePermissionResult(boolean isGranted) {
            // On grant, the document query for the guide URL is posted and a wait dialog is shown.
            // On refusal, a PDF error dialog appears whose single OK button only hides it again.
            if (isGranted) {
                postQuery(new GetDocumentFile(guide.getUrl()));
                showWaitDialog();
            } else {
                InfoDialog dialog = new InfoDialog(ResManager.getString(R.string.PDF_ERROR_TITLE), ResManager.getString(R.string.PDF_ERROR_MSG));
                dialog.setFirstBtnText(ResManager.getString(R.string.OK));
                dialog.setFirstBtnListener(new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        controller.hideDialog();
                    }
                });
                controller.showDialog(dialog);
            }
        }
    }


}

/*
 * Confirm dialog for failed requests. With no query it offers a single OK button. With a query it
 * offers cancel and retry, and retry posts a clone of that query to the content manager. Any click
 * first hides the dialog through the controller.
 */
package fr.raltafen.crousmobile.ui.dialog;

import com.evradex.app.Controller;
import com.evradex.content.ContentManager;
import com.evradex.ui.dialog.ConfirmDialog;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.listeners.DialogClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.AbstractQuery;

/**
 * Alerte customisé pour les erreur de requete
 */
public class NetworkErrorDialog extends ConfirmDialog {

    public NetworkErrorDialog(final Controller controller, final AbstractQuery query, final ContentManager contentManager) {
        setTitle(R.string.ERROR_TITLE);
        setMessage(R.string.ERROR_CONTENT);

        if (query == null) {
            setButton1Text(R.string.OK);
        } else {
            setButton1Text(R.string.CANCEL);
            setButton2Text(R.string.RETRY);
        }

        setDialogClickListener(new DialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int result) {
                controller.hideDialog();
                // second button: retry the query
                if (result == 2) {
                    // Posting a clone sends the retry as a new query object. Button 2 is given
                    // text only when a query was passed in.
                    contentManager.postQuery(query.cloneQuery());
                }
            }
        });
    }

}

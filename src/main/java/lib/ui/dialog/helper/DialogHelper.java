/*
 * Holds the loading dialog. showLoading builds and shows a dialog containing only a spinner,
 * cancellable or not as set at construction.
 */
package lib.ui.dialog.helper;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Shows the loading dialog, a progress spinner, held in dialog until it is dismissed. */
public class DialogHelper {

    public Context context;
    public Dialog dialog;
    private final boolean cancelable;

    public DialogHelper(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public void showLoading() {
        // Creates a new dialog on every call. The field keeps only the latest one, so an earlier
        // dialog can no longer be reached through it.
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}

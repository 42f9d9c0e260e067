/*
 * Builds and shows an alert from its constructor, so creating one displays it. The object itself
 * keeps nothing.
 */
package lib.ui.dialog.helper;

import android.app.AlertDialog;
import android.content.Context;

/** An alert shown at once; its button closes it and calls the callback when there is one. */
public class MessageDialog {

    public interface Callback {
        void onOk();
    }

    public MessageDialog(Context context, String title, String message, String buttonText, Callback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    // A null callback is allowed; the button then only closes the alert.
                    if (callback != null) {
                        callback.onOk();
                    }
                })
                .show();
    }
}

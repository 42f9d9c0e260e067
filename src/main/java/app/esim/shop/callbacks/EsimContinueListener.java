/*
 * Dialog button handler that dismisses the dialog and leaves the activity running.
 */
package app.esim.shop.callbacks;

import android.content.DialogInterface;

import com.prideno.esim.ui.BuyStage2Activity;

/** Closes the dialog and stays on the screen. */
public class EsimContinueListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is neither stored nor used.
     */
    public EsimContinueListener(BuyStage2Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

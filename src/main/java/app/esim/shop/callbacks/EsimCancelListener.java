/*
 * Dialog button handler that finishes BuyStage2Activity, whichever button index is passed.
 */
package app.esim.shop.callbacks;

import android.content.DialogInterface;

import com.prideno.esim.ui.BuyStage2Activity;

/** Closes the checkout: this phone can't take an eSIM. */
public class EsimCancelListener implements DialogInterface.OnClickListener {

    private final BuyStage2Activity activity;

    public EsimCancelListener(BuyStage2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every press ends the activity.
        activity.finish();
    }
}

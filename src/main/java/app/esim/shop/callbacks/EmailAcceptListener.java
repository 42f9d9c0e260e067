/*
 * Dialog button handler that stores the e-mail field's current text on the purchase, then starts
 * the purchase.
 */
package app.esim.shop.callbacks;

import android.content.DialogInterface;

import com.prideno.esim.ui.BuyStage2Activity;

/** Keeps the confirmed e-mail as the delivery address and starts the purchase. */
public class EmailAcceptListener implements DialogInterface.OnClickListener {

    private final BuyStage2Activity activity;

    public EmailAcceptListener(BuyStage2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The address is read when the button is pressed, not when the dialog opened, and it is
        // set before startPurchase runs.
        activity.purchase.setDeliveryEmail(activity.emailInput.getText().toString());
        activity.startPurchase(null);
    }
}

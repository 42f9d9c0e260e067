/*
 * Back button for BuyStage2Activity. It adds nothing to BackButtonListener, so a click finishes
 * that activity.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage2Activity;

/** Closes the checkout screen. */
public class Stage2BackButtonListener extends BackButtonListener {

    public Stage2BackButtonListener(BuyStage2Activity activity) {
        super(activity);
    }
}

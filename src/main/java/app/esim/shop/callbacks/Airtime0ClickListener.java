/*
 * Airtime choice priced 0; its public constructor is how callers build one.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage1Activity;

public class Airtime0ClickListener extends AirtimeClickListener {

    public Airtime0ClickListener(BuyStage1Activity activity) {
        super(activity, 0);
    }
}

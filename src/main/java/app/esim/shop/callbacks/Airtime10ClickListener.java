/*
 * Airtime choice priced 10; its public constructor is how callers build one.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage1Activity;

public class Airtime10ClickListener extends AirtimeClickListener {

    public Airtime10ClickListener(BuyStage1Activity activity) {
        super(activity, 10);
    }
}

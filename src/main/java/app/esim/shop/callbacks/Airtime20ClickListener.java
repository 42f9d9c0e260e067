/*
 * Airtime choice priced 20; its public constructor is how callers build one.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage1Activity;

public class Airtime20ClickListener extends AirtimeClickListener {

    public Airtime20ClickListener(BuyStage1Activity activity) {
        super(activity, 20);
    }
}

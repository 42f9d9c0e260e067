/*
 * Data choice: package 2 at price 20, or 25 in Zone A.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage1Activity;

public class SecondDataClickListener extends DataClickListener {

    public SecondDataClickListener(BuyStage1Activity activity) {
        super(activity, 2, 20, 25);
    }
}

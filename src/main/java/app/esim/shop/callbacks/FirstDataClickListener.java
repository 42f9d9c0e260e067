/*
 * Data choice: package 1 at price 10, or 15 in Zone A.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage1Activity;

public class FirstDataClickListener extends DataClickListener {

    public FirstDataClickListener(BuyStage1Activity activity) {
        super(activity, 1, 10, 15);
    }
}

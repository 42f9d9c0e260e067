/*
 * Data choice: package 3 at price 45, or 55 in Zone A.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage1Activity;

public class ThirdDataClickListener extends DataClickListener {

    public ThirdDataClickListener(BuyStage1Activity activity) {
        super(activity, 3, 45, 55);
    }
}

/*
 * Data choice: package 4 at price 90 in every zone, Zone A included.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage1Activity;

public class SpecialDataClickListener extends DataClickListener {

    public SpecialDataClickListener(BuyStage1Activity activity) {
        super(activity, 4, 90, 90);
    }
}

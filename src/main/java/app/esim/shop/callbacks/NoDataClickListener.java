/*
 * Data choice: package 0 at price 0 in every zone.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage1Activity;

public class NoDataClickListener extends DataClickListener {

    public NoDataClickListener(BuyStage1Activity activity) {
        super(activity, 0, 0, 0);
    }
}

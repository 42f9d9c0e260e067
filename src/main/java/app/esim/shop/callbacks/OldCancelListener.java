/*
 * Same as EsimCancelListener: any press finishes BuyStage2Activity.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage2Activity;

public class OldCancelListener extends EsimCancelListener {

    public OldCancelListener(BuyStage2Activity activity) {
        super(activity);
    }
}

/*
 * Same as EsimContinueListener: any press just dismisses the dialog.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage2Activity;

public class OldContinueListener extends EsimContinueListener {

    public OldContinueListener(BuyStage2Activity activity) {
        super(activity);
    }
}

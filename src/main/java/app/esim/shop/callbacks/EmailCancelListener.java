/*
 * Dismisses the dialog and does nothing else, inheriting EsimContinueListener's behaviour.
 */
package app.esim.shop.callbacks;

import com.prideno.esim.ui.BuyStage2Activity;

public class EmailCancelListener extends EsimContinueListener {

    public EmailCancelListener(BuyStage2Activity activity) {
        super(activity);
    }
}

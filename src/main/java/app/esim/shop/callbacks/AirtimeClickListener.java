/*
 * Handles clicks on the airtime row. A click stores the listener's price on the activity, selects
 * the clicked button alone, and then refreshes the activity's summary.
 */
package app.esim.shop.callbacks;

import android.view.View;

import com.prideno.esim.ui.BuyStage1Activity;

/** Chooses an airtime plan: sets its price and marks its button as the chosen one of the row. */
public class AirtimeClickListener implements View.OnClickListener {

    private final BuyStage1Activity activity;
    private final double price;

    AirtimeClickListener(BuyStage1Activity activity, double price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        activity.airtimePrice = price;
        choose(view, activity.airtime0Button, activity.airtime10Button, activity.airtime20Button);
        // Called last, after the price and the selection have both changed.
        BuyStage1Activity.updateAdditionalInfo(activity);
    }

    /**
     * Selects only the view identical to chosen. If chosen is not in the row, every button ends up
     * unselected.
     */
    static void choose(View chosen, View... row) {
        for (View button : row) {
            button.setSelected(button == chosen);
        }
    }
}

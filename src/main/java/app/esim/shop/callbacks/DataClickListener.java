/*
 * Handles clicks on the data row. A click stores the package number and the zone-dependent price
 * on the activity, selects the clicked button alone, and refreshes the summary.
 */
package app.esim.shop.callbacks;

import android.view.View;

import com.prideno.esim.ui.BuyStage1Activity;

/**
 * Chooses a data plan: sets the package and its price, which is higher in Zone A, and marks its
 * button as the chosen one of the row.
 */
public class DataClickListener implements View.OnClickListener {

    private final BuyStage1Activity activity;
    private final double selectedPackage;
    private final double price;
    private final double zoneAPrice;

    DataClickListener(BuyStage1Activity activity, double selectedPackage, double price, double zoneAPrice) {
        this.activity = activity;
        this.selectedPackage = selectedPackage;
        this.price = price;
        this.zoneAPrice = zoneAPrice;
    }

    @Override
    public void onClick(View view) {
        activity.selectedPackage = selectedPackage;
        // The zone is read at click time. For package 3, a click gives 55 when isZoneA is true and
        // 45 otherwise.
        activity.dataPrice = activity.isZoneA ? zoneAPrice : price;
        // Applies the airtime row's selection rule to the five data buttons.
        AirtimeClickListener.choose(view, activity.noDataButton, activity.firstDataButton, activity.secondDataButton,
                activity.thirdDataButton, activity.specialDataButton);
        BuyStage1Activity.updateAdditionalInfo(activity);
    }
}

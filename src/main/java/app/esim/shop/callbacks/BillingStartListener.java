/*
 * Callbacks for the billing connection of BuyStage2Activity. After a successful setup, it asks
 * Google Play for the in-app products listed below. When they arrive, it stores them and sets
 * ready. A lost connection sets ready back to false.
 */
package app.esim.shop.callbacks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.prideno.esim.ui.BuyStage2Activity;

import java.util.Arrays;

/** Once billing is set up, reads the package products into skuDetailsList and marks the screen ready. */
public class BillingStartListener implements BillingClientStateListener {

    private final BuyStage2Activity activity;

    public BillingStartListener(BuyStage2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any setup result other than OK leaves the products unqueried and ready unchanged.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList("package_5", "package_15", "package_20", "package_25", "package_30",
                        "package_35", "package_40", "package_45", "package_50", "package_60", "package_70",
                        "package_80", "package_95", "package_105", "package_115"))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // The answer arrives later on its own callback. The list is stored as delivered, without
        // reading result, and ready is set after it, so code that sees ready true also sees the
        // list assigned.
        activity.billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
            activity.skuDetailsList = skuDetailsList;
            activity.ready = true;
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        activity.ready = false;
    }
}

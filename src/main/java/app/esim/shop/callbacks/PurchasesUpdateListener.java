/*
 * Receives the result of each Play billing flow that BuyStage2Activity starts. A failed or
 * cancelled flow only shows a message. A successful flow copies each bought item's order data,
 * plus the activity's chosen prices, country and user, onto the activity's purchase. It then
 * writes that purchase to the purchases collection and reports success or failure for each write.
 */
package app.esim.shop.callbacks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.prideno.esim.R;
import com.prideno.esim.data.Purchase;
import com.prideno.esim.ui.BuyStage2Activity;

import java.util.List;

/** Stores each completed purchase in Firestore under its id and tells the user; a flow that ends without one tells that. */
public class PurchasesUpdateListener implements PurchasesUpdatedListener {

    private final BuyStage2Activity activity;

    public PurchasesUpdateListener(BuyStage2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // USER_CANCELED gives the cancelled message. Any other failing code, or OK with a null
        // list, gives the general error.
        if (responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            activity.showMessage(activity.getString(responseCode == BillingClient.BillingResponseCode.USER_CANCELED
                    ? R.string.purchase_cancelled : R.string.gen_error));
            return;
        }
        for (com.android.billingclient.api.Purchase bought : purchases) {
            // Every item fills the same activity.purchase object rather than a new one per item.
            Purchase purchase = activity.purchase;
            purchase.setId(bought.getOrderId());
            purchase.setData(activity.dataPrice);
            purchase.setAirtime(activity.airtimePrice);
            // Only the item's first product id is kept, as the type.
            purchase.setType(bought.getSkus().get(0));
            // Purchase time is in milliseconds since the epoch.
            purchase.setPurchaseDateMillis(bought.getPurchaseTime());
            purchase.setCountry(activity.country.getName());
            purchase.setBuyerID(activity.user.getUid());
            // The order id is the document id, so a repeated order overwrites its earlier document
            // instead of adding a new one.
            activity.firestore.collection("purchases").document(purchase.getId()).set(purchase)
                    .addOnSuccessListener(unused -> activity.showMessage(activity.getString(R.string.purchase_success)))
                    .addOnFailureListener(e -> {
                        // The exception is reported before the user sees the error.
                        activity.reportException(e);
                        activity.showMessage(activity.getString(R.string.gen_error));
                    });
        }
    }
}

package com.android.billingclient.api;

/** Stand-in for Google Play Billing's product details (a billing service). */
public class SkuDetails {

    private final String sku;

    /**
     * Holds only the product id; the library's details also give price and title.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}

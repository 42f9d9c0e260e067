package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Stand-in for Google Play Billing's purchase (a billing service). */
public class Purchase {

    private final String orderId;
    private final String sku;
    private final long purchaseTime;

    /**
     * Built from three values, not from the library's signed purchase JSON.
     */
    Purchase(String orderId, String sku, long purchaseTime) {
        this.orderId = orderId;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}

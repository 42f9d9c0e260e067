package com.android.billingclient.api;

/** Stand-in for Google Play Billing's connection listener (a billing service). */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

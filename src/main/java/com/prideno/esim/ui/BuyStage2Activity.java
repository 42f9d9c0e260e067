/*
 * Second purchase step. It reads the prices, discount and Country chosen in BuyStage1Activity from
 * intent extras, shows them with a computed total, and collects the delivery email. When Google
 * Play Services is present, it connects a Play Billing client whose listener classes are built
 * with this activity. startPurchase later launches the product whose id matches that total. The
 * activity also warns when the device reports no usable eSIM support, letting the user cancel or
 * continue. Email confirmation and the follow-up steps belong to the listener classes that receive
 * this activity.
 */
package com.prideno.esim.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.telephony.euicc.EuiccManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.esim.shop.callbacks.BillingStartListener;
import app.esim.shop.callbacks.EmailAcceptListener;
import app.esim.shop.callbacks.EmailCancelListener;
import app.esim.shop.callbacks.EsimCancelListener;
import app.esim.shop.callbacks.EsimContinueListener;
import app.esim.shop.callbacks.OldCancelListener;
import app.esim.shop.callbacks.OldContinueListener;
import app.esim.shop.callbacks.PurchasesUpdateListener;
import app.esim.shop.callbacks.Stage2BackButtonListener;
import app.esim.shop.data.ZoneRepository;

import b.c.b.o_2;

import e.t.u.c;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.textfield.TextInputEditText;
import com.prideno.esim.R;
import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.data.Country;
import com.prideno.esim.data.Purchase;
import com.prideno.esim.ui.main.MainActivity;

import java.util.List;
import java.util.Objects;

public class BuyStage2Activity extends BaseActivity {

    public ImageView backButton;
    public TextView nameLabel;
    public TextView dataText;
    public TextView airtimeText;
    public TextView totalText;
    public AppCompatButton submitButton;
    public TextInputEditText emailInput;
    public TextInputEditText emailRetypeInput;
    /**
     * Read from the "country" extra that BuyStage1Activity puts in the intent.
     */
    public Country country;
    public double airtimePrice;
    public double dataPrice;
    /**
     * Computed once in onCreate as data + 5.0 + airtime − discount and never recomputed.
     * startPurchase matches products against it.
     */
    public double totalPrice;
    public double discountPrice = 0.0;
    /**
     * Read from the "selectedPackage" extra but not part of the total.
     */
    public double selectedPackage;
    /**
     * BillingClient for Google-InAppPurchases
     */
    public BillingClient billingClient;
    public PurchasesUpdatedListener purchasesListener;

    public o_2 paymentHelper;

    /**
     * List of available InAppPurchases
     */
    public List<SkuDetails> skuDetailsList;

    public Purchase purchase = new Purchase();
    public boolean ready = false;

    public static final int defaultCode = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 6666) {
            if (data != null) {
                data.getIntExtra("returnCode", 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_stage2);

        paymentHelper = c.p(appContext);

        /*
         define Controls
         */
        backButton = findViewById(R.id.btnBack);
        nameLabel = findViewById(R.id.tvName);
        airtimeText = findViewById(R.id.tvAirtime);
        dataText = findViewById(R.id.tvData);
        totalText = findViewById(R.id.tvTotal);
        submitButton = findViewById(R.id.btnSubmit);
        emailInput = findViewById(R.id.etEmail);
        emailRetypeInput = findViewById(R.id.etEmailRetype);

        /*
        Define OnClickListeners
         */
        backButton.setOnClickListener(new Stage2BackButtonListener(this));

        /*
        get information from activity
         */
        try {

            // Only the first email field is pre-filled, so the user must still type the address
            // into the second field to pass the match check.
            if (!(MainActivity.currentUser==null || MainActivity.currentUser.getEmail() == null || MainActivity.currentUser.getEmail().isEmpty()) ){
                emailInput.setText(MainActivity.currentUser.getEmail());
            }

            country = (Country) getIntent().getExtras().getSerializable("country");
            dataPrice = getIntent().getExtras().getDouble("data");
            airtimePrice = getIntent().getExtras().getDouble("airtime");
            // A discount of exactly 5.0, the value BuyStage1Activity sets after an accepted promo,
            // repeats that screen's discounted-price styling here.
            discountPrice = getIntent().getExtras().getDouble("discount");
            if (discountPrice==5.0){
                TextView discountPriceLabel = findViewById(R.id.tvEsimDiscountPrice);
                TextView priceLabel = findViewById(R.id.tvEsimPrice);
                discountPriceLabel.setVisibility(View.VISIBLE);
                priceLabel.setPaintFlags(priceLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            selectedPackage = getIntent().getExtras().getDouble("selectedPackage");
            // For example, data 10.0, airtime 10.0 and discount 5.0 give 10 + 5 + 10 − 5 = 20.0,
            // which startPurchase maps to package_20.
            totalPrice = dataPrice + 5.0 + airtimePrice - discountPrice;
            //First zone is always ZONE A
            if (!ZoneRepository.zones.get(0).getCountries().toLowerCase().contains(country.getName().toLowerCase())) {
                country.getName().equals("Zone A");
            }
            nameLabel.setText(String.format("Welcome to %s", country.getName()));
            // %s prints the double through its Java text form, so a total of 20 appears as
            // "20.0€".
            airtimeText.setText(String.format("%s\u20ac", airtimePrice));
            dataText.setText(String.format("%s\u20ac", dataPrice));
            totalText.setText(String.format("%s\u20ac", totalPrice));

            // The handler is registered inside the try. If reading the extras above throws, the
            // submit button gets no handler.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Objects.requireNonNull(emailInput.getText());
                        String email1 = emailInput.getText().toString();

                        // The address must be non-empty and match Android's built-in email pattern
                        // before the retyped copy is compared.
                        if (!(!TextUtils.isEmpty(email1) && Patterns.EMAIL_ADDRESS.matcher(email1).matches())) {
                            showMessage(getString(R.string.email_validation_error));
                            return;
                        }

                        // Compared as exact strings, so a difference in case or a trailing space
                        // counts as a mismatch.
                        if (!emailInput.getText().toString().equals(emailRetypeInput.getText().toString())) {
                            showMessage(getString(R.string.email_mismatch));
                            return;
                        }

                        // The message is the delivery text followed directly by the address.
                        // EmailAcceptListener decides what accepting does.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(appContext);

                        dialogBuilder.setMessage(getString(R.string.email_delivery) + emailInput.getText().toString());

                        dialogBuilder.setPositiveButton(R.string.accept, new EmailAcceptListener(BuyStage2Activity.this));

                        dialogBuilder.setNegativeButton(getString(android.R.string.cancel), new EmailCancelListener(BuyStage2Activity.this));

                        dialogBuilder.show();

                    } catch (Exception e) {
                        reportException(e);
                    }
                }
            });
        } catch (Exception e) {
            reportException(e);
        }

        // Billing is set up only when Play Services reports SUCCESS; otherwise billingClient stays
        // null.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS) {
            purchasesListener = new PurchasesUpdateListener(this);
            billingClient = BillingClient.newBuilder(this).setListener(purchasesListener).enablePendingPurchases().build();
            // startConnection is asynchronous. BillingStartListener is called when setup finishes
            // or the service disconnects.
            billingClient.startConnection(new BillingStartListener(this));
        }


        // EuiccManager exists only from API 28, so older devices always get the compatibility
        // dialog, with their own listener pair. Newer devices get it only when isEnabled reports
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            EuiccManager euiccManager = (EuiccManager) appContext.getSystemService(Context.EUICC_SERVICE);
            boolean isEuiccEnabled = euiccManager.isEnabled();
            if (!isEuiccEnabled) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(appContext);
                builder1.setCancelable(true);
                builder1.setMessage(getString(R.string.esim_compatibility_error));
                builder1.setNegativeButton(getString(android.R.string.cancel), new EsimCancelListener(this));
                builder1.setPositiveButton(getString(R.string.gen_continue), new EsimContinueListener(this));
                builder1.show();
            }
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(appContext);
            builder1.setCancelable(true);
            builder1.setMessage(getString(R.string.esim_compatibility_error));
            builder1.setNegativeButton(getString(android.R.string.cancel), new OldCancelListener(this));
            builder1.setPositiveButton(getString(R.string.gen_continue), new OldContinueListener(this));
            builder1.show();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // The user is read again from auth on every start, so a sign-in change made elsewhere is
        // picked up when returning here.
        user = auth.getCurrentUser();
    }

    /**
     * Launches the Play billing flow for the product id "package_" followed by the total as a
     * whole number; for example, a total of 25.0 matches "package_25". The comparison uses exact
     * double equality. A total with no listed amount, such as 10.0 or 55.0, launches nothing.
     */
    public void startPurchase(View view) {
        if (skuDetailsList == null || skuDetailsList.size()==0) return;

        for (SkuDetails skuDetails : skuDetailsList) {
            if(totalPrice == 5.0  && skuDetails.getSku().equals("package_5")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                // The loop keeps scanning after a launch, so every entry whose id and amount match
                // starts its own flow.
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 15.0  && skuDetails.getSku().equals("package_15")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 20.0  && skuDetails.getSku().equals("package_20")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 25.0  && skuDetails.getSku().equals("package_25")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 30.0  && skuDetails.getSku().equals("package_30")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 35.0  && skuDetails.getSku().equals("package_35")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 40.0  && skuDetails.getSku().equals("package_40")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 45.0  && skuDetails.getSku().equals("package_45")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 50.0  && skuDetails.getSku().equals("package_50")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 60.0  && skuDetails.getSku().equals("package_60")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 70.0  && skuDetails.getSku().equals("package_70")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 80.0  && skuDetails.getSku().equals("package_80")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            // Above 50 the listed amounts are 60, 70, 80, 95, 105 and 115. Totals such as 90 or
            // 100 have no product.
            if(totalPrice == 95.0  && skuDetails.getSku().equals("package_95")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 105.0  && skuDetails.getSku().equals("package_105")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
            if(totalPrice == 115.0  && skuDetails.getSku().equals("package_115")) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(this, flowParams);
            }
        }



    }
}

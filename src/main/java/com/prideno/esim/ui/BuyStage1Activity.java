/*
 * First purchase step for an eSIM. The user picks an airtime amount and a data plan for the
 * Country passed in the intent, can redeem a promo code, and then moves on to BuyStage2Activity.
 * The price and flag fields are public, and every click-listener class is built with this
 * activity, so these fields are the state they share. onCreate has to run first: it binds the
 * views that checkPromoCode and the listeners use, and it classifies the country against
 * ZoneRepository to relabel the plan buttons.
 */
package com.prideno.esim.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import app.esim.shop.callbacks.Airtime0ClickListener;
import app.esim.shop.callbacks.Airtime10ClickListener;
import app.esim.shop.callbacks.Airtime20ClickListener;
import app.esim.shop.callbacks.BackButtonListener;
import app.esim.shop.callbacks.CodeResultContinuation;
import app.esim.shop.callbacks.FirstDataClickListener;
import app.esim.shop.callbacks.NoDataClickListener;
import app.esim.shop.callbacks.SecondDataClickListener;
import app.esim.shop.callbacks.SpecialDataClickListener;
import app.esim.shop.callbacks.ThirdDataClickListener;
import app.esim.shop.data.ZoneRepository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.prideno.esim.R;
import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.data.Country;
import com.prideno.esim.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The selection lives in plain fields that are not saved in instance state. A newly created
 * activity therefore starts with no airtime, no data and no promo.
 */
public class BuyStage1Activity extends BaseActivity {

    public ImageView backButton;
    public TextView nameLabel;
    public AppCompatButton airtime0Button;
    public AppCompatButton airtime10Button;
    public AppCompatButton airtime20Button;
    public AppCompatButton noDataButton;
    public AppCompatButton firstDataButton;
    public AppCompatButton secondDataButton;
    public AppCompatButton thirdDataButton;
    public AppCompatButton specialDataButton;
    public AppCompatButton submitButton;
    public TextView additionalInfoText;
    public TextView countriesText;

    /**
     * Read from the "country" extra in onCreate. If reading fails it stays null, and the submit
     * handler still forwards it.
     */
    public Country country;
    /**
     * The three zone flags are set only in onCreate, by case-insensitive substring matches against
     * ZoneRepository zones 0, 2 and 3.
     */
    public boolean isZoneA = false;
    public boolean isEurope = false;
    public boolean isTurkey = false;
    public double dataPrice = 0.0;
    public double airtimePrice = 0.0;
    public double selectedPackage = 0.0;
    /**
     * Holds 0.0, or 5.0 after an accepted promo code. BuyStage2Activity subtracts it from its
     * total.
     */
    public double discountPrice = 0.0;
    public boolean promoApplied = false;


    /**
     * Exactly one of the four branches runs, because each tests a different mix of zero and
     * non-zero airtime and data prices. For example, airtimePrice 10.0 with dataPrice 0.0 takes
     * the second branch and appends only the outgoing-calls line.
     */
    public static void updateAdditionalInfo(BuyStage1Activity buyStage1Activity) {
        if (buyStage1Activity.airtimePrice == 0.0 && buyStage1Activity.dataPrice == 0.0) {
            buyStage1Activity.additionalInfoText.setText(String.format("%s", buyStage1Activity.getString(R.string.additional_information_detail)));
        }

        if (buyStage1Activity.airtimePrice != 0.0 && buyStage1Activity.dataPrice == 0.0) {
            buyStage1Activity.additionalInfoText.setText(String.format("%s\n-High quality outgoing calls", buyStage1Activity.getString(R.string.additional_information_detail)));
        }

        if (buyStage1Activity.dataPrice != 0.0 && buyStage1Activity.airtimePrice == 0.0) {
            buyStage1Activity.additionalInfoText.setText(String.format("%s\n-5G Data", buyStage1Activity.getString(R.string.additional_information_detail)));
        }

        if (buyStage1Activity.airtimePrice != 0.0 && buyStage1Activity.dataPrice != 0.0) {
            buyStage1Activity.additionalInfoText.setText(String.format("%s\n-High quality outgoing calls\n-5G Data", buyStage1Activity.getString(R.string.additional_information_detail)));
        }
    }

    public void checkPromoCode(View view) {
        //noinspection ConstantConditions
        if (MainActivity.currentUser == null || MainActivity.currentUser.getUid() == null) {
            FirebaseCrashlytics.getInstance().log("user or user uid is null");
            showToast(getString(R.string.gen_error));
            return;
        }

        TextInputEditText codeText = findViewById(R.id.etPromoCode);
        Button codeCheckButton = findViewById(R.id.btnApplyPromo);

        Objects.requireNonNull(codeText.getText());
        // Only the length is checked locally: it must be exactly 6 characters. A 5- or 7-character
        // entry is rejected without calling the function.
        if (codeText.getText().toString().toUpperCase().length() != 6) {
            Toast.makeText(appContext, getString(R.string.check_code), Toast.LENGTH_LONG).show();
            return;
        }

        Objects.requireNonNull(codeText.getText());
        String promoCode = codeText.getText().toString().toUpperCase();
        String uid = MainActivity.currentUser.getUid();
        Map<String, Object> data = new HashMap<>();
        data.put("code", promoCode);
        data.put("userID", uid);

        // CodeResultContinuation turns the function's response into the String that the listener
        // below compares.
        Task<String> checkCode = functions.getHttpsCallable("validateCode").call(data)
                .continueWith(new CodeResultContinuation(this));
        checkCode.addOnCompleteListener(new OnCompleteListener<String>() {

            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A failed call ends here without any message to the user, and the promo stays
                // unapplied.
                if (!task.isSuccessful()) {
                    Exception e = task.getException();
                    if (e instanceof FirebaseFunctionsException) {
                        FirebaseFunctionsException ffe = (FirebaseFunctionsException) e;
                        FirebaseFunctionsException.Code code = ffe.getCode();
                    }

                    return;
                }
                String result = task.getResult();
                // The strings "warning" and "success" must match exactly. Any other result is
                // shown as an error.
                if (result.equals("warning")){
                    showMessage(getString(R.string.code_warning));
                } else if (result.equals("success")){
                    showMessage(getString(R.string.code_success));
                    // Disabling the field and the apply button blocks a second application.
                    // discountPrice is always 5.0, whichever code was accepted.
                    promoApplied = true;
                    TextView discountPriceLabel = findViewById(R.id.tvEsimDiscountPrice);
                    TextView priceLabel = findViewById(R.id.tvEsimPrice);
                    discountPriceLabel.setVisibility(View.VISIBLE);
                    priceLabel.setPaintFlags(priceLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    codeCheckButton.setEnabled(false);
                    codeText.setEnabled(false);
                    discountPrice = 5.0;
                } else {
                    showMessage(getString(R.string.code_error));
                }
            }
        });
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_stage1);

        /*
         define Controls
         */
        backButton = findViewById(R.id.btnBack);
        nameLabel = findViewById(R.id.tvName);
        airtime0Button = findViewById(R.id.btn0Airtime);
        airtime10Button = findViewById(R.id.btn10Airtime);
        airtime20Button = findViewById(R.id.btn20Airtime);
        noDataButton = findViewById(R.id.btnNoData);
        firstDataButton = findViewById(R.id.btnFirstData);
        secondDataButton = findViewById(R.id.btnSecondData);
        thirdDataButton = findViewById(R.id.btnThirdData);
        specialDataButton = findViewById(R.id.btnSpecialData);
        submitButton = findViewById(R.id.btnSubmit);
        additionalInfoText = findViewById(R.id.tvAdditionalInformation);
        countriesText = findViewById(R.id.tvCountries);

        /*
        Define OnClickListeners
         */
        backButton.setOnClickListener(new BackButtonListener(this));
        airtime0Button.setOnClickListener(new Airtime0ClickListener(this));
        airtime10Button.setOnClickListener(new Airtime10ClickListener(this));
        airtime20Button.setOnClickListener(new Airtime20ClickListener(this));
        noDataButton.setOnClickListener(new NoDataClickListener(this));
        firstDataButton.setOnClickListener(new FirstDataClickListener(this));
        secondDataButton.setOnClickListener(new SecondDataClickListener(this));
        thirdDataButton.setOnClickListener(new ThirdDataClickListener(this));
        specialDataButton.setOnClickListener(new SpecialDataClickListener(this));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a promo applied, data plus airtime plus the fixed 5.0 that
                // BuyStage2Activity also adds must reach 25. Data 10 with airtime 0 gives 15 and
                // is blocked; data 20 gives 25 and goes through.
                if(promoApplied && ((dataPrice+airtimePrice +5.0)<25)){
                    showMessage(getString(R.string.code_limit));
                } else {
                    // These extra keys must match the ones BuyStage2Activity reads in its
                    // onCreate. Prices travel as doubles and the country as a Serializable.
                    Intent intent = new Intent(appContext, BuyStage2Activity.class);
                    intent.putExtra("country", country);
                    intent.putExtra("airtime", airtimePrice);
                    intent.putExtra("discount", discountPrice);
                    intent.putExtra("selectedPackage", selectedPackage);
                    intent.putExtra("data", dataPrice);
                    startActivity(intent);
                }

            }
        });

        countriesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countries text switches it to full width and wrap-content height,
                // with 10dp margins on every side converted to pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dpToPx(appContext, 10),
                        dpToPx(appContext, 10),
                        dpToPx(appContext, 10),
                        dpToPx(appContext, 10));
                countriesText.setLayoutParams(layoutParams);
            }
        });

        /*
        get information from activity
         */
        try {
            country = (Country) getIntent().getExtras().getSerializable("country");
            // The test is a case-insensitive substring match on the zone's countries text, so any
            // name contained in that text counts. The literal name "Zone A" also selects Zone A.
            // ZoneRepository.zones needs at least four entries; otherwise an exception skips the
            // rest of this block.
            if ((Objects.requireNonNull(ZoneRepository.zones.get(0).getCountries()).toLowerCase().contains(country.getName().toLowerCase())) ||
                    country.getName().equals("Zone A")
            ) {
                isZoneA = true;
            }
            if (Objects.requireNonNull(ZoneRepository.zones.get(2).getCountries()).toLowerCase().contains(country.getName().toLowerCase())) {
                isEurope = true;
            }
            if (Objects.requireNonNull(ZoneRepository.zones.get(3).getCountries()).toLowerCase().contains(country.getName().toLowerCase())) {
                isTurkey = true;
            }

            // If a country matches both the Europe and Turkey lists, the Turkey check runs later,
            // so its label wins on the shared special button.
            if (isEurope){
                specialDataButton.setVisibility(View.VISIBLE);
                specialDataButton.setText(getString(R.string.europe_special_plan));
            }

            if (isTurkey){
                specialDataButton.setVisibility(View.VISIBLE);
                specialDataButton.setText(getString(R.string.turkey_special_plan));
            }

            // Only Zone A relabels the three regular data buttons.
            if (isZoneA) {
                firstDataButton.setText(getString(R.string.first_data_plan_zone_a));
                secondDataButton.setText(getString(R.string.second_data_plan_zone_a));
                thirdDataButton.setText(getString(R.string.third_data_plan_zone_a));
            }
            nameLabel.setText(String.format("Welcome to %s", country.getName()));
        } catch (Exception ex) {
            reportException(ex);
        }
    }

}

/*
 * Tests the two purchase screens with Robolectric. In BuyStage1Activity the chosen country sets
 * the plans and prices, packages are picked and a promo code may be applied. BuyStage2Activity
 * checks the delivery e-mail, runs the billing flow and stores the purchase. Stage one hands its
 * choice to stage two as intent extras, which the checkout tests build by hand. Billing goes
 * through BillingClient, which cancels every flow unless paysNextFlow is set, so the tests can
 * check both the cancelled and the paid path.
 */
package com.prideno.esim.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.euicc.EuiccManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.prideno.esim.AppTestBase;
import com.prideno.esim.R;
import com.prideno.esim.data.Country;
import com.prideno.esim.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyTest extends AppTestBase {

    private static BuyStage1Activity stage1(String country) {
        // The country extra alone decides the zone, and with it the plan labels, the prices and
        // whether a special plan is offered.
        return start(BuyStage1Activity.class, new Intent().putExtra("country", new Country(country)));
    }

    private static String text(BuyStage1Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void packageButtonsSetThePricesAndZonesChangeThePlans() {
        BuyStage1Activity europe = stage1("Germany");
        assertEquals(europe.getString(R.string.europe_special_plan), text(europe, R.id.btnSpecialData));
        click(europe, R.id.btn10Airtime);
        assertEquals(10.0, europe.airtimePrice, 0);
        assertTrue(europe.airtime10Button.isSelected());
        // The info text lists the airtime line first; picking a data plan then appends its own
        // line, so the text ends with the calls line followed by -5G Data.
        assertTrue(text(europe, R.id.tvAdditionalInformation).endsWith("-High quality outgoing calls"));
        click(europe, R.id.btnFirstData);
        assertEquals(10.0, europe.dataPrice, 0);
        assertTrue(text(europe, R.id.tvAdditionalInformation).endsWith("calls\n-5G Data"));
        click(europe, R.id.btnSubmit);
        // Submitting passes the choice as double extras: 10 for data, 10 for airtime, and package
        // 1 for the first data plan.
        Intent checkout = assertOpened(europe, BuyStage2Activity.class);
        assertEquals(10.0, checkout.getDoubleExtra("data", 0), 0);
        assertEquals(10.0, checkout.getDoubleExtra("airtime", 0), 0);
        assertEquals(1.0, checkout.getDoubleExtra("selectedPackage", 0), 0);
        assertEquals("Germany", ((Country) checkout.getSerializableExtra("country")).getName());

        // With the promo flag forced on and no airtime chosen, submitting must show code_limit.
        europe.promoApplied = true;
        click(europe, R.id.btn0Airtime);
        click(europe, R.id.btnSubmit);
        assertEquals(europe.getString(R.string.code_limit), message());

        BuyStage1Activity zoneA = stage1("Canada");
        assertEquals(zoneA.getString(R.string.first_data_plan_zone_a), text(zoneA, R.id.btnFirstData));
        // Zone A countries such as Canada get their own first-plan label and no special plan;
        // their third plan costs 55.
        assertEquals(View.GONE, zoneA.specialDataButton.getVisibility());
        click(zoneA, R.id.btnThirdData);
        assertEquals(55.0, zoneA.dataPrice, 0);

        BuyStage1Activity turkey = stage1("Turkey");
        assertEquals(turkey.getString(R.string.turkey_special_plan), text(turkey, R.id.btnSpecialData));
        click(turkey, R.id.btnSpecialData);
        // Turkey's special plan costs 90 and counts as package 4.
        assertEquals(90.0, turkey.dataPrice, 0);
        assertEquals(4.0, turkey.selectedPackage, 0);
    }

    @Test
    public void promoCodeIsValidatedOncePerUser() {
        // The promo check is per user, so a signed-in user is set first; the stored code document
        // holds no fields.
        MainActivity.currentUser = register("ada@example.com", "secret1");
        firestore.collection("promoCodes").document("SAVE05").set(new HashMap<>());
        BuyStage1Activity buy = stage1("Germany");
        // Five characters give only the check_code toast. A six-character code with no document
        // gives code_error. The lowercase save05 matches the stored SAVE05, so case is ignored,
        // and it gives a 5.0 discount.
        type(buy, R.id.etPromoCode, "SAVE5");
        click(buy, R.id.btnApplyPromo);
        assertEquals(buy.getString(R.string.check_code), ShadowToast.getTextOfLatestToast());
        type(buy, R.id.etPromoCode, "nope12");
        click(buy, R.id.btnApplyPromo);
        assertEquals(buy.getString(R.string.code_error), message());
        type(buy, R.id.etPromoCode, "save05");
        click(buy, R.id.btnApplyPromo);
        assertEquals(buy.getString(R.string.code_success), message());
        assertEquals(5.0, buy.discountPrice, 0);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tvEsimDiscountPrice).getVisibility());
        assertFalse(buy.findViewById(R.id.btnApplyPromo).isEnabled());

        BuyStage1Activity again = stage1("Germany");
        type(again, R.id.etPromoCode, "SAVE05");
        click(again, R.id.btnApplyPromo);
        // A fresh screen for the same user refuses the code that user already applied, showing
        // code_warning and giving no discount.
        assertEquals(again.getString(R.string.code_warning), message());
        assertEquals(0.0, again.discountPrice, 0);
    }

    /**
     * Submits, confirms the delivery address dialog, which launches the billing flow, and then
     * lets the posted billing callbacks run.
     */
    private static void checkout(BuyStage2Activity checkout) {
        click(checkout, R.id.btnSubmit);
        assertEquals(checkout.getString(R.string.email_delivery) + "ada@example.com", message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void checkoutChecksTheEmailAndStoresOnlyAPaidPurchase() {
        String uid = register("ada@example.com", "secret1").getUid();
        MainActivity.currentUser = auth.getCurrentUser();
        BuyStage2Activity checkout = start(BuyStage2Activity.class, new Intent()
                .putExtra("country", new Country("Germany")).putExtra("data", 20.0).putExtra("airtime", 10.0)
                .putExtra("discount", 5.0).putExtra("selectedPackage", 2.0));
        idle();
        // Data 20 plus airtime 10 gives the 30.0€ total; the 5.0 discount only makes its own field
        // visible and is not taken off this text.
        assertEquals("30.0€", checkout.totalText.getText().toString());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.tvEsimDiscountPrice).getVisibility());
        assertEquals("ada@example.com", checkout.emailInput.getText().toString());
        click(checkout, R.id.btnSubmit);
        // The address comes filled in from the user, but the retype field is empty, so submitting
        // reports a mismatch.
        assertEquals(checkout.getString(R.string.email_mismatch), message());
        type(checkout, R.id.etEmail, "ada@");
        click(checkout, R.id.btnSubmit);
        // The retype field is still empty, yet a malformed address reports email_validation_error,
        // so the format is checked before the two fields are matched.
        assertEquals(checkout.getString(R.string.email_validation_error), message());

        type(checkout, R.id.etEmail, "ada@example.com");
        type(checkout, R.id.etEmailRetype, "ada@example.com");
        checkout(checkout);
        assertEquals(checkout.getString(R.string.purchase_cancelled), message());
        // A cancelled flow must write nothing: the purchases collection is never created.
        assertNull(firestore.collections.get("purchases"));

        // Each launch resets this flag, so it is set just before the flow it must pay.
        BillingClient.paysNextFlow = true;
        checkout(checkout);
        assertEquals(checkout.getString(R.string.purchase_success), message());
        // The record is found under the id of checkout.purchase. Its type here is package_30,
        // alongside the 30 total, and its buyerID is the registered user's uid.
        Map<String, Object> purchase = firestore.collections.get("purchases").get(checkout.purchase.getId());
        assertEquals("package_30", purchase.get("type"));
        assertEquals(20.0, purchase.get("data"));
        assertEquals(10.0, purchase.get("airtime"));
        assertEquals("Germany", purchase.get("country"));
        assertEquals("ada@example.com", purchase.get("deliveryEmail"));
        assertEquals(uid, purchase.get("buyerID"));
    }

    @Test
    public void checkoutWarnsWhenTheDeviceCannotTakeAnEsim() {
        Intent intent = new Intent().putExtra("country", new Country("Germany"));
        BuyStage2Activity checkout = start(BuyStage2Activity.class, intent);
        // Built with no data extras and with eSIM support not yet enabled, the screen opens
        // straight into the compatibility warning; its negative button closes the screen.
        assertEquals(checkout.getString(R.string.esim_compatibility_error), message());
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(checkout.isFinishing());

        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(EuiccManager.class)).setIsEnabled(true);
        start(BuyStage2Activity.class, intent);
        // Once eSIM support is enabled, a new checkout shows no warning: the latest dialog is
        // still the old one.
        assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
    }
}

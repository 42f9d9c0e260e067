/*
 * Drives the sign-in and registration screens through their click handlers with Robolectric, and
 * checks the outcome in the auth object and stored documents of AppTestBase. Anonymous login,
 * e-mail sign-in and e-mail registration must each end by opening MainActivity. Phone registration
 * sends a code and opens the verify screen with a verificationId extra, and signing in there needs
 * that code. Validation is checked in the order the screens apply it, one message per attempt.
 * Each failing attempt must leave no user signed in, or must keep the earlier user in place.
 */
package com.prideno.esim.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.zzo;
import com.prideno.esim.AppTestBase;
import com.prideno.esim.R;
import com.prideno.esim.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthTest extends AppTestBase {

    /**
     * Clicks by position among the children of the layout's root view, so the tests depend on the
     * login layout's order: 0 signs in anonymously, 1 opens phone registration, 2 opens e-mail
     * registration and 3 opens sign-in.
     */
    private static void clickButton(LoginActivity activity, int index) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void anonymousLoginSignsInAndOpensMain() {
        LoginActivity login = start(LoginActivity.class, null);
        clickButton(login, 0);
        idle();
        assertNotNull(auth.getCurrentUser());
        assertOpened(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginButtonsOpenTheirScreens() {
        LoginActivity login = start(LoginActivity.class, null);
        clickButton(login, 1);
        assertOpened(login, RegisterWithGsmActivity.class);
        clickButton(login, 2);
        assertOpened(login, RegisterWithEmailActivity.class);
        clickButton(login, 3);
        assertOpened(login, SignInActivity.class);
    }

    @Test
    public void signInBackButtonLeavesTheScreen() {
        SignInActivity signIn = start(SignInActivity.class, null);
        click(signIn, R.id.btnBack);
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void emailSignInChecksFieldsInOrderAndSignsIn() {
        register("ada@example.com", "secret1");
        // Reset after register() so that the wrong password below can be expected to leave
        // getCurrentUser null; only the right password makes it non-null again.
        auth.zzf_2 = null;
        SignInActivity signIn = start(SignInActivity.class, null);
        // The click handler is called directly with a null view; each call stops at the first
        // failing check: empty e-mail, malformed e-mail, empty password, then the credentials
        // themselves.
        signIn.signIn(null);
        assertEquals("Please enter your e-mail address", message());
        type(signIn, R.id.etEmail, "ada@");
        signIn.signIn(null);
        assertEquals("Please enter a valid e-mail address", message());
        type(signIn, R.id.etEmail, "ada@example.com");
        signIn.signIn(null);
        assertEquals("Please enter your password", message());

        type(signIn, R.id.etPassword, "wrong");
        signIn.signIn(null);
        idle();
        assertEquals("Authentication failed.", message());
        assertNull(auth.getCurrentUser());

        type(signIn, R.id.etPassword, "secret1");
        signIn.signIn(null);
        idle();
        assertEquals("ada@example.com", auth.getCurrentUser().getEmail());
        assertOpened(signIn, MainActivity.class);
    }

    @Test
    public void emailRegistrationStoresTheProfileAndOpensMain() {
        RegisterWithEmailActivity register = start(RegisterWithEmailActivity.class, null);
        type(register, R.id.etName, "Ada");
        type(register, R.id.etEmail, "ada@example.com");
        type(register, R.id.etGsm, "+905321234567");
        type(register, R.id.etPassword, "secret1");
        register.signUp(null);
        // Every field is valid here, so the unchecked terms box alone stops the sign-up.
        assertEquals("Please accept terms and conditions", message());

        register.termsCheckBox.setChecked(true);
        register.signUp(null);
        idle();
        String uid = auth.getCurrentUser().getUid();
        Map<String, Object> profile = document("users", uid);
        assertEquals("Ada", profile.get("name"));
        assertEquals("+905321234567", profile.get("gsm"));
        assertEquals("ada@example.com", profile.get("email"));
        // Sign-up must also send a verification mail, found as the last message recorded for the
        // address.
        assertTrue(auth.zze_2.outbox.get("ada@example.com").startsWith("Verify your e-mail address"));
        assertOpened(register, MainActivity.class);

        // Registering the same address again must fail and keep the first account's user current,
        // even with a different name, number and password.
        RegisterWithEmailActivity again = start(RegisterWithEmailActivity.class, null);
        type(again, R.id.etName, "Eve");
        type(again, R.id.etEmail, "ada@example.com");
        type(again, R.id.etGsm, "+905321234568");
        type(again, R.id.etPassword, "other1");
        again.termsCheckBox.setChecked(true);
        again.signUp(null);
        idle();
        assertEquals("Authentication failed.", message());
        assertEquals(uid, auth.getCurrentUser().getUid());
    }

    /** Sends a code to the number through the phone screen and gives the verify screen's intent. */
    private Intent sendCode(String number) {
        RegisterWithGsmActivity gsm = start(RegisterWithGsmActivity.class, null);
        type(gsm, R.id.etGsm, number);
        gsm.sendSms(null);
        idle();
        return shadowOf(gsm).getNextStartedActivity();
    }

    @Test
    public void validNumberGetsACodeAndOpensVerify() {
        RegisterWithGsmActivity gsm = start(RegisterWithGsmActivity.class, null);
        type(gsm, R.id.etGsm, "12345");
        gsm.sendSms(null);
        idle();
        // Five digits are refused on the input layout, and no code may be recorded for that
        // number.
        assertEquals("Please enter a valid phone number", ((TextInputLayout) gsm.findViewById(R.id.tilGsm)).getError().toString());
        assertNull(auth.zze_2.outbox.get("12345"));

        Intent verify = sendCode("+905321234567");
        assertEquals(RegisterWithGsmVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The verificationId extra must name the code that was sent: its entry holds the number
        // and the same code found in the outbox for it.
        String[] sent = auth.zze_2.verifications.get(verify.getStringExtra("verificationId"));
        assertEquals("+905321234567", sent[0]);
        assertEquals(auth.zze_2.outbox.get("+905321234567"), sent[1]);

        // A local number is accepted too; the number stored with its code is in international
        // form, so 0532 123 45 68 becomes +905321234568.
        Intent local = sendCode("0532 123 45 68");
        assertEquals("+905321234568", auth.zze_2.verifications.get(local.getStringExtra("verificationId"))[0]);
    }

    @Test
    public void instantVerificationSignsInAndOpensMain() {
        // With this flag set, sending the code completes verification at once: a Verification
        // successful dialog appears, and its positive button signs in and opens MainActivity.
        zzo.verifiesInstantly = true;
        RegisterWithGsmActivity gsm = start(RegisterWithGsmActivity.class, null);
        type(gsm, R.id.etGsm, "+905321234567");
        gsm.sendSms(null);
        idle();
        assertEquals("Verification successful", message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(auth.getCurrentUser());
        assertOpened(gsm, MainActivity.class);
    }

    @Test
    public void smsCodeIsCheckedAndSignsIn() {
        RegisterWithGsmVerifyActivity verify = start(RegisterWithGsmVerifyActivity.class, sendCode("+905321234567"));
        String code = auth.zze_2.outbox.get("+905321234567");
        type(verify, R.id.etCode, "123");
        verify.verifySms(null);
        // Three characters are refused by the length check before any code is tried.
        assertEquals("Code should be 6 characters long", verify.codeLayout.getError().toString());

        // Chooses a six-digit code that surely differs from the one sent: 111111 if the sent code
        // is 000000, otherwise 000000.
        type(verify, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        verify.verifySms(null);
        idle();
        assertEquals("The verification code entered was invalid, please try again", message());
        assertNull(auth.getCurrentUser());

        type(verify, R.id.etCode, code);
        verify.verifySms(null);
        idle();
        assertNotNull(auth.getCurrentUser());
        assertOpened(verify, MainActivity.class);
    }
}

/*
 * Starts phone-number sign-in. sendSms parses the typed number and marks the field if the number
 * is invalid. Otherwise it stores the device language code on the auth instance, formats the
 * number as E.164 and starts verification with a 60-second timeout. The callbacks pick what
 * happens next: an auto-completed verification signs in here and opens MainActivity once the
 * message is confirmed, a sent code passes its verification id to RegisterWithGsmVerifyActivity,
 * and a failure shows an error.
 */
package com.prideno.esim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import lib.ui.dialog.helper.MessageDialog;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zztk;
import com.google.android.gms.internal.firebase_auth_api.zzvh;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.internal.zze;
import com.google.firebase.auth.zzo;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.prideno.esim.R;
import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.ui.main.MainActivity;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RegisterWithGsmActivity extends BaseActivity {

	public TextInputLayout gsmLayout;
	public TextInputEditText gsmField;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_with_gsm);
		gsmLayout = findViewById(R.id.tilGsm);
		gsmField = findViewById(R.id.etGsm);
		ImageView backButton = findViewById(R.id.btnBack);
		backButton.setOnClickListener(view -> finish());
	}

	public void sendSms(View v) {
		// The field text must be non-null; otherwise this throws before any parsing.
		Editable enteredPhoneNumber = gsmField.getText();
		Objects.requireNonNull(enteredPhoneNumber);
		boolean valid = false;
		String phoneNumber = enteredPhoneNumber.toString();
		// For example, "0532 123 45 67" is read with country code 90 and national number
		// 5321234567, and later formats as +905321234567.
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		PhoneNumber pn = null;
		try {
			// A parse error is caught below and leaves valid false, so unparsable input gets the
			// same field error as an invalid number.
			// A number without the international prefix is read as one of the +90 region.
			pn = phoneUtil.parse(phoneNumber, phoneUtil.getRegionCodeForCountryCode(90));
			valid = phoneUtil.isValidNumber(pn);
		} catch (NumberParseException e) {
			Timber.e(e, "NumberParseException was thrown: ");
		}
		// An invalid number only shows the field error; no request is started.
		if (!valid) {
			gsmLayout.setErrorEnabled(true);
			gsmLayout.setError("Please enter a valid phone number");
		}
		else {
			gsmLayout.setErrorEnabled(false);
			// The device language code, for example "en", is written into a field of the auth
			// instance while the code holds the monitor of that instance's zzh object.
			synchronized (auth.zzh) {
				auth.zzi = Locale.getDefault().getLanguage();
			}
			FirebaseAuth mAuth = auth;
			Objects.requireNonNull(mAuth, "null reference");

			// The validated number in the E.164 form that verification takes.
			String phoneNumberText = phoneUtil.format(pn, PhoneNumberUtil.PhoneNumberFormat.E164);
			// 60 seconds converted from SECONDS to SECONDS stays 60, which is inside the 0-120
			// range checked below.
			Long timeout = Long.valueOf(60L);
			TimeUnit units = TimeUnit.SECONDS;
			Long timeoutSeconds = units.convert(timeout.longValue(), units);
			PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
					@Override
					public void onVerificationCompleted(PhoneAuthCredential credential) {
						Timber.d("onVerificationCompleted");
						// Signs in with the credential; MainActivity opens only from the message's callback.
						auth.signInWithCredential(credential).addOnCompleteListener(RegisterWithGsmActivity.this, task -> {
							// A failed credential sign-in shows the same message as
							// onVerificationFailed, and the user stays on this screen.
							if (!task.isSuccessful()) {
								showMessage("Verification error");
								return;
							}
							showMessageWithCallback(
								"Verification successful", new MessageDialog.Callback() {
									@Override
									public void onOk() {
										startActivity(new Intent(appContext, MainActivity.class));
										finish();
									}
								}
							);
						});
					}

					@Override
					public void onVerificationFailed(FirebaseException e) {
						Timber.d("onVerificationFailed");
						showMessage("Verification error");
					}

					// The id travels under the "verificationId" extra, which the verify screen
					// reads. finish() keeps Back from returning here.
					@Override
					public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
						Timber.d("onCodeSent");
						Intent intent = new Intent(appContext, RegisterWithGsmVerifyActivity.class);
						intent.putExtra("verificationId", verificationId);
						startActivity(intent);
						finish();
					}
				};
			// Each check throws on a null or empty value. With the values set above, all of them
			// pass.
			Preconditions.checkNotNull(mAuth, "FirebaseAuth instance cannot be null");
			Preconditions.checkNotNull(timeoutSeconds, "You must specify an auto-retrieval timeout; please call #setTimeout()");
			Preconditions.checkNotNull(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
			Preconditions.checkNotNull(this, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
			Executor executor = TaskExecutors.MAIN_THREAD;
			long longTimeout = timeoutSeconds.longValue();
			// The bounds are inclusive: 0 and 120 are accepted, and 121 throws
			// IllegalArgumentException.
			if (longTimeout < 0L || longTimeout > 120L) {
				throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
			}
			Preconditions.checkNotEmpty(phoneNumberText, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
			Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
			Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
			Objects.requireNonNull(mAuth);
			Preconditions.checkNotEmpty(phoneNumberText);
			Objects.requireNonNull(this, "null reference");

			// The request is started only when this call returns false; when it returns true,
			// sendSms does nothing more.
			if (!zzvh.zzd(phoneNumberText, callbacks, this, executor)) {
				Task<zze> verificationTask = mAuth.zzn.zza(mAuth, phoneNumberText, this, zztk.zza);

				// The listener gets the number, timeout, unit, callbacks, activity and the
				// main-thread executor. Because it is attached with that executor, it runs on the
				// main thread when the task completes.
				zzo verifyPhoneListener = new zzo(mAuth, phoneNumberText, longTimeout, units, callbacks, this, executor, false);

				verificationTask.addOnCompleteListener(executor, verifyPhoneListener);
			}
		}
	}
}

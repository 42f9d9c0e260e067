/*
 * Second step of phone sign-in. It keeps the verification id passed in by RegisterWithGsmActivity,
 * and verifySms combines that id with the typed code into a credential and signs in. On success
 * the user is stored in the inherited field, MainActivity opens and this screen finishes.
 */
package com.prideno.esim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.prideno.esim.R;
import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.ui.main.MainActivity;

import timber.log.Timber;

public class RegisterWithGsmVerifyActivity extends BaseActivity {

	public TextInputLayout codeLayout;
	public TextInputEditText codeField;
	public String verificationId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_with_gsm_verify);
		codeLayout = findViewById(R.id.tilCode);
		codeField = findViewById(R.id.etCode);
		ImageView backButton = findViewById(R.id.btnBack);
		backButton.setOnClickListener(view -> finish());
		// The intent must carry extras; if it has none, getExtras() returns null and this line
		// throws. A missing key leaves verificationId null.
		verificationId = getIntent().getExtras().getString("verificationId");
	}

	public void verifySms(View v) {
		// Only the length is checked: "12a45b" passes, while "12345" shows the error and sends
		// nothing. Spaces count toward the six characters.
		if (codeField.getText().toString().length() != 6) {
			codeLayout.setErrorEnabled(true);
			codeLayout.setError("Code should be 6 characters long");
		}
		else {
			codeLayout.setErrorEnabled(false);
			// The credential combines the stored verification id with the exact text typed in the
			// field.
			PhoneAuthCredential credential = PhoneAuthCredential.zzc(verificationId, codeField.getText().toString());
			auth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
				@Override
				public void onComplete(@NonNull Task<AuthResult> task) {
					if (task.isSuccessful()) {
						Timber.d("signInWithCredential:success");
						user = task.getResult().getUser();
						startActivity(new Intent(appContext, MainActivity.class));
						finish();
					}
					else {
						Timber.w(task.getException(), "signInWithCredential:failure");
						// Only invalid-credential failures show a message. Any other failure is
						// just logged, and the screen stays open without feedback.
						if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
							showMessage("The verification code entered was invalid, please try again");
						}
					}
				}
			});
		}
	}
}

/*
 * Login screen offering four ways in: anonymous sign-in, or opening the phone-registration,
 * e-mail-registration or sign-in screens. Each View-taking method has the signature of a click
 * handler. After a successful anonymous sign-in the user is kept in the inherited field,
 * MainActivity opens and this screen finishes, so Back does not return here.
 */
package com.prideno.esim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.prideno.esim.R;
import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.ui.main.MainActivity;

public class LoginActivity extends BaseActivity {

	public void anonymousLogin(View v) {
		// If the loading dialog fails to show, the error is only reported and sign-in still goes
		// ahead.
		try {
			dialogHelper.showLoading();
		} catch (Exception e) {
			reportException(e);
		}
		auth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(@NonNull Task<AuthResult> task) {
				// The dialog is dismissed before branching so it closes on both success and
				// failure.
				dismissDialog();
				if (task.isSuccessful()) {
					user = task.getResult().getUser();
					startActivity(new Intent(appContext, MainActivity.class));
					finish();
				}
				else {
					showMessage(getString(R.string.gen_error));
				}
			}
		});
	}

	public void continueWithGsm(View v) {
		startActivity(new Intent(appContext, RegisterWithGsmActivity.class));
	}

	public void register(View v) {
		startActivity(new Intent(appContext, RegisterWithEmailActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}

	public void signIn(View v) {
		startActivity(new Intent(appContext, SignInActivity.class));
	}
}

/*
 * Registers a new account with e-mail and password. signUp checks the form and shows the first
 * problem it finds, then builds a sign-up request from members of the shared auth instance and
 * waits for it. On success it stores the created user and starts a follow-up task on that user
 * whose result is only logged. It then writes a User record with uid, e-mail, phone and name to
 * the "users" document keyed by the new uid. MainActivity opens only after that write succeeds.
 */
package com.prideno.esim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zzqh;
import com.google.android.gms.internal.firebase_auth_api.zzux;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.zzs;
import com.google.firebase.auth.zzw;
import com.prideno.esim.R;
import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.data.User;
import com.prideno.esim.ui.main.MainActivity;

import java.util.Objects;

import timber.log.Timber;

public class RegisterWithEmailActivity extends BaseActivity {

	public TextInputEditText nameField;
	public TextInputEditText emailField;
	public TextInputEditText gsmField;
	public TextInputEditText passwordField;
	public CheckBox termsCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_with_email);
		nameField = findViewById(R.id.etName);
		emailField = findViewById(R.id.etEmail);
		gsmField = findViewById(R.id.etGsm);
		passwordField = findViewById(R.id.etPassword);
		termsCheckBox = findViewById(R.id.cbTerms);
		ImageView backButton = findViewById(R.id.btnBack);
		backButton.setOnClickListener(view -> finish());
	}

	public void signUp(View v) {
		// name, email and gsm are final because the completion callbacks below capture them.
		final String name = nameField.getText().toString();
		final String email = emailField.getText().toString();
		final String gsm = gsmField.getText().toString();
		final String password = passwordField.getText().toString();
		boolean accepted = termsCheckBox.isChecked();
		// Checks run in this order and stop at the first failure, so each tap shows at most one
		// message.
		if (name == null || name.length() == 0) {
			showMessage("Please enter your name");
			return;
		}
		if (email == null || email.length() == 0) {
			showMessage("Please enter your e-mail address");
			return;
		}
		if (!(!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
			showMessage("Please enter a valid e-mail address");
			return;
		}
		if (gsm == null || gsm.length() == 0) {
			showMessage("Please enter your phone number");
			return;
		}
		// Only an empty password is rejected; it is not trimmed, so a single space passes.
		if (password == null || password.length() == 0) {
			showMessage("Please enter your password");
			return;
		}
		if (!accepted) {
			showMessage("Please accept terms and conditions");
			return;
		}
		// The request is built from the e-mail, the password, a value read from the shared auth
		// instance and that instance's app, and it gets a callback object tied to the instance
		// before the call below submits it.
		FirebaseAuth firebaseAuth = auth;
		Objects.requireNonNull(firebaseAuth);
		Preconditions.checkNotEmpty(email);
		Preconditions.checkNotEmpty(password);
		zzpy authApi = firebaseAuth.zze_2;
		FirebaseApp app = firebaseAuth.zza;
		String tenantId = firebaseAuth.zzk;
		zzs resultCallback = new zzs(firebaseAuth);
		Objects.requireNonNull(authApi);
		zzux signUpRequest = new zzqh(email, password, tenantId);
		signUpRequest.zzg(app);
		signUpRequest.zze(resultCallback);
		// Passing the activity scopes the listener to it, so the Tasks library drops the listener
		// when the activity stops.
		authApi.zzb(signUpRequest).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(@NonNull Task<AuthResult> task) {
				if (task.isSuccessful()) {
					Timber.d("createUserWithEmail:success");
					user = task.getResult().getUser();
					FirebaseUser cu = user;
					// The follow-up task runs on its own; the profile write below neither waits
					// for it nor checks its result.
					if (null != cu) {
						Task<Void> sendEmailVerificationTask = FirebaseAuth.getInstance(cu.zza()).zzc(cu, false).continueWithTask(new zzw(cu));
						sendEmailVerificationTask.addOnCompleteListener(
							new OnCompleteListener<Void>() {
								@Override
								public void onComplete(Task<Void> task) {
									if (task.isSuccessful()) {
										Timber.d("sendEmailVerification: success");
									}
									else {
										Timber.e(task.getException(), "sendEmailVerification: error");
									}
								}
							});
					}
					// This local User shadows the inherited user field, which is why the auth user
					// is reached as RegisterWithEmailActivity.this.user.
					final User user = new User();
					user.setUid(RegisterWithEmailActivity.this.user.getUid());
					user.setEmail(RegisterWithEmailActivity.this.user.getEmail());
					user.setGsm(gsm);
					user.setName(name);
					firestore.collection("users").document(RegisterWithEmailActivity.this.user.getUid()).set(user).addOnSuccessListener(new OnSuccessListener<Void>() {
						@Override
						public void onSuccess(Void aVoid) {
							Intent intent = new Intent(appContext, MainActivity.class);
							// CLEAR_TOP removes any activities above an existing MainActivity in
							// the task, and finish() then closes this screen as well.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							finish();
						}
					}).addOnFailureListener(new OnFailureListener() {
						// By this point the auth account already exists; only the profile write
						// failed, and the user stays on this screen with a generic error.
						@Override
						public void onFailure(@NonNull Exception e) {
							showMessage(getString(R.string.gen_error));
						}
					});
				}
				else {
					// Every failure cause shows the same fixed message; the cause goes only to the
					// log.
					Timber.w(task.getException(), "createUserWithEmail:failure");
					showMessage("Authentication failed.");
				}
			}
		});
	}
}

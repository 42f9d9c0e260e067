/*
 * Edits the signed-in user's profile. The form is prefilled from the static
 * MainActivity.userProfile. On submit the e-mail is checked, the profile object is filled in and
 * written to the "users" document keyed by the auth uid. The static profile is replaced and the
 * screen closed only after the write succeeds; a failed write reports the error and keeps the form
 * open. onStart refreshes the inherited user, whose uid the submit handler reads.
 */
package com.prideno.esim.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.prideno.esim.R;
import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.data.User;
import com.prideno.esim.ui.main.MainActivity;

public class ProfileEditActivity extends BaseActivity {

	/**
	 * Returns true only for a non-empty sequence that matches the platform e-mail pattern, so null
	 * and "" both give false.
	 */
	public static boolean isValidEmail(@Nullable CharSequence target) {
		return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
	}

	public ImageView backButton;
	public EditText emailField;
	public EditText gsmField;
	public EditText nameField;
	public AppCompatButton submitButton;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_edit);
		backButton = findViewById(R.id.btnBack);
		nameField = findViewById(R.id.etName);
		emailField = findViewById(R.id.etEmail);
		gsmField = findViewById(R.id.etGsm);
		submitButton = findViewById(R.id.btnSubmit);
		backButton.setOnClickListener(view -> finish());
		// With no cached profile the fields stay empty, and a submit creates a fresh User.
		if (MainActivity.userProfile != null) {
			nameField.setText(MainActivity.userProfile.getName());
			emailField.setText(MainActivity.userProfile.getEmail());
			gsmField.setText(MainActivity.userProfile.getGsm());
		}
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String email = emailField.getText().toString();
					if (!isValidEmail(email)) {
						showMessage("Please enter a valid e-mail address");
						return;
					}
					// A cached profile is changed in place before the write, so it already holds
					// the edited values even if the write later fails.
					User user1 = MainActivity.userProfile;
					if (user1 == null) {
						user1 = new User();
					}
					user1.setName(nameField.getText().toString());
					user1.setEmail(emailField.getText().toString());
					user1.setGsm(gsmField.getText().toString());
					// A final reference is needed so the anonymous success listener can capture
					// it.
					final User profile = user1;
					firestore.collection("users").document(user.getUid()).set(user1).addOnSuccessListener(new OnSuccessListener<Void>() {
						@Override
						public void onSuccess(Void aVoid) {
							MainActivity.userProfile = profile;
							finish();
						}
					}).addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(@NonNull Exception e) {
							reportException(e);
							showMessage(getString(R.string.gen_error));
						}
					});
				} catch (Exception e) {
					reportException(e);
				}
			}
		});
	}

	@Override public void onStart() {
		super.onStart();
		user = auth.getCurrentUser();
	}
}

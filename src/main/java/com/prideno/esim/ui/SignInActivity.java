/*
 * Validates an e-mail and password typed into two fields, then submits a sign-in request built
 * from the auth object inherited from BaseActivity. signIn checks in order for an empty e-mail, a
 * malformed e-mail and an empty password, shows one message and stops at the first failure. On
 * success the signed-in user goes into the inherited user field and MainActivity replaces this
 * screen; on failure the exception is logged and a generic message shown. onCreate must run first,
 * since signIn reads the fields it assigns.
 */
package com.prideno.esim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zzsf;
import com.google.android.gms.internal.firebase_auth_api.zzux;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.zzs;
import com.prideno.esim.R;
import com.prideno.esim.common.BaseActivity;
import com.prideno.esim.ui.main.MainActivity;

import timber.log.Timber;

public class SignInActivity extends BaseActivity {

    public TextInputEditText emailInput;
    public TextInputEditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        emailInput = findViewById(R.id.etEmail);
        passwordInput = findViewById(R.id.etPassword);

        findViewById(R.id.btnBack).setOnClickListener(v -> backButtonPressed());
    }

    /**
     * Only the two input fields are read, so the view argument just fixes the click-handler
     * signature.
     */
    public void signIn(View view){
        String requestEmail = emailInput.getText().toString();
        String requestPassword = passwordInput.getText().toString();
        // getText().toString() does not yield null, so the length check is what catches an empty
        // field; a value such as " " passes here but fails the pattern below.
        if(requestEmail == null || requestEmail.length() == 0){
            showMessage("Please enter your e-mail address");
            return;
        }

        boolean isEmailValid = !TextUtils.isEmpty(requestEmail) && Patterns.EMAIL_ADDRESS.matcher(requestEmail).matches();
        if(!isEmailValid){
            showMessage("Please enter a valid e-mail address");
            return;
        }

        if(requestPassword == null || requestPassword.length() == 0){
            showMessage("Please enter your password");
            return;
        }

        // Email/password sign-in request built and sent through the auth backend
        Preconditions.checkNotEmpty(requestEmail);
        Preconditions.checkNotEmpty(requestPassword);
        zzpy authApi = auth.zze_2;
        FirebaseApp app = auth.zza;
        String authExtra = auth.zzk;
        zzs resultCallback = new zzs(auth);
        zzux request = new zzsf(requestEmail, requestPassword, authExtra);
        request.zzg(app);
        request.zze(resultCallback);
        authApi.zzb(request)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Timber.d("signInWithEmail:success");
                            user = task.getResult().getUser();
                            Intent mainActivity = new Intent(appContext, MainActivity.class);
                            // CLEAR_TOP removes any activities above an existing MainActivity, and
                            // finish() then drops this screen so Back does not return to sign-in.
                            mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainActivity);
                            finish();
                        } else {
                            Timber.w(task.getException(), "signInWithEmail:failure");
                            showMessage("Authentication failed.");
                        }
                    }
                });
    }
}

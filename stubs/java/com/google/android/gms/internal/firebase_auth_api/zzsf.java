package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;

/** Stand-in for Firebase Auth (not served here): signs in with e-mail and password. */
public class zzsf extends zzux {

    private final String email;
    private final String password;

    public zzsf(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    FirebaseUser zza(zzpy backend) throws FirebaseException {
        if (!password.equals(backend.passwords.get(email))) {
            throw new FirebaseAuthInvalidCredentialsException("The e-mail address or the password is wrong.");
        }
        return backend.users.get(email);
    }
}

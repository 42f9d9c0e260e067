package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseUser;

/** Stand-in for Firebase Auth (not served here): creates an e-mail account. */
public class zzqh extends zzux {

    private final String email;
    private final String password;

    public zzqh(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    FirebaseUser zza(zzpy backend) throws FirebaseException {
        if (backend.users.containsKey(email)) {
            // Firebase Auth throws FirebaseAuthUserCollisionException here; this stub throws a
            // plain FirebaseException.
            throw new FirebaseException("The email address is already in use by another account.");
        }
        FirebaseUser user = new FirebaseUser(app, email);
        backend.users.put(email, user);
        backend.passwords.put(email, password);
        return user;
    }
}

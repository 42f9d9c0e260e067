package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

/** Stand-in for Firebase Auth's signed-in user (not served here). */
public class FirebaseUser {

    private final FirebaseApp app;
    /**
     * Random 32 hex digits here; Firebase's server assigns real uids.
     */
    private final String uid = UUID.randomUUID().toString().replace("-", "");
    private final String email;

    public FirebaseUser(FirebaseApp app, String email) {
        this.app = app;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public FirebaseApp zza() {
        return app;
    }
}

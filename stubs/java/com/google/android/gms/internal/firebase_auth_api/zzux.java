package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.zzs;

/** Stand-in for Firebase Auth (not served here): a request to the backend, with its app and callback. */
public abstract class zzux {

    FirebaseApp app;
    zzs callback;

    public void zzg(FirebaseApp app) {
        this.app = app;
    }

    public void zze(zzs callback) {
        this.callback = callback;
    }

    /** Runs on the backend and gives the signed-in user. */
    abstract FirebaseUser zza(zzpy backend) throws FirebaseException;
}

package com.google.firebase.auth;

/** Stand-in for Firebase Auth's request callback (not served here): makes the signed-in user current. */
public class zzs {

    private final FirebaseAuth auth;

    public zzs(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void zza(FirebaseUser user) {
        auth.zzf_2 = user;
    }
}

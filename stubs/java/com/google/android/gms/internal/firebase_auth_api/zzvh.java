package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;

import com.google.firebase.auth.PhoneAuthProvider;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** Stand-in for Firebase Auth (not served here): the phone numbers whose verification is under way. */
public class zzvh {

    public static final Set<String> underWay = new HashSet<>();

    /** Tells whether a verification for the number is already under way; if not, it now is. */
    public static boolean zzd(String phoneNumber, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks,
                              Activity activity, Executor executor) {
        return !underWay.add(phoneNumber);
    }
}

package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for Firebase Auth (not served here): the mode of the check before a code is sent. */
public class zztk {

    public static final zztk zza = new zztk();
}

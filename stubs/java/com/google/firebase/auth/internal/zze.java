package com.google.firebase.auth.internal;

/** Stand-in for Firebase Auth (not served here): the result of the check before a code is sent. */
public class zze {
}

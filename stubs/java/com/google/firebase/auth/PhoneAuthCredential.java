package com.google.firebase.auth;

/** Stand-in for Firebase Auth's phone credential (not served here): a verification id and the typed code. */
public class PhoneAuthCredential {

    final String verificationId;
    final String code;

    private PhoneAuthCredential(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }

    public static PhoneAuthCredential zzc(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }
}

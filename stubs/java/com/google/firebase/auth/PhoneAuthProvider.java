package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Stand-in for Firebase Auth's phone provider types (not served here). */
public class PhoneAuthProvider {

    public static class ForceResendingToken {
    }

    /**
     * Firebase's callbacks also have onCodeAutoRetrievalTimeOut, absent here.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}

package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.internal.firebase_auth_api.zzvh;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.zze;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase Auth (not served here): once the pre-check completes, refuses a number that
 * is not in E.164 form, or sends a 6-digit code to it (the backend's outbox) and tells the callbacks
 * on the executor.
 */
public class zzo implements OnCompleteListener<zze> {

    /** Set by a test: the number is verified at once, with no code sent, as Play services can on a device. */
    public static boolean verifiesInstantly;

    private final FirebaseAuth auth;
    private final String phoneNumber;
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    private final Executor executor;

    /**
     * The timeout, unit, activity and forceResending arguments are ignored here.
     */
    public zzo(FirebaseAuth auth, String phoneNumber, long timeout, TimeUnit unit,
               PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Activity activity, Executor executor,
               boolean forceResending) {
        this.auth = auth;
        this.phoneNumber = phoneNumber;
        this.callbacks = callbacks;
        this.executor = executor;
    }

    @Override
    public void onComplete(Task<zze> task) {
        zzvh.underWay.remove(phoneNumber);
        if (!phoneNumber.matches("\\+[1-9][0-9]{1,14}")) {
            executor.execute(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The phone number is not in E.164 format.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1000000));
        auth.zze_2.verifications.put(verificationId, new String[] {phoneNumber, code});
        if (verifiesInstantly) {
            executor.execute(() -> callbacks.onVerificationCompleted(PhoneAuthCredential.zzc(verificationId, code)));
            return;
        }
        auth.zze_2.outbox.put(phoneNumber, code);
        executor.execute(() -> callbacks.onCodeSent(verificationId, new PhoneAuthProvider.ForceResendingToken()));
    }
}

package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Auth's backend (not served here), kept in memory. */
public class zzpy {

    /** The accounts, by e-mail address or phone number. */
    public final Map<String, FirebaseUser> users = new HashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    /** The codes sent: verification id to {number, code}. */
    public final Map<String, String[]> verifications = new HashMap<>();
    /** The last message sent to each e-mail address or phone number. */
    public final Map<String, String> outbox = new HashMap<>();

    /** Runs the request; its callback makes the signed-in user current. */
    public Task<AuthResult> zzb(zzux request) {
        try {
            FirebaseUser user = request.zza(this);
            request.callback.zza(user);
            return Tasks.forResult(new AuthResult(user));
        } catch (FirebaseException e) {
            return Tasks.forException(e);
        }
    }
}

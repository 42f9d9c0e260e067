package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zztk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zze;

import java.util.UUID;

/**
 * Stand-in for Firebase Auth, a sign-in service that is not served here: accounts, codes and the
 * current user are kept in memory, in the backend zze_2.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    public FirebaseApp zza;
    public zzpy zze_2 = new zzpy();
    public FirebaseUser zzf_2;
    public final Object zzh = new Object();
    public String zzi;
    public String zzk;
    public final PreCheck zzn = new PreCheck();

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    /**
     * One instance serves every app here, its app replaced on each call; Firebase keeps one
     * instance per app.
     */
    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        instance.zza = app;
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return zzf_2;
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(zza, null));
    }

    /** Signs in the number's user when the code is the one sent for the verification id. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent = zze_2.verifications.get(credential.verificationId);
        if (sent == null || !sent[1].equals(credential.code)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The SMS verification code is invalid."));
        }
        zze_2.verifications.remove(credential.verificationId);
        return signIn(zze_2.users.computeIfAbsent(sent[0], number -> new FirebaseUser(zza, null)));
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        new zzs(this).zza(user);
        return Tasks.forResult(new AuthResult(user));
    }

    /** The user's ID token. */
    public Task<String> zzc(FirebaseUser user, boolean forceRefresh) {
        // A random UUID here rather than the signed token Firebase returns, and forceRefresh is
        // ignored.
        return Tasks.forResult(UUID.randomUUID().toString());
    }

    /** The check that phone verification waits for before a code is sent; it always passes here. */
    public static class PreCheck {
        public Task<zze> zza(FirebaseAuth auth, String phoneNumber, Activity activity, zztk mode) {
            return Tasks.forResult(new zze());
        }
    }
}

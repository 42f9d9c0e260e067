package com.google.firebase.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth (not served here): continues from the user's token to the
 * verification e-mail, which goes to the backend's outbox.
 */
public class zzw implements Continuation<String, Task<Void>> {

    private final FirebaseUser user;

    public zzw(FirebaseUser user) {
        this.user = user;
    }

    @Override
    public Task<Void> then(Task<String> token) {
        FirebaseAuth.getInstance(user.zza()).zze_2.outbox.put(user.getEmail(), "Verify your e-mail address: " + token.getResult());
        return Tasks.forResult(null);
    }
}

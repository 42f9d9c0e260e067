/*
 * Base fragment that gives subclasses a FirebaseAuth handle, a user field, non-fatal crash
 * reporting and a back action.
 */
package com.prideno.esim.base;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** The app's fragments: the signed-in user, error reports and the back button. */
public class BaseFragment extends Fragment {

    public FirebaseAuth auth = FirebaseAuth.getInstance();
    /**
     * Never assigned here; it stays null until a subclass sets it.
     */
    public FirebaseUser user;

    public void handleException(Exception e) {
        // Recorded as a non-fatal; the exception is not rethrown.
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /** Leaves the fragment as the back key does. */
    public void backButtonPressed() {
        // requireActivity throws IllegalStateException if the fragment is detached.
        requireActivity().onBackPressed();
    }
}

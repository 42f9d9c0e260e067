package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Cloud Functions for Firebase, a server that is not served here: the callable
 * functions run in memory, on the Firestore stand-in's data.
 */
public class FirebaseFunctions {

    private static final FirebaseFunctions instance = new FirebaseFunctions();

    /**
     * Ignores app and region, unlike Firebase's per-region instances.
     */
    public static FirebaseFunctions getInstance(FirebaseApp app, String region) {
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}

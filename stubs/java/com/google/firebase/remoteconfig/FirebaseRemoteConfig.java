package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config (not served here); the app only creates it. */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }
}

package com.google.firebase.storage;

/** Stand-in for Cloud Storage for Firebase (not served here); the app only creates it. */
public class FirebaseStorage {

    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }
}

package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Cloud Firestore, a server that is not served here: a document store kept in memory. */
public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    /** Collection name to document id to the document's fields. */
    public final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    /** Set only by a test's own call: writes fail, as they do when the server refuses them. */
    public boolean refusesWrites;

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, collections.computeIfAbsent(name, key -> new HashMap<>()));
    }
}

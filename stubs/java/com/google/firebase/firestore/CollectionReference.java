package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in for a Cloud Firestore collection (not served here). */
public class CollectionReference {

    private final FirebaseFirestore store;
    private final Map<String, Map<String, Object>> documents;

    CollectionReference(FirebaseFirestore store, Map<String, Map<String, Object>> documents) {
        this.store = store;
        this.documents = documents;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, documents, id);
    }
}

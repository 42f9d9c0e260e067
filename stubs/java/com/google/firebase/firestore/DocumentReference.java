package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for a Cloud Firestore document (not served here). */
public class DocumentReference {

    private final FirebaseFirestore store;
    private final Map<String, Map<String, Object>> documents;
    private final String id;

    DocumentReference(FirebaseFirestore store, Map<String, Map<String, Object>> documents, String id) {
        this.store = store;
        this.documents = documents;
        this.id = id;
    }

    /** Stores a copy of the map's entries or of the object's fields, replacing the document. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        if (store.refusesWrites) {
            return Tasks.forException(new FirebaseException("PERMISSION_DENIED: the write was refused."));
        }
        Map<String, Object> fields = new HashMap<>();
        if (data instanceof Map) {
            fields.putAll((Map<String, Object>) data);
        } else {
            try {
                // Every declared non-static field is copied, private ones too, and nested objects
                // are stored as they are; Firestore maps only public fields and getters and
                // converts nested values.
                for (Field field : data.getClass().getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.put(field.getName(), field.get(data));
                    }
                }
            } catch (IllegalAccessException e) {
                return Tasks.forException(e);
            }
        }
        documents.put(id, fields);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> fields = documents.get(id);
        return Tasks.forResult(new DocumentSnapshot(fields == null ? null : new HashMap<>(fields)));
    }
}

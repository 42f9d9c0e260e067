package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.util.Map;

/** Stand-in for a read Cloud Firestore document (not served here); its fields are null when there is none. */
public class DocumentSnapshot {

    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    /** A new object with the stored fields set, or null when there is no document. */
    public <T> T toObject(Class<T> type) {
        if (fields == null) {
            return null;
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                if (fields.containsKey(field.getName())) {
                    field.setAccessible(true);
                    // Values are set unconverted, unlike Firestore's mapper; a mismatched type
                    // throws IllegalArgumentException.
                    field.set(object, fields.get(field.getName()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize to " + type.getName(), e);
        }
    }
}

// Stands in for com.google.firebase.firestore.DocumentSnapshot: a copy of one document of the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    DocumentSnapshot(String path, Map<String, Object> data) {
        this.id = path.substring(path.lastIndexOf('/') + 1);
        this.data = (Map<String, Object>) FirebaseFirestore.store(data);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return (Map<String, Object>) FirebaseFirestore.store(data);
    }

    public Object get(String field) {
        // The name is treated as one key here, while Firestore reads a dotted name as a nested
        // field path.
        return data == null ? null : FirebaseFirestore.store(data.get(field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    @SuppressWarnings("unchecked")
    public <T> T toObject(Class<T> valueType) {
        return (T) FirebaseFirestore.read(data, valueType);
    }
}

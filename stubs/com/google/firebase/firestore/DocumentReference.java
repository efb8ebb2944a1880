// Stands in for com.google.firebase.firestore.DocumentReference: one document of the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import static com.google.firebase.firestore.FirebaseFirestore.docs;

public class DocumentReference {
    final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(path + "/" + name);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.later(() -> new DocumentSnapshot(path, docs.get(path)));
    }

    public Task<Void> set(Object data) {
        Map<String, Object> fields = fields(data);
        return FirebaseFirestore.later(() -> {
            docs.put(path, merge(new HashMap<>(), fields));
            return null;
        });
    }

    /**
     * Every SetOptions is applied as a full merge here, while Firestore's SetOptions.mergeFields
     * writes only the listed fields.
     */
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = fields(data);
        return FirebaseFirestore.later(() -> {
            Map<String, Object> old = docs.get(path);
            docs.put(path, merge(old != null ? old : new HashMap<>(), fields));
            return null;
        });
    }

    public Task<Void> update(String field, Object value) {
        // The field name is used as one key here, whereas Firestore reads a dotted name such as
        // "a.b" as a path into nested maps.
        Map<String, Object> fields = fields(java.util.Collections.singletonMap(field, value));
        return FirebaseFirestore.later(() -> {
            Map<String, Object> old = docs.get(path);
            if (old == null) {
                throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
            }
            merge(old, fields);
            return null;
        });
    }

    public Task<Void> delete() {
        return FirebaseFirestore.later(() -> {
            docs.remove(path);
            return null;
        });
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Object[] last = {this}; // "nothing delivered yet"
        return FirebaseFirestore.watch(() -> {
            Map<String, Object> now = docs.get(path);
            if (last[0] == this || !Objects.equals(last[0], now)) {
                last[0] = now == null ? null : FirebaseFirestore.store(now);
                listener.onEvent(new DocumentSnapshot(path, now), null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fields(Object data) {
        return (Map<String, Object>) FirebaseFirestore.store(data);
    }

    /** Writes fields into doc, nested maps field by field and FieldValues applied to the stored value. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> doc, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object old = doc.get(e.getKey()), v = e.getValue();
            if (v instanceof FieldValue) v = ((FieldValue) v).apply(old);
            else if (v instanceof Map && old instanceof Map) v = merge((Map<String, Object>) old, (Map<String, Object>) v);
            doc.put(e.getKey(), v);
        }
        return doc;
    }
}

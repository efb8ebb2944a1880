// Stands in for com.google.firebase.firestore.Query: equality filters and one ordering over a collection of the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private final Map<String, Object> equal;
    private final String orderField;
    private final Direction direction;

    Query(String path, Map<String, Object> equal, String orderField, Direction direction) {
        this.path = path;
        this.equal = equal;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> e = new LinkedHashMap<>(equal);
        e.put(field, FirebaseFirestore.store(value));
        return new Query(path, e, orderField, direction);
    }

    public Query orderBy(String field, Direction direction) {
        // A second orderBy replaces the first in this stub, unlike Firestore, which keeps both and
        // sorts by the second where the first ties.
        return new Query(path, equal, field, direction);
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.later(() -> snapshot(new LinkedHashMap<>()));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        boolean[] first = {true};
        return FirebaseFirestore.watch(() -> {
            QuerySnapshot s = snapshot(last);
            if (first[0] || !s.getDocumentChanges().isEmpty()) {
                first[0] = false;
                listener.onEvent(s, null);
            }
        });
    }

    /** The matching documents now, with their changes against last (which becomes the new results). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private QuerySnapshot snapshot(Map<String, Map<String, Object>> last) {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        Map<String, Map<String, Object>> now = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> d : FirebaseFirestore.docs.entrySet()) {
            String p = d.getKey();
            if (p.lastIndexOf('/') != path.length() || !p.startsWith(path) || (orderField != null && !d.getValue().containsKey(orderField))) continue;
            boolean match = true;
            for (Map.Entry<String, Object> e : equal.entrySet()) match &= Objects.equals(d.getValue().get(e.getKey()), e.getValue());
            if (match) found.add(new QueryDocumentSnapshot(p, d.getValue()));
        }
        if (orderField != null) {
            found.sort((a, b) -> {
                Object x = a.get(orderField), y = b.get(orderField);
                // Values of differing non-numeric types compare as equal here, and ties keep store
                // order, unlike Firestore, which ranks value types and breaks ties by document ID.
                int c = x instanceof Number && y instanceof Number ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                        : x instanceof Comparable && x.getClass() == y.getClass() ? ((Comparable) x).compareTo(y) : 0;
                return direction == Direction.DESCENDING ? -c : c;
            });
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot d : found) {
            Map<String, Object> old = last.remove(d.getId());
            now.put(d.getId(), d.getData());
            if (old == null) changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
            else if (!old.equals(d.getData())) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, d));
        }
        for (Map.Entry<String, Map<String, Object>> gone : last.entrySet()) {
            changes.add(new DocumentChange(DocumentChange.Type.REMOVED, new QueryDocumentSnapshot(path + "/" + gone.getKey(), gone.getValue())));
        }
        last.clear();
        last.putAll(now);
        return new QuerySnapshot(found, changes);
    }
}

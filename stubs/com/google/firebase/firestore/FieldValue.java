// Stands in for com.google.firebase.firestore.FieldValue: arrayUnion/arrayRemove applied to the stored array on write.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only arrayUnion and arrayRemove exist here. Firestore also offers delete, serverTimestamp and
 * increment.
 */
public class FieldValue {
    private final boolean union;
    private final List<Object> elements;

    @SuppressWarnings("unchecked")
    private FieldValue(boolean union, Object[] elements) {
        this.union = union;
        this.elements = (List<Object>) FirebaseFirestore.store(Arrays.asList(elements));
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(true, elements);
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(false, elements);
    }

    @SuppressWarnings("unchecked")
    Object apply(Object old) {
        List<Object> list = old instanceof List ? new ArrayList<>((List<Object>) old) : new ArrayList<>();
        for (Object e : elements) {
            if (!union) list.removeAll(java.util.Collections.singleton(e));
            else if (!list.contains(e)) list.add(e);
        }
        return list;
    }
}

// Stands in for com.google.firebase.firestore.QuerySnapshot: the documents a query found and what changed since the last one.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Firestore's, not Iterable; use getDocuments().
 */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<? extends DocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = new ArrayList<>(documents);
        this.changes = changes;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }
}

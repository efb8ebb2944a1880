// Stands in for com.google.firebase.firestore.QueryDocumentSnapshot: a DocumentSnapshot of a document a query found.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }
}

// Stands in for com.google.firebase.firestore.CollectionReference: a collection of the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.HashMap;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    CollectionReference(String path) {
        super(path, new HashMap<>(), null, null);
    }

    /**
     * The id is taken unchecked here, whereas Firestore throws IllegalArgumentException for an
     * empty id.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }

    /** Writes data to a new document with a generated 20-character id. */
    public Task<DocumentReference> add(Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        DocumentReference doc = document(id.toString());
        return doc.set(data).continueWith(task -> {
            if (!task.isSuccessful()) throw task.getException();
            return doc;
        });
    }
}

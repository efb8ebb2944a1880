package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Test helper: a collection of the in-memory Firestore whose document reads and adds fail, as with the server out of reach. */
public class UnreachableCollection extends CollectionReference {
    public UnreachableCollection(String path) {
        super(path);
    }

    @Override
    public DocumentReference document(String id) {
        // A document from here fails on get, and its subcollections are unreachable as well, so
        // the whole subtree stays out of reach.
        return new DocumentReference(path + "/" + id) {
            @Override
            public Task<DocumentSnapshot> get() {
                return unreachable();
            }

            @Override
            public CollectionReference collection(String name) {
                return new UnreachableCollection(path + "/" + name);
            }
        };
    }

    @Override
    public Task<DocumentReference> add(Object data) {
        return unreachable();
    }

    /**
     * A Task that has already failed with code UNAVAILABLE, the code callers branch on when the
     * server cannot be reached.
     */
    private static <T> Task<T> unreachable() {
        return Tasks.forException(new FirebaseFirestoreException("UNAVAILABLE: the server is out of reach", FirebaseFirestoreException.Code.UNAVAILABLE));
    }
}

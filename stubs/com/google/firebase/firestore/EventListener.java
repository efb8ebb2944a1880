// Stands in for com.google.firebase.firestore.EventListener: a snapshot listener's callback.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}

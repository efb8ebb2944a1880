// Stands in for com.google.firebase.firestore.FirebaseFirestoreSettings: accepted and ignored by the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    public static final class Builder {
        /**
         * Ignored here; Firestore keeps it.
         */
        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}

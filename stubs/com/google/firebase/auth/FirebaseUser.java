// Stands in for com.google.firebase.auth.FirebaseUser: an account of the in-memory FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final long created;

    FirebaseUser(String uid, String email, long created) {
        this.uid = uid;
        this.email = email;
        this.created = created;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public FirebaseUserMetadata getMetadata() {
        return () -> created;
    }

    /** Deletes the account and signs it out. */
    public Task<Void> delete() {
        // This deletes without the recent sign-in check that Firebase Auth makes before deleting
        // an account.
        return FirebaseAuth.later(() -> {
            FirebaseAuth.accounts.values().remove(this);
            if (FirebaseAuth.currentUser == this) FirebaseAuth.currentUser = null;
            return null;
        });
    }
}

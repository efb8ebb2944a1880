// Stands in for com.google.firebase.auth.FirebaseUserMetadata: when an account was created.
package com.google.firebase.auth;

public interface FirebaseUserMetadata {
    long getCreationTimestamp();
}

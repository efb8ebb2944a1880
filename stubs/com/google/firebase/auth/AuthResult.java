// Stands in for com.google.firebase.auth.AuthResult: the account a sign-up or sign-in produced.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}

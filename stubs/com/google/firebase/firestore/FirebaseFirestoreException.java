// Stands in for com.google.firebase.firestore.FirebaseFirestoreException: a failed Firestore operation and its code.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Only three codes here; Firestore's enum has more, such as OK and ABORTED.
     */
    public enum Code { NOT_FOUND, PERMISSION_DENIED, UNAVAILABLE }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}

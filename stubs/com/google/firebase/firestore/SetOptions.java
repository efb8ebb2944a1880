// Stands in for com.google.firebase.firestore.SetOptions: set(data, SetOptions.merge()) keeps the fields it does not name.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    public static SetOptions merge() {
        return MERGE;
    }
}

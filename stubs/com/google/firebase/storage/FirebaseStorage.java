// Stands in for com.google.firebase.storage.FirebaseStorage: serves files from the local folder named by the system property "firebase.storage.dir".
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}

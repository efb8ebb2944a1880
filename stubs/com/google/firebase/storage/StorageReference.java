// Stands in for com.google.firebase.storage.StorageReference: a path under the folder named by the system property "firebase.storage.dir".
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Copies the stored file to destination later on the main looper; a missing file (or folder setting) fails the task. */
    public Task<Void> getFile(File destination) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            String folder = System.getProperty("firebase.storage.dir");
            try {
                // Failure here is an IOException, not Firebase Storage's StorageException with
                // ERROR_OBJECT_NOT_FOUND.
                if (folder == null) throw new IOException("Object does not exist at location: " + path);
                Files.copy(new File(folder, path).toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                source.setResult(null);
            } catch (IOException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}

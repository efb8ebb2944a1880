// Not a Firebase class: the process boundary of the in-memory Firebase replacements (stubs/). Each new app
// process (a new Application) starts them empty, then with the accounts and documents of the JSON file that the
// system property "firebase.seed" names, if any:
// {"accounts": [{"uid": "...", "email": "...", "password": "..."}], "signedIn": "email", "documents": {"col/doc": {...}}}
package com.google.firebase;

import android.app.ActivityThread;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public final class StubProcess {
    private static final Map<Class<?>, Object> processes = new HashMap<>();

    private StubProcess() {
    }

    /** The seed for a process that {@code who} has not served yet (empty without the setting), else null. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> newProcess(Class<?> who) {
        Object application = ActivityThread.currentApplication();
        if (processes.containsKey(who) && processes.get(who) == application) return null;
        processes.put(who, application);
        String file = System.getProperty("firebase.seed");
        if (file == null || file.isEmpty()) return new HashMap<>();
        try (Reader reader = new FileReader(file)) {
            return new Gson().fromJson(reader, Map.class);
        } catch (IOException e) {
            throw new IllegalStateException("firebase.seed: " + file, e);
        }
    }
}

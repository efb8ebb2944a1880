// Stands in for com.google.firebase.auth.FirebaseAuth: email/password accounts kept in memory for the process.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubProcess;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    /** lower-case email -> account */
    static final Map<String, FirebaseUser> accounts = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    static FirebaseUser currentUser;

    @SuppressWarnings("unchecked")
    public static FirebaseAuth getInstance() {
        // Accounts and sign-in live only in memory and are reset from the seed once per new
        // process here, while Firebase Auth keeps accounts on its server and restores the
        // signed-in user after a restart.
        Map<String, Object> seed = StubProcess.newProcess(FirebaseAuth.class);
        if (seed != null) {
            accounts.clear();
            passwords.clear();
            currentUser = null;
            List<Map<String, String>> seeded = (List<Map<String, String>>) seed.get("accounts");
            for (Map<String, String> a : seeded == null ? new ArrayList<Map<String, String>>() : seeded) {
                String key = a.get("email").toLowerCase();
                accounts.put(key, new FirebaseUser(a.get("uid"), a.get("email"), System.currentTimeMillis()));
                passwords.put(key, a.get("password"));
            }
            if (seed.get("signedIn") != null) currentUser = accounts.get(((String) seed.get("signedIn")).toLowerCase());
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return later(() -> {
            String key = email.trim().toLowerCase();
            // This takes any email text without a format check and throws plain
            // FirebaseAuthException, whereas Firebase rejects malformed addresses and throws
            // subclasses such as FirebaseAuthUserCollisionException.
            if (accounts.containsKey(key)) {
                throw new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
            }
            if (password.length() < 6) {
                throw new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
            }
            StringBuilder uid = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 28; i++) uid.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
            FirebaseUser user = new FirebaseUser(uid.toString(), email.trim(), System.currentTimeMillis());
            accounts.put(key, user);
            passwords.put(key, password);
            return signedIn(user);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return later(() -> {
            String key = email.trim().toLowerCase();
            if (!accounts.containsKey(key)) {
                throw new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
            }
            if (!passwords.get(key).equals(password)) {
                throw new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
            }
            return signedIn(accounts.get(key));
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        // No email is sent here; the code only checks that the account exists.
        return later(() -> {
            if (!accounts.containsKey(email.trim().toLowerCase())) {
                throw new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
            }
            return null;
        });
    }

    private static AuthResult signedIn(FirebaseUser user) {
        currentUser = user;
        return () -> user;
    }

    /** Runs op later on the main looper and completes the task with its result or exception, as the service answers. */
    static <T> Task<T> later(Callable<T> op) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                source.setResult(op.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}

package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Firebase Authentication client: email and password accounts kept in memory for
 * the life of the process. Results come back as real Tasks, so listeners run on the main thread.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    /**
     * Unlike the real getInstance, this one does not need FirebaseApp to be initialized.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized Task<FirebaseUser> createUserWithEmailAndPassword(String email, String password) {
        if (!email.contains("@")) return fail("ERROR_INVALID_EMAIL", "The email address has no '@'.");
        if (password.length() < 6) return fail("ERROR_WEAK_PASSWORD", "The password has fewer than 6 characters.");
        if (users.containsKey(email)) return fail("ERROR_EMAIL_ALREADY_IN_USE", "Another account already has this email.");
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString(), email);
        users.put(email, user);
        passwords.put(email, password);
        currentUser = user;
        return Tasks.forResult(user);
    }

    public synchronized Task<FirebaseUser> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email)) return fail("ERROR_USER_NOT_FOUND", "No account has this email.");
        if (!passwords.get(email).equals(password)) return fail("ERROR_WRONG_PASSWORD", "The password does not match this account.");
        currentUser = users.get(email);
        return Tasks.forResult(currentUser);
    }

    /**
     * Sends nothing: it only fails for an unknown address, whereas the real client has the
     * Firebase server email a reset link.
     */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email)) return fail("ERROR_USER_NOT_FOUND", "No account has this email.");
        return Tasks.forResult(null);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private static <T> Task<T> fail(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }
}

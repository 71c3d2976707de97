/*
 * Wraps Firebase email/password authentication in one lazily created shared instance whose
 * FirebaseAuth handle every method uses. Registration and login start asynchronous Firebase tasks
 * and report back through AuthCallback. On success the callback receives the user Firebase now
 * holds as current. On failure the Firebase exception is turned into a Portuguese message by
 * handleAuthError.
 */
package com.tortetro.app;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;

public class AuthManager {
    private static AuthManager instance;
    private final FirebaseAuth mAuth;

    private AuthManager() {
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return mAuth.getCurrentUser();
    }

    /**
     * Tenta registar um novo utilizador no Firebase Authentication.
     */
    public void registrarUtilizador(String email, String password, AuthCallback callback) {
        // Returns at once; the callback fires later from the task's completion listener, which by
        // default runs on the main thread.
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // After a successful creation Firebase also signs the new account in, so
                        // the current user is that account.
                        callback.onSuccess(mAuth.getCurrentUser());
                    } else {
                        callback.onError(handleAuthError(task.getException()));
                    }
                });
    }

    /**
     * Tenta autenticar um utilizador existente.
     */
    public void loginUtilizador(String email, String password, AuthCallback callback) {
        // Same flow as registration: one callback call, success or error, per attempt.
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        callback.onSuccess(mAuth.getCurrentUser());
                    } else {
                        callback.onError(handleAuthError(task.getException()));
                    }
                });
    }

    public void logout() {
        mAuth.signOut();
    }

    /**
     * Known FirebaseAuthException codes map to fixed messages, unknown codes get a prefixed
     * Firebase message, other exceptions pass their own message through, and a null exception gets
     * the generic fallback.
     */
    private String handleAuthError(Exception e) {
        if (e instanceof FirebaseAuthException) {
            String errorCode = ((FirebaseAuthException) e).getErrorCode();
            switch (errorCode) {
                case "ERROR_INVALID_EMAIL": return "O formato do email é inválido.";
                case "ERROR_WEAK_PASSWORD": return "A palavra-passe é demasiado fraca. Use pelo menos 6 caracteres.";
                case "ERROR_USER_NOT_FOUND": return "Não existe nenhum utilizador registado com este email.";
                case "ERROR_WRONG_PASSWORD": return "Palavra-passe incorreta.";
                case "ERROR_EMAIL_ALREADY_IN_USE": return "Este email já está a ser utilizado por outra conta.";
                case "ERROR_USER_DISABLED": return "Esta conta foi desativada.";
                case "ERROR_TOO_MANY_REQUESTS": return "Demasiadas tentativas falhadas. Tente mais tarde.";
                case "ERROR_OPERATION_NOT_ALLOWED": return "O login com email/password não está ativado no Firebase.";
                default: return "Erro na autenticação: " + e.getLocalizedMessage();
            }
        }
        return e != null ? e.getLocalizedMessage() : "Ocorreu um erro desconhecido.";
    }

    public interface AuthCallback {
        void onSuccess(FirebaseUser user);
        void onError(String message);
    }
}

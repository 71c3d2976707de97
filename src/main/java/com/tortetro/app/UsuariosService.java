/*
 * Static helpers that combine AuthManager sign-in and registration with the Firestore "users"
 * collection, where each profile document is keyed by the authentication uid. Each operation is
 * asynchronous and reports back only through a ServiceCallback. Login resolves to the stored
 * profile, or to a minimal profile built from the auth user when the document is missing or cannot
 * be read. Registration creates the auth account first and only then writes the profile.
 */
package com.tortetro.app;

import android.content.Context;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

public class UsuariosService {

    private static AuthManager getAuthManager() {
        return AuthManager.getInstance();
    }

    private static FirebaseFirestore getFirestore() {
        return FirebaseFirestore.getInstance();
    }



    public static void login(Context context, String email, String password, ServiceCallback<Usuario> callback) {
        Log.d("TORTETRO_SERVICE", "A tentar iniciar sessão para: " + email);

        getAuthManager().loginUtilizador(email, password, new AuthManager.AuthCallback() {
            @Override
            public void onSuccess(FirebaseUser firebaseUser) {
                if (firebaseUser != null) {
                    Log.d("TORTETRO_SERVICE", "Auth bem-sucedido para: " + email);
                    // The fallback is built before the read: the uid goes in both id fields, the
                    // email comes from the auth user, and the other fields are empty strings.
                    Usuario defaultUsuario = new Usuario(firebaseUser.getUid(), "", firebaseUser.getEmail(), "", "");
                    defaultUsuario.id = firebaseUser.getUid();
                    getFirestore().collection("users").document(firebaseUser.getUid()).get().addOnSuccessListener(documentSnapshot -> {
                            Log.d("TORTETRO_SERVICE", "Dados recuperados do Firestore com sucesso.");
                            // toObject returns null when the document does not exist, which leads
                            // to the fallback.
                            Usuario u = documentSnapshot.toObject(Usuario.class);
                            if (u != null)
                                callback.onSuccess(u);
                            else {
                                Log.w("TORTETRO_SERVICE", "Documento do utilizador não encontrado no Firestore.");
                                callback.onSuccess(defaultUsuario);
                            }

                    }).addOnFailureListener(e -> {
                        Log.e("TORTETRO_SERVICE", "Erro ao carregar do Firestore: " + e.getMessage());
                        // A failed read still counts as a successful login because authentication
                        // already passed, so the caller gets the fallback profile.
                        callback.onSuccess(defaultUsuario);
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.e("TORTETRO_SERVICE", "Falha no Auth: " + errorMessage);
                callback.onError(errorMessage);
            }
        });
    }



    public static void registar(Context context, Usuario usuario, ServiceCallback<Usuario> callback) {
        Log.d("TORTETRO_SERVICE", "A tentar registar utilizador: " + usuario.email);

        getAuthManager().registrarUtilizador(usuario.email, usuario.palavra_passe, new AuthManager.AuthCallback() {
            @Override
            public void onSuccess(FirebaseUser firebaseUser) {
                if (firebaseUser != null) {
                    Log.d("TORTETRO_SERVICE", "Utilizador criado no Auth com sucesso: " + usuario.email);
                    String uid = firebaseUser.getUid();
                    // The caller's object is changed in place and becomes the callback result.
                    usuario.id_usuario = uid;
                    usuario.id = uid;

                    String tempPass = usuario.palavra_passe;
                    // The password is cleared before set so the Firestore document carries no
                    // password, and it is put back only after the write succeeds.
                    usuario.palavra_passe = null;
                    Log.d("TORTETRO_SERVICE", "A guardar utilizador no Firestore (Coleção: users, ID: " + uid + ")...");
                    getFirestore().collection("users").document(uid).set(usuario).addOnSuccessListener(aVoid -> {
                            Log.d("TORTETRO_SERVICE", "Utilizador guardado no Firestore com sucesso.");
                            usuario.palavra_passe = tempPass;
                            callback.onSuccess(usuario);

                    }).addOnFailureListener(e -> {
                        Log.e("TORTETRO_SERVICE", "ERRO NO FIRESTORE: " + e.getMessage());
                        // At this point the auth account already exists even though no profile was
                        // saved.
                        callback.onError("Erro ao guardar na base de dados: " + e.getMessage());
                    });
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.e("TORTETRO_SERVICE", "Falha ao criar conta no Auth: " + errorMessage);
                callback.onError(errorMessage);
            }
        });
    }

    public static void recuperarPalavraPasse(Context context, String email, ServiceCallback<Void> callback) {
        FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(task -> {
            // The exception's message is passed on when present, otherwise a fixed Portuguese
            // text.
            if (task.isSuccessful()) callback.onSuccess(null);
            else callback.onError(task.getException() != null ? task.getException().getMessage() : "Erro ao enviar email");
        });
    }

    /**
     * Result channel for every method here; each method invokes it from a Firebase task listener.
     */
    public interface ServiceCallback<T> {
        void onSuccess(T result);
        void onError(String errorMessage);
    }
}

/*
 * Sets up Firebase when the app process starts, before any screen runs. It initializes the default
 * FirebaseApp first, since FirebaseAppCheck.getInstance depends on it. It then installs an App
 * Check provider chosen by the build type and turns on automatic token refresh.
 */
package com.tortetro.app;

import android.app.Application;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.debug.DebugAppCheckProviderFactory;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

public class TortetroApplication extends Application {
    private static final String TAG = "TORTETRO_DEBUG";

    @Override
    public void onCreate() {
        super.onCreate();

        // Inicializar Firebase de forma explícita
        FirebaseApp.initializeApp(this);
        Log.d(TAG, "FirebaseApp inicializado com sucesso.");

        FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
        
        // Debug builds use the debug provider, whose token must be registered in the Firebase
        // console; release builds use Play Integrity.
        if (BuildConfig.DEBUG) {
            // Provider de Debug (builds de desenvolvimento)
            firebaseAppCheck.installAppCheckProviderFactory(
                    DebugAppCheckProviderFactory.getInstance());
            Log.d(TAG, "App Check: Debug Provider instalado.");
            Log.d(TAG, "IMPORTANTE: PROCURE PELO 'App Check debug token' NO LOGCAT E ADICIONE-O À CONSOLA FIREBASE.");
        } else {
            // Provider de Produção (Play Integrity)
            firebaseAppCheck.installAppCheckProviderFactory(
                    PlayIntegrityAppCheckProviderFactory.getInstance());
            Log.d(TAG, "App Check: Play Integrity Provider instalado.");
        }
        
        // Ativar auto-refresh de tokens
        firebaseAppCheck.setTokenAutoRefreshEnabled(true);
        Log.d(TAG, "App Check: Auto-refresh de tokens ativado.");
    }
}

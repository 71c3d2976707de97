package com.google.firebase.appcheck;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase App Check, the device attestation service: one instance per FirebaseApp,
 * keeping the provider factory installed and whether tokens refresh by themselves. No token is made.
 */
public class FirebaseAppCheck {
    private static final Map<String, FirebaseAppCheck> instances = new HashMap<>();

    private AppCheckProviderFactory providerFactory;
    private boolean tokenAutoRefreshEnabled;

    /** The default FirebaseApp's instance; FirebaseApp.getInstance() fails before initializeApp. */
    public static FirebaseAppCheck getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (instances) {
            FirebaseAppCheck appCheck = instances.get(app.getName());
            if (appCheck == null) {
                appCheck = new FirebaseAppCheck();
                instances.put(app.getName(), appCheck);
            }
            return appCheck;
        }
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        providerFactory = factory;
    }

    public AppCheckProviderFactory getProviderFactory() {
        return providerFactory;
    }

    public void setTokenAutoRefreshEnabled(boolean enabled) {
        tokenAutoRefreshEnabled = enabled;
    }

    public boolean isTokenAutoRefreshEnabled() {
        return tokenAutoRefreshEnabled;
    }
}

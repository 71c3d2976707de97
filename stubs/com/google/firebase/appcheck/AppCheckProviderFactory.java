package com.google.firebase.appcheck;

/** Stand-in for the type of App Check's attestation providers' factories. */
public interface AppCheckProviderFactory {
}

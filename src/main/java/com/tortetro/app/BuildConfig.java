package com.tortetro.app;

/** Build constants that the Android build would generate; this is the debug build. */
public final class BuildConfig {
    public static final boolean DEBUG = true;

    private BuildConfig() {}
}

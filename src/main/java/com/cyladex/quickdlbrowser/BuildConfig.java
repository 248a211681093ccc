package com.cyladex.quickdlbrowser;

/**
 * What the Android build would generate for the app package; the rate dialog's store link reads
 * the application id.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.cyladex.quickdlbrowser";

    private BuildConfig() {
    }
}

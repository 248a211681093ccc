// Stand-in for the Tenjin attribution SDK (com.tenjin:android-sdk), which no registry here serves.
// Only the members the app calls; nothing is sent anywhere.
package com.tenjin.android;

import android.content.Context;

public class TenjinSDK {
    private static TenjinSDK instance;

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK();
        }
        return instance;
    }

    public void setCacheEventSetting(boolean cache) {
    }

    public void connect() {
    }

    public String getAnalyticsInstallationId() {
        return "";
    }
}

package app;

import com.cyladex.quickdlbrowser.AppEF;

import gf.m;

public final class AppContextHolder {
    public static AppEF getAppContext() {
        var instance = AppEF.instance;

        if (instance == null) {
            // If m.a0 returns normally, throw null still ends the call with a
            // NullPointerException, so null is never returned.
            m.a0("mAppContext");
            throw null;
        }

        return instance;
    }
}

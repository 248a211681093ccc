/*
 * Static accessor that casts and returns the value held in AppOpenAdManager.instance.
 */
package ads;

import com.cyladex.quickdlbrowser.myads.AppOpenAdManager;

public final class AdManagerHolder {
    public static AppOpenAdManager getAdManager() {
        return (AppOpenAdManager) AppOpenAdManager.instance.getValue();
    }
}

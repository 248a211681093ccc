/*
 * Static accessor that casts and returns the InterstitialAdManager held by
 * InterstitialAdManager.instanceHolder.
 */
package ads;

import com.cyladex.quickdlbrowser.myads.InterstitialAdManager;

public final class InterstitialHolder {
    public static InterstitialAdManager getInterstitial() {
        return (InterstitialAdManager) InterstitialAdManager.instanceHolder.getValue();
    }
}

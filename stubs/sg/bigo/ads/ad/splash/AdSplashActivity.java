// Stand-in for Bigo Ads' splash-ad activity (com.bigossp:bigo-ads), which no registry here serves.
// The app only checks whether the current activity is one; no Bigo ad is ever loaded or shown.
package sg.bigo.ads.ad.splash;

import android.app.Activity;

public class AdSplashActivity extends Activity {
}

/*
 * Loads shared notification state once, when the class is first used: a cached send index read
 * through DataCacheUtils, and notify and ad configs from ConfigRepository. Nothing shown reloads
 * them later, so later readers see the values from that first load unless something assigns the
 * public static fields. A single click Intent and a group id string are shared by every caller.
 */
package app.notify;

import android.content.Intent;

import app.config.ConfigRepository;

import com.cyladex.quickdlbrowser.bean.AdConfig;
import com.cyladex.quickdlbrowser.bean.ConfigNotyTxtBean;
import com.cyladex.quickdlbrowser.bean.NotifyTxtBean;
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;

public abstract class NotificationConstants {
    public static final PushNotifier Companion = PushNotifier.INSTANCE;
    public static AdConfig adConfig;
    public static ConfigNotyTxtBean configNotyTxt;
    public static final String groupId = "GroupId";
    public static NotifyTxtBean notifyTxt;
    public static int notifySendIndex;
    public static final Intent clickIntent;

    static {
        // Runs before the two config lookups because static initializers execute top to bottom;
        // the value comes from DataCacheUtils under this exact key string.
        notifySendIndex = DataCacheUtils.INSTANCE.readIntData(0, "NOTITY_SEND_INDEX_WHILE");
        configNotyTxt = ConfigRepository.getNotifyConfig();
        adConfig = ConfigRepository.getAdConfig();
        // One Intent instance is shared process-wide, so extras or flags set on it by one caller
        // are seen by all others.
        clickIntent = new Intent("ACTION_CLICK_NOTIFY");
    }
}

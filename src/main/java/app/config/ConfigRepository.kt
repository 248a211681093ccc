package app.config

import android.os.Process
import android.os.SystemClock
import app.AppContextHolder
import com.cyladex.quickdlbrowser.bean.AdConfig
import com.cyladex.quickdlbrowser.bean.ConfigAllBean
import com.cyladex.quickdlbrowser.bean.ConfigNotyTxtBean
import com.cyladex.quickdlbrowser.config.MyConfigCallback
import com.cyladex.quickdlbrowser.network.HttpUtil
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The remote config: MyConfigCallback caches the server's answer under KEY_MY_CONFIG_ALL_DATA;
 * every read parses that cache, and with nothing cached (or a block missing) the beans' defaults
 * hold.
 */
object ConfigRepository {
    /** A cached config older than this is fetched again. */
    private const val REFRESH_INTERVAL_MS = 60 * 60 * 1000L

    private fun allConfig(): ConfigAllBean? = try {
        Gson().fromJson(DataCacheUtils.readStringData("KEY_MY_CONFIG_ALL_DATA", ""), ConfigAllBean::class.java)
    } catch (e: Exception) {
        null
    }

    private fun <T> parse(json: String?, type: Class<T>): T? = try {
        if (json.isNullOrEmpty()) null else Gson().fromJson(json, type)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getAdConfig(): AdConfig = parse(allConfig()?.ad_my_config, AdConfig::class.java) ?: AdConfig()

    @JvmStatic
    fun getNotifyConfig(): ConfigNotyTxtBean =
        parse(allConfig()?.user_notify_config, ConfigNotyTxtBean::class.java) ?: ConfigNotyTxtBean()

    /** App-open ads are on when the config's open switch is 1. */
    @JvmStatic
    fun isAdEnabled(): Boolean = getAdConfig().open.switch == 1

    /**
     * The interstitial gate: the switch is 1, firstShow seconds have passed since this cold start,
     * and showInterval seconds since the last full-screen ad was displayed.
     */
    @JvmStatic
    fun shouldShowInterstitial(): Boolean {
        val config = getAdConfig()
        if (config.inters.switch != 1) return false
        val sinceColdStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        if (sinceColdStart < config.firstShow * 1000L) return false
        val lastShow = DataCacheUtils.readLongData(DataCacheUtils.interAdTimeCacheKey, 0L)
        return System.currentTimeMillis() - lastShow >= config.showInterval * 1000L
    }

    /** Asks the server for the config; MyConfigCallback caches the answer. */
    @JvmStatic
    fun fetchMyConfig() {
        HttpUtil.postRealTrueReq(JSONObject(), "dlbrowser/config", MyConfigCallback(), false, AppContextHolder.getAppContext())
    }

    /** First fetch, when nothing is cached yet. */
    @JvmStatic
    fun onSetup() {
        fetchMyConfig()
    }

    @JvmStatic
    fun refreshConfigIfExpired() {
        val refreshed = DataCacheUtils.readLongData(DataCacheUtils.configRefreshTimeKey, 0L)
        if (System.currentTimeMillis() - refreshed > REFRESH_INTERVAL_MS) {
            fetchMyConfig()
        }
    }
}

/*
 * Persists app settings and counters in one Preferences DataStore, keyed by the string constants
 * below, and offers blocking, suspending and background ways to read and write them. initDataStore
 * must run before any read or write, because every method goes through the lateinit dataStore
 * field. Readers take one snapshot of the data and fall back to the caller's default when the key
 * is absent or the read throws. The generic writers pick the preference type from the value's
 * runtime type in store.
 */
package com.cyladex.quickdlbrowser.someutils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

object DataCacheUtils {

    /**
     * Delegated DataStore bound to this file name; initDataStore reads it through the application
     * context and caches it in the public field below.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "AndroidEFDataStoreQB")

    const val batteryUpdateTimeKey = "BATTERY_UPDATE_TIME"
    const val batteryShowCountKey = "BATTERY_SHOW_COUNT"
    const val hasUpFbReferrerKey = "KEY_IS_HAS_UP_FB_RERRER"
    const val openAdTimeCacheKey = "KEY_OPEN_AD_TIME_CACHE"
    const val sendNotifyCountOneDayKey = "SEND_NOTIFY_COUNT_ONEDAY"
    const val openShowCountCacheKey = "KEY_SHOW_COUNT_CACHE_OPEN"
    const val lastInitTimeTjKey = "KEY_LAST_INIT_TIME_TJ"
    const val remoteConfigCacheKey = "SP_KEY_CACHE_REMOTE_CONFIG"
    const val interAdTimeCacheKey = "key_inter_ad_time_cache"
    const val interShowCountCacheKey = "key_show_count_cache_inter"
    const val adTypeKey = "KEY_TYPE_AD"
    const val adPlacementKey = "KEY_PLACEMENT_AD"
    const val appLaunchCountKey = "KEY_APP_LAUNCH_COUNT"
    const val hasRateKey = "IS_HAS_RATE"
    const val startTimesKey = "START_TIMES"
    const val coldStartTimesKey = "COLD_START_TIMES"
    const val configRefreshTimeKey = "KEY_CONFIG_REFRESH_TIME"
    const val lastRetryTimeKey = "lastRetryTime"
    const val lastSendNotifyBarTimeKey = "lastSendNotifyBarTime"
    const val appInstallTimeKey = "KEY_APP_INSTALL_TIME"
    const val appSendNotyTimeKey = "KEY_APP_SEND_NOTY_TIME"
    const val totalAdsRevenueKey = "KEY_TOTAL_ADS_REVENUE_UP"
    const val lastRequestPmsTimeKey = "KEY_LAST_REQUEST_PMS_TIME"
    const val lastRequestPmsCountKey = "KEY_LAST_REQUEST_PMS_COUNT"
    const val lastRateShowTimeKey = "KEY_LAST_RATE_SHOW_TIME"
    const val startAppTimeKey = "KEY_START_APP_TIME"
    const val homeBookmarkDataListKey = "KEY_HOME_BOOKMARK_DATA_LIST"

    // The same keys under the names some callers read them by.
    const val KEY_AD_TYPE = adTypeKey
    const val KEY_PLACEMENT = adPlacementKey
    const val OPEN_SHOW_COUNT_KEY = openShowCountCacheKey
    const val OPEN_AD_TIME_KEY = openAdTimeCacheKey
    const val INTER_AD_TIME_KEY = interAdTimeCacheKey
    const val KEY_APP_INSTALL_TIME = appInstallTimeKey
    const val KEY_APP_LAUNCH_COUNTS = appLaunchCountKey
    const val KEY_TENJIN_LAST_INIT_TIME = lastInitTimeTjKey
    /**
     * Unlike the aliases above, this constant has its own key string and does not reuse an earlier
     * one.
     */
    const val KEY_PATH1_URI = "KEY_PATH1_URI"

    /**
     * Touching this before initDataStore throws UninitializedPropertyAccessException; the readers
     * and blocking writers catch it in their try blocks, so the readers return the default and the
     * writers do nothing.
     */
    lateinit var dataStore: DataStore<Preferences>

    /** Called once from AppEF.onCreate: opens the app's DataStore file. */
    @JvmStatic
    fun initDataStore(context: Context) {
        dataStore = context.applicationContext.dataStore
    }

    /**
     * Blocks the calling thread until the edit is committed; a failure is printed and swallowed,
     * so the caller gets no sign that the write was lost.
     */
    fun saveStringData(key: String, value: String) {
        try {
            runBlocking {
                dataStore.edit { preferences ->
                    preferences[stringPreferencesKey(key)] = value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the blocking savers, this suspending variant lets exceptions from the edit reach the
     * caller.
     */
    suspend fun saveLongData(key: String, value: Long) {
        dataStore.edit { preferences ->
            preferences[longPreferencesKey(key)] = value
        }
    }

    suspend fun saveIntData(key: String, value: Int) {
        dataStore.edit { preferences ->
            preferences[intPreferencesKey(key)] = value
        }
    }

    /**
     * Stores the value under the key and returns it; blocks until the value is written (putData
     * returns at once). Failures are printed.
     */
    fun <T> saveData(value: T, key: String): T {
        // An unsupported type makes store throw IllegalArgumentException, which is printed here;
        // the value is still returned unchanged.
        try {
            runBlocking {
                store(value, key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun getAppInstallTime(): Long {
        // A result of 0 means no install time has been stored yet.
        return readLongData(appInstallTimeKey, 0L)
    }

    /**
     * Renames the Java getter so it does not clash with the static getAppInstallTime method, which
     * has the same JVM signature.
     */
    @get:JvmName("appInstallTimeValue")
    val appInstallTime: Long get() = getAppInstallTime()

    @JvmStatic
    fun readStringData(key: String, default: String): String {
        var value = default
        try {
            runBlocking {
                // first() takes a single snapshot of the data flow and stops collecting, so this
                // returns the value at call time rather than watching for changes. A missing key
                // yields the default.
                value = dataStore.data.map { preferences ->
                    preferences[stringPreferencesKey(key)] ?: default
                }.first()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun readLongData(key: String, defaultValue: Long): Long {
        var value = defaultValue
        try {
            runBlocking {
                value = dataStore.data.map { preferences ->
                    preferences[longPreferencesKey(key)] ?: defaultValue
                }.first()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun readIntData(defaultValue: Int, key: String): Int {
        var value = defaultValue
        try {
            runBlocking {
                value = dataStore.data.map { preferences ->
                    preferences[intPreferencesKey(key)] ?: defaultValue
                }.first()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun readBooleanData(key: String, defaultValue: Boolean): Boolean {
        var value = defaultValue
        try {
            runBlocking {
                value = dataStore.data.map { preferences ->
                    preferences[booleanPreferencesKey(key)] ?: defaultValue
                }.first()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    fun readFloatData(key: String, defaultValue: Float): Float {
        var value = defaultValue
        try {
            runBlocking {
                value = dataStore.data.map { preferences ->
                    preferences[floatPreferencesKey(key)] ?: defaultValue
                }.first()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    @JvmStatic
    fun <T> putData(value: T, key: String) {
        try {
            // Returns before the write happens, so a read made straight after this call may still
            // see the old value. The try covers only the launch, not the store call inside the
            // coroutine.
            GlobalScope.launch(Dispatchers.IO) {
                store(value, key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun putString(value: String, key: String) = putData(value, key)

    // Writes the value under the key, choosing the preference type from the value's type.
    private suspend fun <T> store(value: T, key: String) {
        // Boolean and Float are written inline, while Long, Int and String go through the matching
        // suspending savers. For example, putData(5, key) writes under intPreferencesKey(key), so
        // the value must be read back with readIntData, not readLongData.
        when (value) {
            is Long -> {
                saveLongData(key, value)
            }

            is String -> {
                saveStringDataAsync(key, value)
            }

            is Int -> {
                saveIntData(key, value)
            }

            is Boolean -> {
                dataStore.edit { preferences ->
                    preferences[booleanPreferencesKey(key)] = value
                }
            }

            is Float -> {
                dataStore.edit { preferences ->
                    preferences[floatPreferencesKey(key)] = value
                }
            }

            else -> {
                // Any other type ends up here, null included. saveData prints this exception,
                // while with putData it is raised inside the launched coroutine.
                throw IllegalArgumentException("This type can be saved into DataStore")
            }
        }
    }

    @JvmStatic
    fun shouldShowRateDialog(needCount: Boolean): Boolean {
        // With no stored time, the default 0 makes the difference equal the whole current epoch
        // time, so the first check always passes the time test.
        val saveValue = readLongData(lastRateShowTimeKey, 0L)
        val currentTime = System.currentTimeMillis()
        // 4320 minutes is three days; a prompt recorded at 09:00 passes the time test again from
        // 09:00 three days later.
        val minuteDiff = TimeUnit.MILLISECONDS.toMinutes(currentTime - saveValue)
        // At least three days since the last rate prompt, and the user has not rated yet
        val isShowCondition = minuteDiff >= 4320L && !readBooleanData(hasRateKey, false)

        return if (isShowCondition) {
            if (needCount) {
                // The count rises by one on each call that passes the time and rated checks, and
                // only the call that reads 2 returns true. Reads of 0 and 1 return false, the
                // third such call returns true, and later calls read 3 or more and return false.
                // Because putData is asynchronous, two calls in quick succession can read the same
                // count.
                val startCount = readIntData(0, startTimesKey)
                putData(startCount + 1, startTimesKey)
                startCount == 2
            } else {
                // Without counting, passing the time and rated checks is enough.
                true
            }
        } else {
            false
        }
    }

    fun saveLastRateShowTime() {
        // Written in the background; shouldShowRateDialog measures its three-day gap from this
        // value.
        putData(System.currentTimeMillis(), lastRateShowTimeKey)
    }

    /**
     * Same effect as saveStringData: it blocks until the edit commits and prints any failure.
     */
    fun saveSyncStringData(key: String, value: String) {
        try {
            runBlocking {
                dataStore.edit { preferences ->
                    preferences[stringPreferencesKey(key)] = value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun saveBooleanData(key: String, value: Boolean) {
        dataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }

    suspend fun saveFloatData(key: String, value: Float) {
        dataStore.edit { preferences ->
            preferences[floatPreferencesKey(key)] = value
        }
    }

    /**
     * The suspending string writer that store uses for String values.
     */
    suspend fun saveStringDataAsync(key: String, value: String) {
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }
    }

    /**
     * Each saveSync method wraps the matching suspending saver in runBlocking. It blocks the
     * caller until the edit completes and prints any failure instead of throwing it.
     */
    fun saveSyncBooleanData(key: String, value: Boolean) {
        try {
            runBlocking {
                saveBooleanData(key, value)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun saveSyncIntData(key: String, value: Int) {
        try {
            runBlocking {
                saveIntData(key, value)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun saveSyncFloatData(key: String, value: Float) {
        try {
            runBlocking {
                saveFloatData(key, value)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Blocking counterpart of saveLongData, with the same print-and-continue handling of failures.
     */
    fun saveSyncLongData(key: String, value: Long) {
        try {
            runBlocking {
                saveLongData(key, value)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

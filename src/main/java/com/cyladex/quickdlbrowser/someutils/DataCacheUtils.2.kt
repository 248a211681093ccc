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

/**
 * Key-value helpers over a Preferences DataStore. Non-suspend reads and string writes block the
 * calling thread with runBlocking. Caught failures are printed, and reads then return the caller's
 * default.
 */
object DataCacheUtils {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "AndroidEFDataStoreQB")

    val batteryUpdateTimeKey = "BATTERY_UPDATE_TIME"
    val batteryShowCountKey = "BATTERY_SHOW_COUNT"
    val hasUpFbReferrerKey = "KEY_IS_HAS_UP_FB_RERRER"
    val openAdTimeCacheKey = "KEY_OPEN_AD_TIME_CACHE"
    val sendNotifyCountOneDayKey = "SEND_NOTIFY_COUNT_ONEDAY"
    val openShowCountCacheKey = "KEY_SHOW_COUNT_CACHE_OPEN"
    val lastInitTimeTjKey = "KEY_LAST_INIT_TIME_TJ"
    val remoteConfigCacheKey = "SP_KEY_CACHE_REMOTE_CONFIG"
    val interAdTimeCacheKey = "key_inter_ad_time_cache"
    val interShowCountCacheKey = "key_show_count_cache_inter"
    val adTypeKey = "KEY_TYPE_AD"
    val adPlacementKey = "KEY_PLACEMENT_AD"
    val appLaunchCountKey = "KEY_APP_LAUNCH_COUNT"
    val hasRateKey = "IS_HAS_RATE"
    val startTimesKey = "START_TIMES"
    val coldStartTimesKey = "COLD_START_TIMES"
    val configRefreshTimeKey = "KEY_CONFIG_REFRESH_TIME"
    val lastRetryTimeKey = "lastRetryTime"
    val lastSendNotifyBarTimeKey = "lastSendNotifyBarTime"
    val appInstallTimeKey = "KEY_APP_INSTALL_TIME"
    val appSendNotyTimeKey = "KEY_APP_SEND_NOTY_TIME"
    val totalAdsRevenueKey = "KEY_TOTAL_ADS_REVENUE_UP"
    val lastRequestPmsTimeKey = "KEY_LAST_REQUEST_PMS_TIME"
    val lastRequestPmsCountKey = "KEY_LAST_REQUEST_PMS_COUNT"
    val lastRateShowTimeKey = "KEY_LAST_RATE_SHOW_TIME"
    val startAppTimeKey = "KEY_START_APP_TIME"
    val homeBookmarkDataListKey = "KEY_HOME_BOOKMARK_DATA_LIST"

    /**
     * Must be assigned before any call. The try/catch wrappers print the access error and fall
     * back. The suspend savers have no catch, so it reaches their caller.
     */
    lateinit var dataStore: DataStore<Preferences>

    /**
     * Blocks until the write finishes, like saveSyncStringData.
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
     * Suspends without a catch; edit failures propagate to the caller.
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

    // Reads the stored value for the key, using the given value's type and falling back to it
    fun <T> saveData(value: T, key: String): T {
        // Starts as value so that a failed read, or an unsupported type, hands back the default
        // unchanged.
        var result: Any? = value
        try {
            result = when (value) {
                is Long -> {
                    readLongData(key, value)
                }

                is String -> {
                    readStringData(key, value)
                }

                is Int -> {
                    // readIntData takes the default first and the key second, the reverse of the
                    // other readers.
                    readIntData(value, key)
                }

                is Boolean -> {
                    readBooleanData(key, value)
                }

                is Float -> {
                    readFloatData(key, value)
                }

                else -> {
                    throw IllegalArgumentException("This type can be saved into DataStore")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cast holds because every branch returns the same type as value, and the fallback is
        // value itself.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun getAppInstallTime(): Long {
        // 0 when no install time has been stored.
        return readLongData(appInstallTimeKey, 0L)
    }

    fun readStringData(key: String, default: String): String {
        var value = default
        try {
            runBlocking {
                // first() takes a single snapshot of the current preferences; a missing key yields
                // the default.
                value = dataStore.data.map { preferences ->
                    preferences[stringPreferencesKey(key)] ?: default
                }.first()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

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

    /**
     * Fire-and-forget: returns before the write runs, so an immediate read may still see the old
     * value. The surrounding catch covers only the launch; errors thrown inside the coroutine,
     * including unsupported types, are not caught there.
     */
    fun <T> putData(value: T, key: String) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                when (value) {
                    is Long -> {
                        saveLongData(key, value)
                    }

                    is String -> {
                        saveStringData(key, value)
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
                        throw IllegalArgumentException("This type can be saved into DataStore")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shouldShowRateDialog(needCount: Boolean): Boolean {
        val saveValue = readLongData(lastRateShowTimeKey, 0L)
        val currentTime = System.currentTimeMillis()
        // With nothing stored, saveValue is 0 and the difference is the full epoch time, so the
        // time test passes. 4320 minutes = 3 × 24 × 60.
        val minuteDiff = TimeUnit.MILLISECONDS.toMinutes(currentTime - saveValue)
        // At least three days since the last rate prompt, and the user has not rated yet
        val isShowCondition = minuteDiff >= 4320L && !readBooleanData(hasRateKey, false)

        return if (isShowCondition) {
            if (needCount) {
                val startCount = readIntData(0, startTimesKey)
                // The increment is asynchronous and startCount is the value read before it. The
                // check passes only when the stored count was 2, so with counts 0, 1, 2 it is true
                // on the third qualifying call.
                putData(startCount + 1, startTimesKey)
                startCount == 2
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * Resets the timer, so shouldShowRateDialog returns false for the next 4320 minutes.
     */
    fun saveLastRateShowTime() {
        putData(System.currentTimeMillis(), lastRateShowTimeKey)
    }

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

}

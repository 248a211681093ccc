package com.cyladex.quickdlbrowser.someutils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Every call goes through dataStore, so it must be assigned before first use or any read or write
 * throws UninitializedPropertyAccessException.
 */
object DataCacheUtils {

    lateinit var dataStore: DataStore<Preferences>

    // Stores the value under the key, choosing the preference type from the value's runtime type
    fun putData(value: Any, key: String) {
        // Each call starts its own coroutine, so putData returns before the value is stored, and
        // two calls may finish in either order.
        CoroutineScope(Dispatchers.IO).launch {
            when (value) {
                is Long -> {
                    saveSyncLongData(
                        key,
                        value = value
                    )
                }
                is String -> {
                    saveSyncStringData(
                        key,
                        value = value
                    )
                }
                is Int -> {
                    saveSyncIntData(
                        key,
                        value = value
                    )
                }
                is Boolean -> {
                    saveSyncBooleanData(
                        key,
                        value = value
                    )
                }
                is Float -> {
                    saveSyncFloatData(
                        key,
                        value = value
                    )
                }

                else -> {
                    // Unsupported types like Double throw inside the launched coroutine, so the
                    // caller never sees this; it reaches the uncaught-exception handler instead.
                    throw IllegalArgumentException("This type can be saved into DataStore")
                }
            }
        }
    }

    // Blocks until the current preferences are read
    fun readBooleanData(key: String, default: Boolean): Boolean {
        var value = default
        runBlocking {
            // The predicate always returns true, so only the first emitted snapshot is read; a
            // missing key yields the default.
            dataStore.data.first { preferences ->
                val saveVal = preferences[booleanPreferencesKey(key)]
                if (saveVal != null) {
                    value = saveVal
                } else {
                    value = default
                }
                true
            }
        }
        return value
    }

    /**
     * Same single-snapshot read as readBooleanData, with an Int-typed key.
     */
    fun readIntData(key: String, default: Int): Int {
        var value = default
        runBlocking {
            dataStore.data.first { preferences ->
                val saveVal = preferences[intPreferencesKey(key)]
                if (saveVal != null) {
                    value = saveVal
                } else {
                    value = default
                }
                true
            }
        }
        return value
    }

    fun readStringData(key: String, default: String): String {
        var value = default
        runBlocking {
            dataStore.data.first { preferences ->
                val saveVal = preferences[stringPreferencesKey(key)]
                if (saveVal != null) {
                    value = saveVal
                } else {
                    value = default
                }
                true
            }
        }
        return value
    }

    fun readFloatData(key: String, default: Float): Float {
        var value = default
        runBlocking {
            dataStore.data.first { preferences ->
                val saveVal = preferences[floatPreferencesKey(key)]
                if (saveVal != null) {
                    value = saveVal
                } else {
                    value = default
                }
                true
            }
        }
        return value
    }

    fun readLongData(key: String, default: Long): Long {
        var value = default
        runBlocking {
            dataStore.data.first { preferences ->
                val saveVal = preferences[longPreferencesKey(key)]
                if (saveVal != null) {
                    value = saveVal
                } else {
                    value = default
                }
                true
            }
        }
        return value
    }

    /**
     * edit suspends until the change is written, and it replaces the value under this Boolean key.
     */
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

    suspend fun saveIntData(key: String, value: Int) {
        dataStore.edit { preferences ->
            val INT_PREF_KEY = intPreferencesKey(key)
            preferences[INT_PREF_KEY] = value
        }
    }

    suspend fun saveLongData(key: String, value: Long) {
        dataStore.edit { preferences ->
            val LONG_PREF_KEY = longPreferencesKey(key)
            preferences[LONG_PREF_KEY] = value
        }
    }

    /**
     * Suspends until the edit completes; saveStringData is the variant that returns before the
     * write.
     */
    suspend fun saveStringDataAsync(key: String, value: String) {
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }
    }

    /**
     * Blocks the calling thread until the write finishes; failures are printed, not rethrown.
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

    // Starts the write without waiting for it to finish
    suspend fun saveStringData(key: String, value: String) {
        CoroutineScope(Dispatchers.IO).launch {
            saveStringDataAsync(key, value)
        }
    }

    /**
     * runBlocking only waits for saveStringData to launch its coroutine, so this returns before
     * the write, and write failures bypass this catch.
     */
    fun saveSyncStringData(key: String, value: String) {
        try {
            runBlocking {
                saveStringData(key, value)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Blocks until saveFloatData's edit completes; failures are printed, not rethrown.
     */
    fun saveSyncFloatData(key: String, value: Float) {
        try {
            runBlocking {
                saveFloatData(key, value)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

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

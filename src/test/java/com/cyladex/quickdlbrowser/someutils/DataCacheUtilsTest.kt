package com.cyladex.quickdlbrowser.someutils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DataCacheUtilsTest {
    @Test
    fun storesFirstStartAndColdStartTimes() {
        DataCacheUtils.initDataStore(ApplicationProvider.getApplicationContext())

        // Consent screen: FIRST_START written through saveData, read back as the splash does.
        DataCacheUtils.saveData(true, "FIRST_START")
        assertTrue(DataCacheUtils.readBooleanData("FIRST_START", false))

        // App start: cold-start counter read, then putData (asynchronous) with one more.
        val key = DataCacheUtils.coldStartTimesKey
        val before = DataCacheUtils.readIntData(0, key)
        DataCacheUtils.putData(before + 1, key)
        val deadline = System.currentTimeMillis() + 5000
        while (DataCacheUtils.readIntData(0, key) != before + 1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(before + 1, DataCacheUtils.readIntData(0, key))
    }
}

package com.cyladex.quickdlbrowser.ui

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SettingsRateTest {
    @Test
    fun closingTheRateDialogHidesItAndStoresTheTime() {
        DataCacheUtils.initDataStore(ApplicationProvider.getApplicationContext())
        val before = System.currentTimeMillis()
        val showRate = mutableIntStateOf(1)

        // The Settings "To rate" dialog's dismiss action (settingContentRateDismiss).
        SettingContentShowRateClose(showRate).invoke()

        assertEquals(0, showRate.intValue)
        val deadline = System.currentTimeMillis() + 5000
        while (DataCacheUtils.readLongData(DataCacheUtils.lastRateShowTimeKey, 0L) < before &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(DataCacheUtils.readLongData(DataCacheUtils.lastRateShowTimeKey, 0L) >= before)
    }
}

package com.cyladex.quickdlbrowser.phoneinfo

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DevicesModelTest {
    @Test
    fun batteryBroadcastAndMemoryFillTheMyPhoneCards() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val model = DevicesModel(app)
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 367).putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(90, model.batteryLevelState.value)
        assertEquals(36, model.temperatureState.value)
        assertEquals(4123, model.voltageState.value)
        assertTrue(model.isPlugged.value)
        assertEquals(app.getString(R.string.good), model.batteryHealth.value)
        assertEquals("plugged usb", model.pluggedSource.value)
        val (used, total) = model.memoryUsage.value
        assertTrue(used.isNotEmpty() && total.isNotEmpty())
    }
}

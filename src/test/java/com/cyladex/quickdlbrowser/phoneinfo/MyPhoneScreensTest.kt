/*
 * Checks the "My phone" tab and the RAM, battery and CPU screens it opens, on a device faked
 * before each test: 4 GB of memory with 1 GB free, and a sticky battery broadcast. fromMyPhone
 * goes through the app start to the tab and returns the intent that a tap started. screen then
 * launches that intent and idles through the loading animation and interstitial. The OK button on
 * each screen starts the suggestion flow, which leads to SuggestionPageActivity and its rows. Each
 * test names its own instrumented package, so a start's process-wide state stays in its own
 * sandbox.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.effile.MgCheckFileActivity
import com.cyladex.quickdlbrowser.effile.MediaActivity
import com.cyladex.quickdlbrowser.phoneinfo.battery.BatteryActivity
import com.cyladex.quickdlbrowser.phoneinfo.cpu.CpuDetailActivity
import com.cyladex.quickdlbrowser.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Each test in a fresh sandbox: a start leaves process-wide state (DataStore, ad managers) behind.
@RunWith(AndroidJUnit4::class)
class MyPhoneScreensTest {
    /**
     * Read anew on each use, so a test can never pick up another sandbox's context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val activityManager get() = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * shl 30 turns whole GB into bytes: 4 shl 30 is 4294967296.
     */
    private fun memory(totalGb: Long, availGb: Long) = shadowOf(activityManager)
        .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = totalGb shl 30; availMem = availGb shl 30 })

    @Before
    fun device() {
        // 4 GB in total with 1 GB free, so the screens show 3.00 GB used, or 75%.
        memory(4, 1)
        // A sticky broadcast answers later registrations at once. The level is 45 of a scale of
        // 50, the temperature 367 tenths of a degree, the voltage 4123 mV and the charger USB.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 367).putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
        )
    }

    /** Start -> bottom bar "My phone" -> [tap] on the tab; returns what the tap started. */
    private fun fromMyPhone(tap: (Activity) -> Unit): Intent {
        var next: Intent? = null
        // The tap runs inside onActivity, and the started intent is read there, before the
        // scenario leaves the main thread.
        StartPath.runToMain().onActivity { main ->
            MyPhoneTab.open(main)
            tap(main)
            next = shadowOf(main).nextStartedActivity
        }
        // Fails here when the tap started nothing.
        return next!!
    }

    /** Launches the started screen and runs its loading animation and (failing) interstitial out. */
    private fun open(intent: Intent): ActivityScenario<Activity> =
        ActivityScenario.launch<Activity>(intent).also { StartPath.idle(11_000) }

    /**
     * Taps the card whose text is given on the tab and opens the screen that the tap started.
     */
    private fun screen(card: String) = open(fromMyPhone { StartPath.clickText(it, card) })

    /** OK starts the suggestion flow: its loading dialog shows. */
    private fun okStartsSuggestionFlow(activity: Activity) {
        StartPath.clickText(activity, activity.getString(R.string.ok))
        // The loading dialog shows at once, before any interstitial.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.myphone1"])
    fun myPhoneCardsShowDeviceDataAndOpenTheirScreens() {
        val started = mutableListOf<String?>()
        StartPath.runToMain().onActivity { main ->
            MyPhoneTab.open(main)
            val texts = StartPath.texts(main)
            // Expected tab values: the core count, 3.00 GB used, 4.00 GB total, 367 tenths shown
            // as 36℃, and the voltage with "mv".
            listOf(Runtime.getRuntime().availableProcessors().toString(), "3.00 GB", "4.00 GB", "36℃", "4123 mv")
                .forEach { assertTrue("$it in $texts", it in texts) }
            for (card in listOf("CPU:", main.getString(R.string.ram_manager), "Battery")) {
                StartPath.clickText(main, card)
                // Null is kept when a card starts nothing, so the list comparison shows which card
                // failed.
                started += shadowOf(main).nextStartedActivity?.component?.className
            }
            // The gear icon has no text, so MyPhoneTab clicks it by position.
            MyPhoneTab.clickGear(main)
            started += shadowOf(main).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(CpuDetailActivity::class, RamActivity::class, BatteryActivity::class, SettingsActivity::class)
            .map { it.java.name }, started)
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.myphone2"])
    fun ramScreenShowsUsageAndDeviceTablePollsEachSecondOkStartsSuggestionsAndBackCloses() {
        screen(app.getString(R.string.ram_manager)).onActivity { ram ->
            val texts = StartPath.texts(ram)
            // 75% is 3 GB used of 4. "robolectric" is the model name that Robolectric's Build
            // reports.
            listOf("75%", "3.00 GB/4.00 GB", "Model", "robolectric").forEach { assertTrue("$it in $texts", it in texts) }
            // Frees 2 GB, so the next poll should show 50% and 2.00 GB/4.00 GB.
            memory(4, 2)
            Thread.sleep(1100) // the poll's delay runs on real time
            StartPath.idle(100)
            assertTrue(listOf("50%", "2.00 GB/4.00 GB").all { it in StartPath.texts(ram) })
            okStartsSuggestionFlow(ram)
            // back closes the screen (after the "inram" interstitial when it is the second on the stack)
            ram.onBackPressed()
            StartPath.idle(4100)
            assertTrue(ram.isFinishing)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.myphone3"])
    fun batteryScreenShowsLevelStateAndDetailsRefreshedAndOkStartsSuggestions() {
        val batteryManager = app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Charging current read as a BatteryManager property, then changed to 1500 to check the
        // refresh.
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1200)
        screen("Battery").onActivity { battery ->
            val texts = StartPath.texts(battery)
            // 90% is the 45 of 50 from the sticky broadcast, and 367 tenths shows here as 36°C.
            listOf("90%", " ● Charging", "1200", "36°C", "4123", battery.getString(R.string.good), "plugged usb")
                .forEach { assertTrue("$it in $texts", it in texts) }
            shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1500)
            // The wait must cover the whole 10 s refresh period, because the refresh delay runs on
            // real time.
            Thread.sleep(10_000) // the 10 s refresh runs on real time
            StartPath.idle(100)
            assertTrue("1500" in StartPath.texts(battery))
            okStartsSuggestionFlow(battery)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.myphone4"])
    fun cpuScreenShowsCpuAndGpuTablesAndOkStartsSuggestions() {
        screen("CPU:").onActivity { cpu ->
            val texts = StartPath.texts(cpu)
            // Processor and ABI rows must show the values from Build: the hardware name and the
            // first supported ABI.
            listOf("CPU status", "Processor", Build.HARDWARE, "Supported ABIs", Build.SUPPORTED_ABIS[0], "GPU renderer", "GPU vendor")
                .forEach { assertTrue("$it in $texts", it in texts) }
            okStartsSuggestionFlow(cpu)
        }
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.myphone5"])
    fun suggestionFlowOpensSuggestionPageWhoseRowsOpenTheirScreens() {
        var page: Intent? = null
        screen("Battery").onActivity { battery ->
            StartPath.clickText(battery, battery.getString(R.string.ok))
            // Kept so the test can check that the dialog is gone once the suggestion page has
            // started.
            val loading = ShadowDialog.getLatestDialog()
            StartPath.idle(11_000) // 2 s of loading, then the "clickok" interstitial fails to load
            // The suggestion page is started only after the loading and the failed interstitial.
            page = shadowOf(battery).nextStartedActivity
            StartPath.idle(200)
            assertFalse(loading.isShowing)
        }
        assertEquals(SuggestionPageActivity::class.java.name, page?.component?.className)
        ActivityScenario.launch<Activity>(page!!).onActivity { suggestions ->
            StartPath.idle(500)
            // Row order matches the expected list: redundant, large and duplicate files first,
            // then CPU and battery.
            val rows = listOf(R.string.redundant_files, R.string.large_files, R.string.duplicate_files, R.string.cpu, R.string.battery)
            val opened = rows.map { row ->
                StartPath.clickText(suggestions, suggestions.getString(row))
                // Each row's start is paired with its type key, which is null for rows that send
                // none.
                shadowOf(suggestions).nextStartedActivity.let { it.component?.className to it.getStringExtra("MEDIA_TYPEKEY") }
            }
            // The large-file and duplicate-file rows share MediaActivity and differ only by
            // MEDIA_TYPEKEY.
            assertEquals(listOf(MgCheckFileActivity::class.java.name to null, MediaActivity::class.java.name to "Large file",
                MediaActivity::class.java.name to "Duplicate file", CpuDetailActivity::class.java.name to null,
                BatteryActivity::class.java.name to null), opened)
        }
    }
}

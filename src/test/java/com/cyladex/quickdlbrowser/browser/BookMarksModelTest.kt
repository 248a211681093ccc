package com.cyladex.quickdlbrowser.browser

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import com.cyladex.quickdlbrowser.sqldb.StartData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class BookMarksModelTest {

    @Test
    fun deletedBookmarkGoesFromTheDatabase() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val dao = RetryEventDatabase.getInstance(ctx).startDataDao()
        runBlocking { dao.insert(StartData(0, "Example", 1L, "https://example.com", "", false)) }
        val row = runBlocking { dao.getAll() }.single { it.startURL == "https://example.com" }

        QBrowserModel().deleteStartUrl(ctx, row.id)

        var left = true
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            left = runBlocking { dao.getAll() }.any { it.id == row.id }
            if (!left) break
            Thread.sleep(50)
        }
        assertFalse(left)
        assertTrue(runBlocking { dao.getAll() }.none { it.startURL == "https://example.com" })
    }
}

package com.cyladex.quickdlbrowser.sqldb

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class RetryEventDatabaseTest {
    @Test
    fun storesListsAndDeletesRetryEvent() = runBlocking(Dispatchers.IO) {
        val dao = RetryEventDatabase.getInstance(ApplicationProvider.getApplicationContext()).retryEventDataDao()
        dao.insert(RetryEventData(eventName = "dlbrowser/log", eventParams = "{\"name\":\"install\"}"))
        val rows = dao.getAll()
        assertEquals(listOf("dlbrowser/log" to "{\"name\":\"install\"}"), rows.map { it.eventName to it.eventParams })
        dao.delete(rows.single())
        assertEquals(0, dao.getAll().size)
    }
}

package com.cyladex.quickdlbrowser.network

import android.content.Context
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import callback.PostCallback
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.IOException

/** A post that fails goes through RequestCallback into the retry queue with its path and JSON. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class RetryQueueTest {
    @Test
    fun failedPostIsQueuedForRetry() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // AppEF stands on the test application (its onCreate starts Firebase, which a test has not).
        AppEF.instance = AppEF().also {
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(it, context)
        }
        val body = JSONObject().put("event_name", "click_ad")
        val call = HttpUtil.client.newCall(Request.Builder().url("http://127.0.0.1/").build())
        RequestCallback(true, "dlbrowser/log_event", body, PostCallback(0), context, Ref.ObjectRef<String>())
            .onFailure(call, IOException("offline"))

        val dao = RetryEventDatabase.getInstance(context).retryEventDataDao()
        var rows = dao.getAll()
        for (i in 0 until 50) {
            if (rows.isNotEmpty()) break
            delay(100)
            rows = dao.getAll()
        }
        assertEquals(listOf("dlbrowser/log_event" to body.toString()), rows.map { it.eventName to it.eventParams })
    }
}

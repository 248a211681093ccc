/*
 * Runs the app's start against a local MockWebServer and checks its event posts and the retry rows
 * they leave in RetryEventDatabase. The CryptoUtil shadow sends the app's requests to this server
 * and has them encrypted with KEY, so decrypt can read a post's payload back as JSON. The
 * dispatcher records every request and answers each path from answers, so a test picks which posts
 * fail by setting answers before StartPath.runToMain. Each test names its own instrumented
 * package, which gives it a separate Robolectric sandbox, so no start's rows or settings reach
 * another test.
 */
package com.cyladex.quickdlbrowser.network

import android.content.Intent
import android.util.Base64
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.StartPath
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.sqldb.RetryEventData
import com.cyladex.quickdlbrowser.sqldb.RetryEventDatabase
import com.cyladex.quickdlbrowser.videodown.VideoScreen.waitUntil
import kotlinx.coroutines.runBlocking
import netutil.CryptoUtil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The Base64 literals of PostRealTrueReqBody stay undecoded in the app; in these tests they stand for
 * a request key of the test's own and the address of the test's server on this machine.
 */
@Implements(CryptoUtil::class)
class LocalServerCryptoUtil {
    /**
     * Shared with the test: KEY encrypts requests and decrypts them, and serverUrl is set once the
     * mock server has a port.
     */
    companion object {
        const val KEY = "0123456789abcdef"
        var serverUrl = ""

        /**
         * Robolectric replaces a static method only with a static implementation, so the companion
         * function must be a JVM static. Strings with the given prefix decode to serverUrl and all
         * others to KEY.
         */
        @JvmStatic
        @Implementation
        fun decode(encoded: String): String = if (encoded.startsWith("ODU5")) serverUrl else KEY
    }
}

/** The start's event posts (install log, s_load), their retry rows and the retry pass. */
@RunWith(AndroidJUnit4::class)
@Config(instrumentedPackages = ["netutil"], shadows = [LocalServerCryptoUtil::class])
class ServerEventsTest {
    /**
     * Requests arrive on the server's threads while the test thread reads them, so the list has to
     * tolerate concurrent reads and writes.
     */
    private val posts = CopyOnWriteArrayList<RecordedRequest>()
    /** Answer per path; a path not listed gets 500. */
    @Volatile private var answers = mapOf<String, Int>()
    /**
     * Shared by all tests in this class, each answering from the same dispatcher.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                posts += request
                // Any path not in answers gets 500, so an empty map makes every post fail. The
                // "{}" body gives the app an empty JSON object to read.
                return MockResponse().setResponseCode(answers[request.path] ?: 500).setBody("{}")
            }
        }
        // Trailing slash dropped so the app's "/dlbrowser/..." paths join without a doubled slash.
        LocalServerCryptoUtil.serverUrl = url("").toString().trimEnd('/')
    }

    @After
    fun stop() = server.shutdown()

    /**
     * The start writes rows on its own threads, so the tests poll this rather than read it once.
     */
    private fun rows(): List<RetryEventData> =
        runBlocking { RetryEventDatabase.getInstance(AppEF.instance).retryEventDataDao().getAll() }

    /**
     * Payload layout is a 16-byte IV followed by the AES/CBC ciphertext, all Base64-encoded.
     */
    private fun decrypt(data: String): JSONObject {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(LocalServerCryptoUtil.KEY.toByteArray(), "AES"),
            IvParameterSpec(bytes.copyOfRange(0, 16)))
        return JSONObject(String(cipher.doFinal(bytes.copyOfRange(16, bytes.size))))
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.eventsent"])
    fun startPostsInstallLogEncryptedWithCommonFields() {
        answers = mapOf("/dlbrowser/log" to 200, "/dlbrowser/log_event" to 200)
        StartPath.runToMain()
        assertTrue(waitUntil { posts.any { it.path == "/dlbrowser/log" } })
        val post = posts.first { it.path == "/dlbrowser/log" }
        assertEquals(AppEF.instance.packageName, post.getHeader("header-name"))
        // The body is form-encoded: the value of data= runs up to the next '&' and must be
        // URL-decoded before its Base64 is read.
        val data = URLDecoder.decode(post.body.readUtf8().substringAfter("data=").substringBefore('&'), "UTF-8")
        val json = decrypt(data)
        assertEquals("install", json.getString("name"))
        assertEquals(DataCacheUtils.readStringData("sp_key_user_id", ""), json.getString("customer_id"))
        assertEquals(AppEF.instance.packageName, json.getString("app_id"))
        // A post answered 200 leaves no retry row.
        assertTrue(rows().isEmpty())
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.eventfail"])
    fun failedPostLeavesOneRetryRowWithPathAndJson() {
        // Only log_event succeeds, so the install post to /dlbrowser/log gets 500.
        answers = mapOf("/dlbrowser/log_event" to 200)
        StartPath.runToMain()
        assertTrue(waitUntil { rows().isNotEmpty() })
        // An extra second lets any second row for the same event appear before the count is
        // checked.
        StartPath.idle(1000)
        val install = rows().filter { JSONObject(it.eventParams).optString("name") == "install" }
        // Exactly one install row, and its eventName is the path without the leading slash.
        assertEquals(rows().toString(), listOf("dlbrowser/log"), install.map { it.eventName })
        assertTrue(rows().none { it.eventName == "dlbrowser/log_event" })
    }

    @Test
    @Config(instrumentedPackages = ["test.sandbox.eventretry"])
    fun retryPassDropsRowWhosePostSucceedsAndKeepsFailingOne() {
        StartPath.runToMain()
        // With answers empty, both paths get 500 and each leaves at least one row.
        assertTrue(waitUntil { rows().map { it.eventName }.containsAll(listOf("dlbrowser/log", "dlbrowser/log_event")) })
        StartPath.idle(1000)
        // The rows that must survive the retry pass, kept by id.
        val failing = rows().filter { it.eventName == "dlbrowser/log" }
        answers = mapOf("/dlbrowser/log_event" to 200)
        // The test expects this time-tick broadcast to start a retry pass over the stored rows.
        AppEF.instance.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        assertTrue(rows().toString(), waitUntil { rows().none { it.eventName == "dlbrowser/log_event" } })
        StartPath.idle(1000)
        // Same ids in the same order: the failing rows were neither removed nor stored again under
        // new ids.
        assertEquals(failing.map { it.id }, rows().map { it.id })
    }
}

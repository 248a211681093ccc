/*
 * Builds an encrypted form request from app and device fields and posts it on the IO dispatcher.
 * The coroutine class below takes the request arguments and hands them to the private suspend
 * extension. That extension reads cached ids and adds package, version, language and id fields to
 * the caller's JSON. It then AES-encrypts the JSON text with a random IV and enqueues an OkHttp
 * call whose response goes to RequestCallback. When the cached user id is empty, nothing is added
 * and nothing is sent.
 */
package com.cyladex.quickdlbrowser.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import netutil.CryptoUtil
import netutil.FailureCallback
import java.io.File
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.DebugLog
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Returns as soon as the call is enqueued; the outcome reaches RequestCallback, which also
 * receives failureCallback and isRetry.
 */
private suspend fun Context.postRealTrueReqBody(
    jsonParams: JSONObject,
    apiUrl: String,
    isRetry: Boolean,
    failureCallback: FailureCallback,
) {
    withContext(Dispatchers.IO) {

        val dataFirebaseInstanceId = DataCacheUtils.readStringData("sp_key_user_id", "")
        val firebaseInstanceId = DataCacheUtils.readStringData("key_firebase_id", "")
        val tenjinId = DataCacheUtils.readStringData("KEY_TENJIN_INSTALL_ID", "")

        // This user id gates the whole request: when it is empty, jsonParams is left untouched and
        // no call is made.
        if (TextUtils.isEmpty(dataFirebaseInstanceId)) {
            DebugLog.log("okhttp", "because dataFirebaseInstanceId is empty")
            return@withContext
        }

        val language = Locale.getDefault().toLanguageTag()

        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@postRealTrueReqBody)
            adInfo?.id
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // jsonParams is modified in place, so the caller's object keeps these fields and is the
        // same object later handed to RequestCallback.
        jsonParams.put(
            "app_id",
            AppEF.getApplicationContext().packageName ?: "com.cyladex.quickdlbrowser"
        )
        jsonParams.put("app-token", appToken())

        val versionNameContext = AppEF.getApplicationContext()
        // A missing package record falls back to "v1.0" so the request still goes out.
        val appVersionName = try {
            versionNameContext.packageManager
                .getPackageInfo(versionNameContext.packageName, 0)
                .versionName ?: "v1.0"
        } catch (e: PackageManager.NameNotFoundException) {
            "v1.0"
        }
        jsonParams.put("bundle_name", appVersionName)
        val versionCodeContext = AppEF.getApplicationContext()
        val bundleVersion = try {
            versionCodeContext.packageManager
                .getPackageInfo(versionCodeContext.packageName, 0)
                .versionCode
                .toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        // When the version code lookup failed, bundleVersion is null and Kotlin's nullable
        // toString puts the text "null" here.
        jsonParams.put("bundle_version", bundleVersion.toString())
        jsonParams.put("customer_id", DataCacheUtils.readStringData("sp_key_user_id", ""))
        jsonParams.put("language", language)
        jsonParams.put("tenjin_id", tenjinId)
        jsonParams.put("app_instance_id", firebaseInstanceId)

        // The finished JSON, with every field above, is serialised once here, and this string is
        // what gets encrypted.
        var params = jsonParams.toString()
        // The key text is decoded and stripped of line breaks, and it must pass
        // CryptoUtil.isValidKeyLength or the encryption block throws.
        var secretKey: String =
            CryptoUtil.decode("QTRCRjkzOUNEODUxQTg2RQbpBn00yAVtdADji54s9VPPajRCe06T3/x8F8HIp+yT").toString()
                .trim().replace(Regex("\r|\n"), "")

        var getEncryptParam: String?
        try { //Encrypting the params
            if (!CryptoUtil.isValidKeyLength(secretKey)) {
                throw Exception("Secret key's length must be 128, 192 or 256 bits")
            } //Creating Random IV using 8 bytes
            val random = SecureRandom()
            val ivBytes = ByteArray(8)
            random.nextBytes(ivBytes) //Generating IV
            // The IV is the UTF-8 bytes of CryptoUtil.encode applied to 8 random bytes, not the
            // raw bytes, and Cipher.init accepts it for AES/CBC only if that text is 16 bytes
            // long.
            val iv = CryptoUtil.encode(ivBytes).toByteArray(Charsets.UTF_8)
            val ivSpec = IvParameterSpec(iv)
            val skeySpec = SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8),
                "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec)
            val encrypted = cipher.doFinal(params.toByteArray(Charsets.UTF_8))
            // The IV goes in front of the ciphertext so the receiver can split them: the first
            // iv.size bytes are IV, the rest is ciphertext.
            val encryptedIVAndText = ByteBuffer.allocate(iv.size + encrypted.size)
            encryptedIVAndText.put(iv)
            encryptedIVAndText.put(encrypted)
            // Base64.DEFAULT wraps its output with newlines, which the step after the catch
            // removes.
            getEncryptParam = Base64.encodeToString(encryptedIVAndText.array(), Base64.DEFAULT)
        } catch (e: Throwable) {
            e.printStackTrace()
            getEncryptParam = null
        }
        params = getEncryptParam!!.trim().replace(Regex("\r|\n"), "")

        // The JSON body is built but not sent; the form body below is posted instead.
        val jsonString = JSONObject().toString()
        RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonString)
        // The form carries the encrypted payload under data, together with the app token.
        val RequestBody = FormBody.Builder().add("data", params).add("app_token", appToken()).build()
        val encodedHeaderClientSecretKey =
            CryptoUtil.decode("ODU5RURFQjQ2MUIwNEE0OKRi+qHTkj4GvZZFJYbMqmYoOM6AgK+NDUhLBEAKf4hXVu8rPsltKZqfJS5sS/damw==")
                .toString().trim().replace(Regex("\r|\n"), "")
        val getUrl = Ref.ObjectRef<String>()
        // The decoded prefix is the URL base, and apiUrl is appended after File.separator, which
        // is "/" on Android.
        getUrl.element = encodedHeaderClientSecretKey + File.separator + apiUrl

        val request = Request.Builder().addHeader("api-version","1")
            .addHeader("header-name",AppEF.getApplicationContext().packageName ?: "com.cyladex.quickdlbrowser")
            .addHeader("header-info",params.trim())
            .addHeader("timestamp",(System.currentTimeMillis()/1000).toString())
            .addHeader("request_id",List(8) {("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789").random(Random)}.joinToString(""))
            .addHeader("os_version",Build.VERSION.RELEASE)
            .addHeader("is_batch","false")
            .post(RequestBody)
            .url(getUrl.element).build()

        // getUrl goes to RequestCallback as a Ref so it sees the final URL alongside apiUrl and
        // the filled-in jsonParams.
        HttpUtil.client.newCall(request).enqueue(RequestCallback(isRetry,apiUrl,jsonParams,failureCallback,this@postRealTrueReqBody,getUrl))
    }
}

/** The coroutine HttpUtil.postRealTrueReq launches: runs the post on the app scope. */
class `HttpUtil$postRealTrueReq$1`(
    private val context: Context,
    private val json: JSONObject,
    private val path: String,
    private val isRetry: Boolean,
    private val callback: FailureCallback,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs on whatever scope launches it, while the body itself switches to Dispatchers.IO.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        context.postRealTrueReqBody(json, path, isRetry, callback)
    }
}

/**
 * The app's server token. Like the server address, it is not in the sources in plain form, and
 * none is made up here.
 */
internal fun appToken(): String = ""

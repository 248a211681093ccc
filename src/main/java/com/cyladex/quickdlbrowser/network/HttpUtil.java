/*
 * Builds one shared OkHttpClient at class load and offers fire-and-forget JSON posts. postEvent
 * goes through postLog; postLog, logClickAd and postReal all end in postRealTrueReq.
 * postRealTrueReq launches a coroutine in AppCoroutineScope.scope that carries the JSON, a
 * relative path, the callback, the arl flag and the context. saveEventForRetry passes a path and a
 * JSON string on to SaveEventForRetryBodyKt.
 */
package com.cyladex.quickdlbrowser.network;

import android.content.Context;
import android.util.Log;

import app.AppContextHolder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import callback.FailureCallback;

import callback.PostCallback;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import core.AppCoroutineScope;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HttpUtil {
    /**
     * Built once in the static block below, so its timeouts and cache apply to every request sent
     * through it.
     */
    public static final OkHttpClient client;

    static {
        // The logging interceptor is set to Level.NONE, so it logs nothing. Read and connect
        // timeouts are 30000 ms each, and failed connections are retried.
        OkHttpClient.Builder builder = new OkHttpClient
                .Builder()
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.NONE))
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .connectTimeout(30000, TimeUnit.MILLISECONDS);
        // This runs at class load and calls getCacheDir() on the app context, so AppContextHolder
        // must hold a context before HttpUtil is first used.
        File cacheDir = AppContextHolder.getAppContext().getCacheDir();
        Cache cache;
        if (cacheDir!=null) {
            // 1024 * 1024 * 1024 bytes gives a 1 GiB limit in the app cache directory. With no
            // directory, null is passed and the client has no response cache.
            cache = new Cache(cacheDir, 1024 * 1024 * 1024);
        } else {
            cache = null;
        }
        client = builder.cache(cache).build();
    }

    /**
     * postLog
     *
     * @param context context
     * @param json    json
     * @param call3ck call3ck
     * @see #postRealTrueReq
     */
    public static void postLog(Context context, JSONObject json, FailureCallback call3ck) {
        Log.e("okhttp", "postReal: "+json);

        postRealTrueReq(json, "dlbrowser/log", call3ck, true, context);
    }

    public static void logClickAd(
            Context activity,
            String event_url,
            String current_url,
            String ad_placement
    ) {
        try {
            JSONObject json = new JSONObject();
            json.put("event_name", "click_ad");
            json.put("extra_one", event_url);
            json.put("extra_two", current_url);
            json.put("extra_three", ad_placement);
            HttpUtil.postRealTrueReq(
                    json,
                    "dlbrowser/log_event",
                    new PostCallback(1),
                    true,
                    activity
            );
        } catch (Throwable throwable) {
            // JSONObject.put declares the checked JSONException, and sneakyThrow rethrows it, or
            // any other throwable, unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static void postRealTrueReq(JSONObject json, String path, FailureCallback call3ck, boolean arl, Context context) {
        // launch returns at once and the request runs later in AppCoroutineScope.scope, so the
        // caller gets no result or exception from this call.
        BuildersKt.launch(
                AppCoroutineScope.scope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new HttpUtil$postRealTrueReq$1(context, json, path, arl, call3ck, null)
        );
    }

    public static void postReal(JSONObject json, String path, FailureCallback call3ck, boolean arl, Context context) {
        postRealTrueReq(json, path, call3ck, arl, context);
    }

    /**
     * Page events go the same way as postLog.
     */
    public static void postEvent(Context context, JSONObject json, FailureCallback call3ck) {
        postLog(context, json, call3ck);
    }

    /**
     * Queues a failed post (its path and JSON) in retry_event_data for TimeTickReiver's retry pass.
     */
    public static void saveEventForRetry(String path, String json) {
        SaveEventForRetryBodyKt.saveEventForRetry(path, json);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

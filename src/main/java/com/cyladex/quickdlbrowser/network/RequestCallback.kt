/*
 * Reports the outcome of an OkHttp request to a FailureCallback. When retryOnFailure is set, a
 * network error or non-200 reply also passes the url and payload text to
 * HttpUtil.saveEventForRetry. Failures are posted to the main looper.
 */
package com.cyladex.quickdlbrowser.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import callback.FailureCallback
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class RequestCallback(private val retryOnFailure:Boolean,private val url:String,private  val payload:JSONObject,
                      private val listener: FailureCallback,private val context: Context,
                      private val urlRef:Ref.ObjectRef<*>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if(retryOnFailure){
            HttpUtil.saveEventForRetry(url,payload.toString())
        }
        // OkHttp runs this callback off the main thread, so posting moves the listener call onto
        // the UI thread.
        Handler(Looper.getMainLooper()).post {
            listener.onFailure(ResponseError.NO_INTERNET_ERROR,e,context)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        Log.e("okhttp","read req Url: "+urlRef!!.element)
        // Only exactly 200 counts as success; a 204, for example, is successful but takes the
        // failure branch.
        if(response.isSuccessful && response.code == 200){
            // Unlike failures, onSuccess runs directly on the OkHttp thread.
            listener?.onSuccess(response?.body?.string().toString())
        }
        else{
            // queue the event for a later retry
            if(retryOnFailure){
                HttpUtil.saveEventForRetry(url,payload.toString()) }
            Handler(Looper.getMainLooper()).post {
                listener.onFailure(ResponseError.SERVER_ERROR,response)
            }
        }
    }
}

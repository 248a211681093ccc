package callback;

import android.content.Context;

import com.cyladex.quickdlbrowser.network.ResponseError;

import java.io.IOException;

import okhttp3.Response;

/**
 * Result of a server post (network/RequestCallback): onSuccess with the answer body, or one of the
 * failures. By default a success is handed to onResponse and every failure to onFailure(String),
 * so an implementation overrides only what it needs.
 */
public interface FailureCallback {
    default void onSuccess(String body) {
        onResponse(body);
    }

    default void onResponse(String body) {
    }

    default void onFailure(String msg) {
    }

    /** No answer (no connection, timeout). */
    default void onFailure(ResponseError error, IOException e, Context context) {
        onFailure(error + ": " + e.getMessage());
    }

    /** An answer other than 200. */
    default void onFailure(ResponseError error, Response response) {
        onFailure(response.message() + "  " + response.code());
    }
}

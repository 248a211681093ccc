/*
 * A ValueCallback for a JavaScript evaluation result. When the result arrives, it saves a
 * browsing-history entry using the URL, title and icon URL captured at construction.
 */
package app.browser2;

import android.webkit.ValueCallback;

import com.cyladex.quickdlbrowser.browser.QBrowserModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class JsResultCallback implements ValueCallback<String> {
    public final QBrowserModel viewModel;
    public final String url;
    public final String webViewTitle;
    public final String webViewIconUrl;

    public JsResultCallback(QBrowserModel viewModel, String url, String webViewTitle, String webViewIconUrl) {
        this.viewModel = viewModel;
        this.url = url;
        this.webViewTitle = webViewTitle;
        this.webViewIconUrl = webViewIconUrl;
    }

    @Override
    public final void onReceiveValue(String obj) {
        QBrowserModel viewModel = this.viewModel;
        String url = this.url;
        String webViewTitle = this.webViewTitle;
        String webViewIconUrl = this.webViewIconUrl;
        String result = obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(webViewTitle, "$mWebViewTitle");
        Intrinsics.checkNotNullParameter(webViewIconUrl, "$mWebViewIconUrl");
        // A null JavaScript result throws here, so no history entry is saved.
        Intrinsics.checkNotNull(result);
        StringsKt.trim(result, new char[]{'\"'});
        // The entry is built from the captured values, so the script's result does not change what
        // is saved.
        QBrowserModel.saveHistoryBrowserToLocal(url, webViewTitle, webViewIconUrl);
    }
}

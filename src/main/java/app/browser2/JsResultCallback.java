package app.browser2;

import android.webkit.ValueCallback;

import com.cyladex.quickdlbrowser.browser.QBrowserModel;

import gf.m;

import kotlin.text.d_2;

/**
 * History is saved from the url, title and icon URL captured at construction, not from the script
 * result.
 */
public final class JsResultCallback implements ValueCallback {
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
    public final void onReceiveValue(Object obj) {
        QBrowserModel viewModel = this.viewModel;
        String url = this.url;
        String webViewTitle = this.webViewTitle;
        String webViewIconUrl = this.webViewIconUrl;
        // Assumes the evaluation result arrives as a String. Any other type throws
        // ClassCastException.
        String result = (String) obj;
        m.l(viewModel, "this$0");
        m.l(url, "$url");
        m.l(webViewTitle, "$mWebViewTitle");
        m.l(webViewIconUrl, "$mWebViewIconUrl");
        m.i(result);
        d_2.A1(result, '\"');
        QBrowserModel.saveHistoryBrowserToLocal(url, webViewTitle, webViewIconUrl);
    }
}

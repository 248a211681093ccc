/*
 * Connects a WebView's page events to the hosting screen: progress is pushed into the shared
 * QBrowserModel, and page title and touch-icon URL are written into fields of the host activity.
 * Two constructors fix which activity type is held, and the kind field set by each decides which
 * cast each callback uses. The custom-view and icon callbacks only defer to WebChromeClient. The
 * title and icon fields written here are read later by the host when it records history.
 */
package app.browser2;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.cyladex.quickdlbrowser.browser.QBrowserModel;
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity;
import com.cyladex.quickdlbrowser.videodown.VideoDownLoadActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BrowserChromeClient extends WebChromeClient {

    /**
     * Typed as ComponentActivity so either host fits; the real type is recovered by a cast that
     * depends on kind.
     */
    public final ComponentActivity host;
    public final QBrowserModel viewModel;
    /**
     * 0 means the host is a QuickBrowserActivity and 1 means a VideoDownLoadActivity; every switch
     * relies on this pairing, so a mismatch would raise ClassCastException.
     */
    public final int kind;

    /**
     * Only the view model is null-checked; the activity is stored unchecked.
     */
    public BrowserChromeClient(QuickBrowserActivity activity, QBrowserModel viewModel) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(viewModel, "mViewModel");
        this.host = activity;
        this.viewModel = viewModel;
    }

    public BrowserChromeClient(VideoDownLoadActivity activity, QBrowserModel viewModel) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(viewModel, "mViewModel");
        this.host = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final void onHideCustomView() {
        switch (kind) {
            case 0:
                super.onHideCustomView();
                return;
            default:
                super.onHideCustomView();
                return;
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        switch (kind) {
            case 0:
                super.onProgressChanged(view, progress);
                // WebView reports progress as an int from 0 to 100; it is stored as a float, so 42
                // becomes 42.0f.
                viewModel.getProgress().setValue((float) progress);
                return;
            default:
                super.onProgressChanged(view, progress);
                viewModel.getProgress().setValue((float) progress);
                return;
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        switch (kind) {
            case 0:
                super.onReceivedIcon(view, icon);
                return;
            default:
                super.onReceivedIcon(view, icon);
                return;
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        switch (kind) {
            case 0:
                // A null title leaves the previous mWebViewTitle in place rather than clearing it.
                if (title != null) {
                    QuickBrowserActivity activity = (QuickBrowserActivity) host;
                    // Every double quote is removed, so a title of "My Page" with its quotes is
                    // stored as My Page; the trim that follows then has no quote left to strip.
                    String unquoted = title.replace("\"", "");
                    String cleanTitle = StringsKt.trim(unquoted, new char[]{'\"'});
                    activity.mWebViewTitle = cleanTitle;
                }
                super.onReceivedTitle(view, title);
                break;
            default:
                if (title != null) {
                    VideoDownLoadActivity activity = (VideoDownLoadActivity) host;
                    String unquoted = title.replace("\"", "");
                    String cleanTitle = StringsKt.trim(unquoted, new char[]{'\"'});
                    activity.mWebViewTitle = cleanTitle;
                }
                super.onReceivedTitle(view, title);
                break;
        }
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String iconUrl, boolean precomposed) {
        switch (kind) {
            case 0:
                super.onReceivedTouchIconUrl(view, iconUrl, precomposed);
                // A null icon URL keeps whatever icon URL was recorded before.
                if (iconUrl != null) {
                    QuickBrowserActivity activity = (QuickBrowserActivity) host;
                    activity.mWebViewIconUrl = iconUrl;
                }
                break;
            default:
                super.onReceivedTouchIconUrl(view, iconUrl, precomposed);
                if (iconUrl != null) {
                    VideoDownLoadActivity activity = (VideoDownLoadActivity) host;
                    activity.mWebViewIconUrl = iconUrl;
                }
                break;
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        switch (kind) {
            case 0:
                super.onShowCustomView(view, callback);
                return;
            default:
                super.onShowCustomView(view, callback);
                return;
        }
    }
}

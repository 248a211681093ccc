/*
 * Starts a file download that WebView hands off, by queuing it with the system DownloadManager.
 * The file name is guessed from the URL, Content-Disposition and MIME type, and the file is saved
 * under the public Downloads folder. The request is restricted to Wi-Fi and unmetered networks,
 * and hidden from the Downloads UI. Errors are caught here and shown as a toast.
 */
package app.browser2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import app.AppGlobals;
import com.cyladex.quickdlbrowser.R;

import kotlin.jvm.internal.Intrinsics;

import log.DebugLog;

import ui.ComposeNodeHelper;

public final class DownloadStarter implements DownloadListener {
    public final Context context;

    public DownloadStarter(Context context) {
        this.context = context;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$mContext");
        try {
            // "download" is the string value of Context.DOWNLOAD_SERVICE.
            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification stays visible after
            // the download finishes.
            request.setNotificationVisibility(1);
            request.setDescription(context.getString(R.string.downloading) + "...");
            request.setAllowedOverMetered(false);
            request.setVisibleInDownloadsUi(false);
            request.setAllowedOverRoaming(true);
            // 2 is NETWORK_WIFI, so the download never uses mobile data even though roaming is
            // allowed above.
            request.setAllowedNetworkTypes(2);
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
            DebugLog.debug("fileName:{}", fileName);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager downloadManager2 = (DownloadManager) context.getSystemService("download");
            // The enqueue happens inside the log argument; if the manager lookup returns null,
            // nothing is queued and "null" is logged as the id.
            DebugLog.debug("downloadId:{}", String.valueOf(downloadManager2 != null ? Long.valueOf(downloadManager2.enqueue(request)) : null));
        } catch (Exception e) {
            // Any failure cancels the last toast shown (AppGlobals.currentToast), then shows an error toast posted
            // through the main looper.
            e.printStackTrace();
            Toast currentToast = AppGlobals.currentToast;
            if (currentToast != null) {
                currentToast.cancel();
            }
            ComposeNodeHelper.showToast("Download  error ", 1, new Handler(Looper.getMainLooper()));
        }
    }
}

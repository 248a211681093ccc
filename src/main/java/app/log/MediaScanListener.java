/*
 * Receives media scanner completion callbacks and only logs the scanned file path at error level.
 */
package app.log;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

   @Override
   public final void onScanCompleted(String path, Uri uri) {
       Log.e("TGA", "刷新成功11，文件路径：" + path);
   }
}

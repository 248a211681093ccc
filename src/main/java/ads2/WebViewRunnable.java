/*
 * Defers work on a WebView. Selector 0 destroys it through the platform destroy call, and any
 * other value passes it to e8_2.e.
 */
package ads2;

import android.webkit.WebView;

import com.applovin.impl.e8_2;

public final class WebViewRunnable implements Runnable {
   public final int classId;
   public final WebView webView;

   public WebViewRunnable(WebView webView, int classId) {
      this.classId = classId;
      this.webView = webView;
   }

   @Override
   public final void run() {
      if (this.classId != 0) {
         e8_2.e(this.webView);
      } else {
         this.webView.destroy();
      }

   }
}

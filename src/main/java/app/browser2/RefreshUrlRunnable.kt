/*
 * Runs on the main looper after BrowserWebViewClient posts it. At run time it passes the
 * activity's current web view, page title and page name, along with the URL captured at
 * construction, to the model's fetchTitleAndSave.
 */
package app.browser2

import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity
import kotlin.jvm.internal.Ref

public class RefreshUrlRunnable(
    private val viewModel: Ref.ObjectRef<QBrowserModel>,
    private val activity: QuickBrowserActivity,
    private val url: String
) : Runnable {
            public override fun run() {
                 viewModel.element.fetchTitleAndSave(activity.webView, url, activity.pageTitle,activity.pageName)

            }
}

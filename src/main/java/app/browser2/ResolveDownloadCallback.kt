/*
 * Receives a string value and stores it, with surrounding double quotes trimmed, as the activity's
 * page title. It then passes the value, the page URL and the page name to the model's startLink
 * and sets the model's collected flag.
 */
package app.browser2

import android.content.Context
import android.webkit.ValueCallback
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity
import kotlin.jvm.internal.Ref

public class ResolveDownloadCallback(
    private val activity: QuickBrowserActivity,
    private val viewModel: Ref.ObjectRef<QBrowserModel>,
    private val context: Ref.ObjectRef<Context>
) : ValueCallback<String?> {
            public override fun onReceiveValue(value: String?) {
                // The script result arrives wrapped in quotes
                activity.pageTitle = value!!.trim('"')
                 // The context is read through its holder only when the value arrives, not when
                 // the callback is built.
                 viewModel.element.startLink(context.element, value, activity.pageUrl, activity.pageName)
                 viewModel.element.isCollected.value = true
            }
}

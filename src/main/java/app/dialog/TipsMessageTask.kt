package app.dialog

import android.view.View

/**
 * TipsDialog.showMessage's job (case 0 of the R8-merged DeferredCallRunnable, whose other cases
 * are AppLovin/datatransport internals): fills the message, the button text and the title, and
 * shows the title. The dialog must have been created first.
 */
class TipsMessageTask(
    private val dialog: TipsDialog,
    private val content: String,
    private val btnText: String,
    private val titleText: String,
) : Runnable {
    override fun run() {
        dialog.messageTextView.text = content
        dialog.okButton.text = btnText
        dialog.titleTextView.text = titleText
        dialog.titleTextView.visibility = View.VISIBLE
    }
}

/*
 * Shows a one-line rename prompt in an AlertDialog and calls back only when OK is pressed with a
 * real change.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import com.cyladex.quickdlbrowser.R

/**
 * Asks for a new file name, starting from name; OK hands a non-blank, changed name to callback.
 */
class RenameDialog(
    private val activity: Activity,
    private val name: String,
    private val callback: (String) -> Unit
) {
    fun show() {
        val input = EditText(activity).apply {
            setText(name)
            setSingleLine()
            // Selects only the base name: for "clip.mp4" the range is 0..4, so typing replaces
            // "clip" and keeps ".mp4"; a name with no dot is selected whole.
            setSelection(0, name.substringBeforeLast('.', name).length)
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.rename)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val newName = input.text.toString().trim()
                if (newName.isNotEmpty() && newName != name) callback(newName)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/*
 * Click handler for the duplicate-files entry: it looks up the localized duplicate_files label and
 * passes it, with the context and view model, to onItemClick.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.R

class DuplicateFileClick(
    private val context: Context,
    private val viewModel: MediasViewModel,
    private val isHasPms: State<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val text = context.getString(R.string.duplicate_files)
        isHasPms.value
        onItemClick(
            text,
            context,
            viewModel
        )
    }
}

/*
 * Click handler for the large-file entry: it fetches the localized large_file label and passes it,
 * with the context and view model, to onItemClick.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.R

class LargeFileClick (
    private val context: Context,
    private val viewModel: MediasViewModel,
    private val isHasPms: State<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        val text = context.getString(R.string.large_file)
        isHasPms.value
        onItemClick(
            text,
            context,
            viewModel
        )
    }
}

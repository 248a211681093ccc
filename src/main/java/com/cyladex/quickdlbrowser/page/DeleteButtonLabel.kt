/*
 * Renders the delete button's text: the localized delete string followed by the view model's
 * mediaItems count in parentheses. It is typed as a composable RowScope function, so it fits a
 * row-scoped content slot.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel
import app.ui.theme.AppTypography

class DeleteButtonLabel(
    private val galleryViewModel: GalleryViewModel
): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        // The count is read during composition, so with 3 entries the text ends in "(3)", with no
        // space before the parenthesis.
        Text(
            text = stringResource(R.string.delete) + "(" +
                    galleryViewModel.mediaItems.size + ")",
            style = AppTypography.bodyLarge
        )
    }
}

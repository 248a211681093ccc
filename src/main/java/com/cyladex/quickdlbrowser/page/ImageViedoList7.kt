/*
 * Recomposition callback that calls ImageViedoList again with the same view model, type and sort
 * flag, ORing 1 into the stored changed flags through updateChangedFlags; the incoming Int is
 * ignored.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cyladex.quickdlbrowser.gellery.GalleryViewModel

class ImageViedoList7(
    private val galleryViewModel: GalleryViewModel,
    private val type: String,
    private val sortType: Boolean,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Recomposes ImageViedoList with the original changed flags
        ImageViedoList(galleryViewModel, type, sortType, composer, updateChangedFlags(changed or 1))
    }
}

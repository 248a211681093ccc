/*
 * Composable content for the top storage area: a white, padded ConstraintLayout that creates three
 * layout references and places a black-tinted storage icon in its top-start corner. The icon's
 * position comes from the shared TopStorageStartTopConstraint object, which is passed to
 * constrainAs like the other Top*Constraint blocks. Position objects that hold a reference, such
 * as TopStorageCapacityConstraint, need one created by createRefs in the same layout.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.cyladex.quickdlbrowser.R

class TopStorageContent internal constructor(

    private val userSpaceShow: MutableState<String>,
    private val mContext: Context,
    private val percentStore: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // Background comes before padding, so the 10dp inset is drawn white as well.
        ConstraintLayout(
            modifier = Modifier
                .background(Color.White)
                .padding(10.dp)
        ) {

            // Create references for the composables to constrain
            val (
                iconHome,
                capacity,
                iconFile,
            ) = createRefs()

            // The padding is 10dp horizontally and none vertically; the SrcIn tint keeps the
            // bitmap's alpha shape and fills it with solid black.
            Image(
                modifier = Modifier
                    .background(Color.White)
                    .padding(10.dp, 0.dp)
                    .constrainAs(iconHome, TopStorageStartTopConstraint),
                bitmap = ImageBitmap.imageResource(id = R.drawable.ic_storage),
                contentDescription = "storage",
                colorFilter = ColorFilter.tint(
                    color= Color.Black,
                    blendMode = BlendMode.SrcIn
                )
            )
        }
    }
}

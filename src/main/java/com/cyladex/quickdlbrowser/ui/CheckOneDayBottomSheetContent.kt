/*
 * Builds the Compose content for a bottom sheet that promotes making the app the default browser:
 * a close icon, four feature rows drawn by ItemListShowDef, an orange button and a transparent
 * one. Clicks go through small callback classes. The close icon and the transparent button both
 * end in cancelInvoke. The orange button hands mContext and resultLauncher to
 * CheckOneDayRoleLambda, which reads the context only when it is tapped.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.R
import kotlin.jvm.internal.Ref

/**
 * The Ref wrapper is read as mContext.element at click time, so the button uses whatever context
 * the cell holds at that moment, not the one held when the sheet was built.
 */
class CheckOneDayBottomSheetContent(
    private val cancelInvoke: Function0<Unit>,
    private val mContext: Ref.ObjectRef<Context>,
    private val resultLauncher: ActivityResultLauncher<Intent>,
) {
    /**
     * Must run inside composition, and every string and image is looked up from resources again on
     * each recomposition.
     */
    @Composable
    operator fun invoke(p1: ColumnScope) {
        // background gets the same shape as clip, so the white fill has 15dp rounded top corners.
        // clip then keeps all child content inside those corners as well.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart = 15.dp,
                        topEnd = 15.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .clip(
                    RoundedCornerShape(
                        topStart = 15.dp,
                        topEnd = 15.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .height(15.dp),
            )

            // padding is applied before clickable, so the 20dp gap at the right edge is not part
            // of the tap target. align(End) places the icon on the right.
            Image(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(
                        end = 20.dp
                    )
                    .clickable(
                        onClick = CheckOneDayCancelLambda2(cancelInvoke)
                    ),
                painter = painterResource(id = R.mipmap.ic_close_circle),
                contentDescription = "close",

                )

            Spacer(
                modifier = Modifier
                    .height(18.dp),
            )

            // Four rows follow, each preceded by an 18dp spacer. Only their icon and string
            // resources differ.
            ItemListShowDef(
                icon = R.mipmap.ic_guide_smoothwebpage,
                title = stringResource(id = R.string.smooth_webpage),
                subtitle = stringResource(id = R.string.set_this_as_your_experience)
            )

            Spacer(
                modifier = Modifier
                    .height(18.dp),
            )

            ItemListShowDef(
                icon = R.mipmap.ic_safe_def,
                title = stringResource(id = R.string.safe_browsing),
                subtitle = stringResource(id = R.string.detects_safe_websites_browsing)
            )

            Spacer(
                modifier = Modifier
                    .height(18.dp),
            )

            ItemListShowDef(
                icon = R.mipmap.ic_def_fast_down,
                title = stringResource(id = R.string.fast_download),
                subtitle = stringResource(id = R.string.enjoy_experience)
            )

            Spacer(
                modifier = Modifier
                    .height(18.dp),
            )

            ItemListShowDef(
                icon = R.mipmap.ic_def_lightweight,
                title = stringResource(id = R.string.lightweight_operation),
                subtitle = stringResource(id = R.string.quickly_navigate_popular_websites)
            )


            Spacer(
                modifier = Modifier
                    .height(20.dp),
            )


            // fillMaxWidth followed by 47dp horizontal padding makes the button the parent width
            // minus 94dp. For example, a 400dp-wide sheet gives a 306dp button.
            Button(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(horizontal = 47.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF78926)
                ),
                onClick = CheckOneDayRoleLambda(mContext, resultLauncher),
                shape = RoundedCornerShape(
                    15.dp
                )
            ) {
                Text(
                    text = stringResource(id = R.string.set_as_default_browser),
                )
            }

            Spacer(
                modifier = Modifier
                    .height(5.dp),
            )

            // Uses the same width rules as the button above. Its click closes the sheet just like
            // the close icon, since each calls cancelInvoke once.
            Button(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(horizontal = 47.dp),
                onClick = CheckOneDayCancelLambda3(cancelInvoke),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                ),
                shape = RoundedCornerShape(
                    15.dp
                )
            ) {
                Text(
                    text = stringResource(id = R.string.maybe_later),
                )
            }



            // This is the bottom gap. Together with the other spacers, the fixed vertical gaps add
            // up to 150dp (15 + 4×18 + 20 + 5 + 38).
            Spacer(
                modifier = Modifier
                    .height(38.dp),
            )

        }
    }

}

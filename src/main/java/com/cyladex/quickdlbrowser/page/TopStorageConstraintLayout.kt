/*
 * Draws a storage summary card inside a ConstraintLayout: a storage icon, a title with used and
 * total capacity, a six-category colour legend, an "open" pill button, and a ring chart with a
 * percentage in its centre. TopStorageConstraintLayout is a function object over a Composer and an
 * Int that runs as the layout's content. Each call resets the shared ConstraintLayoutScope,
 * creates fresh references and attaches every child through constrainAs, using constraint blocks
 * defined outside this class. The text comes from two MutableState<String> holders, so reading
 * their values here makes the card recompose when they change. At the end it compares the scope's
 * helper hash code with the value taken before the reset and calls onHelpersChanged when they
 * differ.
 */
package com.cyladex.quickdlbrowser.page

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.ui.segmentedRingChart
import kotlin.jvm.internal.Lambda
import app.ui.theme.AppTypography

/**
 * All constructor values are private vals captured once, and invoke reads them again on every
 * composition. Pointing the card at a different scope, context or state holder therefore needs a
 * new instance. Extending Lambda with arity 2 and Function2 lets an instance be passed wherever a
 * (Composer, Int) -> Unit content function is expected.
 */
class TopStorageConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val userSpaceShow: MutableState<String>,
    private val context: Context,
    private val percentStore: MutableState<String>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        val scope = scope
        // This is read before reset so the check at the end compares this pass against the
        // previous one, not against the state reset leaves behind.
        val assistsHashCode = scope.helpersHashCode
        // Clearing the scope first means the refs created below and the constrainAs calls that
        // follow describe only this composition, not ones recorded on earlier passes.
        scope.reset()
        // createRefs yields a destructurable set of references, and the six componentN calls below
        // take the first six in order.
        val refs = scope.createRefs()
        val mallIcon = refs.component1()
        val dot1 = refs.component2()
        val labelRef = refs.component3()
        val storageRowRef = refs.component4()
        val checkRef = refs.component5()
        val ringRef = refs.component6()
        // The 88 by 95 dp icon is positioned by the shared topStorageImageConstraint block, which
        // needs no other reference.
        Image(
            painter = painterResource(id = R.mipmap.ic_storage_home),
            contentDescription = "",
            modifier = scope.constrainAs(
                modifier = Modifier.size(88.dp, 95.dp),
                ref = mallIcon,
                constrainBlock = topStorageImageConstraint
            )
        )
        // remember keyed on mallIcon keeps the same constraint lambda across recompositions while
        // the icon reference is unchanged, and builds a new one only when the reference differs.
        val labelModifier = scope.constrainAs(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 7.dp
            ),
            ref = labelRef,
            constrainBlock = remember(mallIcon) { topStorageLabelConstraint(mallIcon = mallIcon) }
        )
        Column(
            modifier = labelModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.txt_storage),
                modifier = Modifier.padding(
                    top = 8.dp,
                    start = 0.dp
                ),
                style = TextStyle(
                    color = colorResource(id = R.color.c_2e2e2e),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = stringResource(id = R.string.capacity),
                modifier = Modifier.padding(top = 7.dp),
                style = AppTypography.bodyRegular
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // userSpaceShow must hold a slash-separated pair. For "12.3GB/64GB" this Text
                // shows "12.3GB" in yellow and the next shows "/64GB". With no slash, index 1
                // below is out of bounds and the call throws.
                Text(
                    text = userSpaceShow.value.split("/").get(index = 0),
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 7.dp
                    ),
                    color = colorResource(id = R.color.main_yellow),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
                // The slash is put back by hand because split drops it. With more than one slash,
                // as in "a/b/c", only "/b" is shown and anything after the second slash is not
                // displayed.
                Text(
                    text = """/${userSpaceShow.value.split("/").get(index = 1)}""",
                    modifier = Modifier.padding(
                        top = 10.dp,
                        start = 0.dp
                    ),
                    style = AppTypography.bodyRegular
                )
            }
        }
        // The padding is placed before constrainAs, so the top 38 dp and bottom 16 dp count in the
        // size the constraint solver measures for this row.
        val storageRowModifier = Modifier
            .padding(
                start = 16.dp,
                top = 38.dp,
                bottom = 16.dp
            )
        val storageRowModifier2 = scope.constrainAs(
            modifier = storageRowModifier,
            ref = storageRowRef,
            constrainBlock = remember(labelRef) { topStorageRowConstraint(labelRef = labelRef) }
        )
        // The legend has three columns of two entries each: Apks and Image, Video and Music, Docs
        // and Others. Each entry is a 16 dp rounded swatch in its category colour resource,
        // followed by a label.
        Row(
            modifier = storageRowModifier2,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(
                                color = colorResource(
                                    id = R.color.color_apps
                                ),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {}
                    Text(
                        text = "Apks",
                        modifier = Modifier.padding(start = 5.dp),
                        style = AppTypography.titleSmall
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 13.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(
                                color = colorResource(
                                    id = R.color.color_images
                                ),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {}
                    Text(
                        text = "Image",
                        modifier = Modifier.padding(start = 5.dp),
                        style = AppTypography.titleSmall
                    )
                }
            }
            // The 10 dp start padding on the second and third columns is the only horizontal gap
            // between the legend columns.
            Column(
                modifier = Modifier.padding(start = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(
                                color = colorResource(
                                    id = R.color.color_videos
                                ),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {}
                    Text(
                        text = "Video",
                        modifier = Modifier.padding(start = 5.dp),
                        style = AppTypography.titleSmall
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 13.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(
                                color = colorResource(
                                    id = R.color.color_music
                                ),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {}
                    Text(
                        text = "Music",
                        modifier = Modifier.padding(start = 5.dp),
                        style = AppTypography.titleSmall
                    )
                }
            }
            Column(
                modifier = Modifier.padding(start = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(
                                color = colorResource(
                                    id = R.color.color_docs
                                ),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {}
                    Text(
                        text = "Docs",
                        modifier = Modifier.padding(start = 5.dp),
                        style = AppTypography.titleSmall
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 13.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(
                                color = colorResource(
                                    id = R.color.color_other
                                ),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {}
                    Text(
                        text = "Others",
                        modifier = Modifier.padding(start = 5.dp),
                        style = AppTypography.titleSmall
                    )
                }
            }
        }
        // The owner is resolved the same way viewModel() does by default. It is the nearest
        // LocalViewModelStoreOwner, and it must be present or checkNotNull throws with the given
        // message.
        val localViewModelStoreOwner = LocalViewModelStoreOwner.current
        val viewModelStoreOwnerLocalViewModelStoreOwnerCurrent = localViewModelStoreOwner
        checkNotNull(value = viewModelStoreOwnerLocalViewModelStoreOwnerCurrent) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Despite its name, factory holds creation extras. An owner that implements
        // HasDefaultViewModelProviderFactory supplies its default extras, and any other owner gets
        // CreationExtras.Empty.
        val factory = when (viewModelStoreOwnerLocalViewModelStoreOwnerCurrent) {
            is HasDefaultViewModelProviderFactory -> {
                viewModelStoreOwnerLocalViewModelStoreOwnerCurrent.defaultViewModelCreationExtras
            }

            else -> {
                CreationExtras.Empty
            }
        }
        // Passing a null factory lets viewModel fall back to the owner's default factory. A null
        // key means the instance is cached under the default key for MgFileViewModel, so later
        // calls with the same owner return the same object.
        val mgFileViewModel = viewModel<MgFileViewModel>(
            viewModelStoreOwner = viewModelStoreOwnerLocalViewModelStoreOwnerCurrent,
            key = null,
            factory = null,
            extras = factory
        )
        // topStorageOnClick(context) is called on each composition to produce the click handler.
        val checkModifier = Modifier
            .clickable(
                onClick = topStorageOnClick(
                    context = context
                )
            )
        val checkModifier2 = scope.constrainAs(
            modifier = checkModifier,
            ref = checkRef,
            constrainBlock = topStorageCheckConstraint
        )
        // The bottom padding is added after clickable and constrainAs, so it sits inside the click
        // area. A tap in the 16 dp strip below the pill also triggers the handler.
        val checkModifier3 = checkModifier2.padding(bottom = 16.dp)
        Box(
            modifier = checkModifier3,
            contentAlignment = Alignment.TopStart
        ) {
            // The pill is fixed at 102 dp wide and takes its height from the text. The text has 14
            // dp of padding on every side, so the pill is its line height plus 28 dp tall.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(102.dp)
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                colorResource(id = R.color.color_start_check),
                                colorResource(id = R.color.color_check)
                            )
                        ),
                        shape = RoundedCornerShape(25.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(id = R.string.open),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(14.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = 12.sp
                    )
                )
            }
        }
        // The size is applied first, and the padding appended later narrows the content inside it.
        // The 89 dp box leaves 73 dp across and 73 dp down for the chart, after 16 dp is taken
        // from the top and end.
        val ringModifier = Modifier
            .size(89.dp)
        val ringModifier2 = scope.constrainAs(
            modifier = ringModifier,
            ref = ringRef,
            constrainBlock = topStorageTrailingConstraint
        )
        val ringModifier3 = ringModifier2
            .padding(
                top = 16.dp,
                end = 16.dp
            )
        // Box draws its children in order, so the centred percentage Text is painted on top of the
        // chart drawn by segmentedRingChart.
        Box(
            modifier = ringModifier3,
            contentAlignment = Alignment.TopStart
        ) {
            segmentedRingChart()
            // percentStore is shown exactly as stored, so any percent sign or rounding must
            // already be in the string.
            Text(
                text = percentStore.value,
                modifier = Modifier
                    .align(Alignment.Center),
                style = TextStyle(
                    color = colorResource(id = R.color.c_orange),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // Helpers added or removed during this pass require the layout to be rebuilt.
        if (scope.helpersHashCode != assistsHashCode) {
            onHelpersChanged()
        }
    }
}

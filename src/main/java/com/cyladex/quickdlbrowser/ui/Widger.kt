/*
 * Provides Compose building blocks: a privacy-consent row with a custom rounded checkbox, three
 * canvas-drawn progress bars and a segmented ring chart fed by HomeViewModel.
 * PrivacyPolicyCheckbox combines RoundedCornerCheckbox2 with TermsAndPrivacyRow, and the consent
 * flag lives in the caller's MutableState. Both checkboxes hold no state of their own, so callers
 * must feed the new value back through checked. Every progress bar treats progress as a 0–100
 * percentage of the canvas width and clamps the filled width to the canvas. progressBarCheckFile
 * reads its percentage from MgFileViewModel, and SegmentedRingChart starts loading through
 * HomeViewModel, showing a spinning arc until loading ends and then one coloured arc per segment.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.page.MgFileViewModel
import kotlin.math.abs

@Composable
fun PrivacyPolicyCheckbox(isAgree: MutableState<Boolean>) {
    // The scope is captured during composition so the click handler can ask this function to
    // recompose in addition to the normal recomposition caused by writing isAgree.
    val recomposeScope = currentRecomposeScope
    Row(
        modifier = Modifier.padding(0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is empty, so only the box is drawn here and the agreement text comes from
        // TermsAndPrivacyRow beside it. The handler ignores the Boolean it receives and flips the
        // stored value, so a tap always inverts the current state. With a transparent unchecked
        // colour, the unchecked box is just a white outline.
        RoundedCornerCheckbox2(
            label = "",
            checked = isAgree.value,
            modifier = Modifier.padding(12.dp),
            checkedColor = Color(0xFFF78926),
            uncheckedColor = Color.Transparent,
            borderColor = Color.White,
            checkmarkColor = Color.White,
            onValueChange = {
                isAgree.value = !isAgree.value
                recomposeScope.invalidate()
            },
        )
        TermsAndPrivacyRow()
    }
}

/**
 * Draws a 19dp-tall bar in which a bitmap repeatedly slides from the start of the filled part
 * toward its end while fading out. progress is a 0–100 percentage.
 */
@Composable
fun ProgressBarDownload(modifier: Modifier = Modifier, progress: Float) {
    val colors = listOf(Color.Cyan, Color.Blue)
    Brush.verticalGradient(colors)
    val height = 15.dp
    val roundedCornerSizeRect = 5.dp
    val img = ImageBitmap.imageResource(R.mipmap.ic_progress_video)
    val infiniteTransition = rememberInfiniteTransition(label = "animite")
    // Position runs 0 to 1 every 200 ms and restarts, so the image jumps back to the start each
    // cycle.
    val animatedValueAlphaImage = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 200, easing = FastOutLinearInEasing
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "animite",
    )
    // A second transition runs alpha from 1 down to 0 with the same 200 ms restarting tween, so
    // the image is opaque at the start of each slide and fully faded at its end.
    val animatedValueAlphaImagex0 = rememberInfiniteTransition(label = "animiteAlpha",).animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 200, easing = FastOutLinearInEasing
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "animiteAlpha",
    )
    LaunchedEffect(Unit) {
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Canvas(
            modifier = Modifier
                .height(19.dp)
                .fillMaxWidth(),
        ) {
            val strokePx = 0.dp.toPx()
            // progress is a percentage of the width, so on a 400px canvas a value of 75 fills
            // 300px.
            val rectWidth = (size.width * progress / 100f).coerceIn(0f, size.width)

            // The image is a quarter of the canvas wide: on a 400px canvas it is 100px wide and
            // 15dp tall, inside a 19dp canvas.
            val progressWidth = size.width * 0.25f
            val progressHeight = height.toPx()
            // With progress 75 on that canvas, the image travels from x 0 to 200 in each 200 ms
            // cycle. When the filled width is under a quarter of the canvas, the range is negative
            // and the image moves left of the start.
            val imageX = animatedValueAlphaImage.value * (rectWidth - progressWidth)
            // The image is pinned to the top edge, leaving the 4dp difference between canvas
            // height and image height below it.
            val imageY = 0f

            // Drawing inside this block is limited to the filled width measured from the left
            // edge.
            clipRect(
                right = rectWidth,
            ) {
                drawRoundRect(
                    color = Color(0x00000000),
                    topLeft = Offset(-strokePx * 0, -strokePx * 0),
                    size = Size((size.width) + (2 * strokePx * 0), (size.height) + (2 * strokePx * 0)),
                    cornerRadius =
                    CornerRadius(roundedCornerSizeRect.toPx(), roundedCornerSizeRect.toPx()),
                    style = Stroke(strokePx * 0, pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(5.dp.toPx(), 5.dp.toPx()), 0f)),
                )
            }

            // the moving image fades out while it slides along the filled part
            translate(left = imageX, top = imageY) {
                // dstSize stretches the bitmap to the quarter-width by 15dp box whatever its own
                // aspect ratio. Because this draw is outside clipRect, the image is not cut at the
                // filled width.
                drawImage(
                    image = img,
                    dstSize = IntSize(progressWidth.toInt(), progressHeight.toInt()),
                    alpha = animatedValueAlphaImagex0.value,
                )
            }
        }
    }
}

/**
 * A checkbox drawn as a rounded square whose fill and border colours animate and whose check icon
 * slides and expands in when checked. The whole row, label included, is the touch target with at
 * least 48dp height, and toggleable hands the inverted value to onValueChange. The check icon is
 * tinted with uncheckedColor, so with the defaults it is a white check on a blue fill.
 */
@Composable
fun RoundedCornerCheckBox(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: Float = 24f,
    checkedColor: Color = Color.Blue,
    uncheckedColor: Color = Color.White,
    borderColor: Color = Color.White,
    onValueChange: (Boolean) -> Unit,
) {
    // Fill moves between checkedColor and uncheckedColor; the border moves between checkedColor
    // and borderColor, so when checked the border blends into the fill.
    val animatedFillColor by animateColorAsState(if (checked) checkedColor else uncheckedColor, label = "")
    val animatedBorderColor by animateColorAsState(if (checked) checkedColor else borderColor, label = "")
    // Density is read here because the offset lambda below turns the sp size into pixels outside a
    // draw scope.
    val density = LocalDensity.current

    Row(
        modifier = modifier.heightIn(min = 48.dp).toggleable(value = checked,
                role = Role.Checkbox, onValueChange = onValueChange),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
    ) {
        // size is used directly as dp. Clipping before background gives the fill the same 4dp
        // rounded corners as the border.
        Box(
            modifier = Modifier.size(size.dp).clip(RoundedCornerShape(4.dp))
                    .background(animatedFillColor)
                    .border(1.5f.dp, animatedBorderColor, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // On entry the check slides in from a small offset to the left while expanding from
            // its start edge, both over 200 ms. For size 24 at a density of 2 with font scale 1,
            // 24sp is 48px, 5% is 2.4px, and toInt gives a 2px shift to the left. On exit it only
            // fades.
            androidx.compose.animation.AnimatedVisibility(
                visible = checked,
                enter = slideInHorizontally(
                    animationSpec = tween(200),
                    initialOffsetX = {
                        with(density) {
                            - (size.sp.toPx() * 0.05f).toInt()
                        }
                    },
                ) + expandHorizontally(
                    animationSpec = tween(200),
                    expandFrom = Alignment.Start,
                ),
                exit = fadeOut(),
            ) {
                // The icon is 4dp smaller than the box, which leaves a 2dp margin on each side.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Checked", tint = uncheckedColor,
                    modifier = Modifier.size(size.dp - 4.dp),
                )
            }
        }
        // An empty label still adds the 8dp start padding after the box.
        Text(text = label, modifier = Modifier.padding(start = 8.dp))
    }
}

/**
 * Same structure and animations as RoundedCornerCheckBox, except that the check icon uses its own
 * checkmarkColor instead of uncheckedColor. This is the variant PrivacyPolicyCheckbox uses.
 */
@Composable
fun RoundedCornerCheckbox2(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: Float = 24f,
    checkedColor: Color = Color.Blue,
    uncheckedColor: Color = Color.White,
    borderColor: Color = Color.White,
    checkmarkColor: Color = Color.White,
    onValueChange: (Boolean) -> Unit,
) {
    val animatedFillColor by animateColorAsState(if (checked) checkedColor else uncheckedColor, label = "")
    val animatedBorderColor by animateColorAsState(if (checked) checkedColor else borderColor, label = "")
    val density = LocalDensity.current

    Row(
        modifier = modifier.heightIn(min = 48.dp).toggleable(value = checked,
                role = Role.Checkbox, onValueChange = onValueChange),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(size.dp).clip(RoundedCornerShape(4.dp))
                    .background(animatedFillColor)
                    .border(1.5f.dp, animatedBorderColor, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center,
        ) {
            androidx.compose.animation.AnimatedVisibility(
                visible = checked,
                enter = slideInHorizontally(
                    animationSpec = tween(200),
                    initialOffsetX = {
                        with(density) {
                            - (size.sp.toPx() * 0.05f).toInt()
                        }
                    },
                ) + expandHorizontally(
                    animationSpec = tween(200),
                    expandFrom = Alignment.Start,
                ),
                exit = fadeOut(),
            ) {
                Icon(
                    Icons.Default.Check, "Checked",
                    tint = checkmarkColor, modifier = Modifier.size(size.dp - 4.dp),
                )
            }
        }
        Text(text = label, modifier = Modifier.padding(start = 8.dp), )
    }
}

/**
 * Draws a 50px-wide ring in which each (type, value) pair in the view model's segments gets an arc
 * proportional to its share of the total, starting at 12 o'clock and running clockwise. While
 * isLoading is true it draws a single grey arc that grows around the circle instead.
 */
@Composable
fun SegmentedRingChart() {
    val model = viewModel<HomeViewModel>()
    val isLoading by model.isLoading
    val isInitial = model.isInitial
    val segments = model.segments

    // Keyed on the flag's value, so the effect runs again whenever the flag changes, and it
    // requests the data only while the flag is true.
    LaunchedEffect(isInitial.value) {
        if (model.isInitial.value) {
            model.getHomeAllPercent()
        }
    }
    // Each value goes through toFloat before it is added, so total is a Double sum of
    // float-converted values. An empty list leaves it at 0 and the segment loop draws nothing.
    var total = 0.0
    for (segment in segments) {
        total += segment.second.toFloat()
    }
    // In drawArc, 0° points to 3 o'clock and angles increase clockwise, so -90° starts the ring at
    // 12 o'clock.
    var startAngle = -90f
    // Remembered so the sweep value survives recompositions while the loading animation runs.
    val animatedSweep = remember { Animatable(0f) }
    // animateTo with an infinite spec never completes on its own. When isLoading changes, this
    // effect's coroutine is cancelled, the animation stops and isRunning turns false, which moves
    // the canvas to the segment branch.
    LaunchedEffect(isLoading) {
        if (isLoading) {
            animatedSweep.snapTo(0f)
            animatedSweep.animateTo(
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    tween(durationMillis = 1500, easing = LinearEasing),
                    RepeatMode.Restart,
                ),
            )
        }
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // the sweep animation only runs while loading
            if (animatedSweep.isRunning) {
                // Reading the animated value inside the draw lambda redraws the canvas on each
                // animation frame.
                val sweepAngle = animatedSweep.value
                drawArc(
                    color = Color.LightGray,
                    startAngle = startAngle, sweepAngle = sweepAngle,
                    useCenter = false,
                    style = Stroke(
                        width = 50f,
                        cap = StrokeCap.Round,
                    ),
                )
            } else {
                for ((index, segment) in segments.withIndex()) {
                    val (type, value) = segment
                    // the same type colours as SegmentArcDrawer
                    val color = when (type) {
                        "Image" -> Color(0xFFFF921E)
                        "Music" -> Color(0xFF27DA9E)
                        "Video" -> Color(0xFF4B9EF8)
                        "Doc" -> Color(0xFF894FFF)
                        "APKs" -> Color(0xFFFF4483)
                        "Other" -> Color(0xFFD7D7D7)
                        else -> Color(0xFFEAE6F2)
                    }
                    // With Image 30 and Video 70, total is 100 and Image gets 108°, which is drawn
                    // as 107° to leave a 1° gap. startAngle then moves to 18°, and Video, as the
                    // last segment, is drawn with abs(270 − 18) = 252°, which ends at 270°, the
                    // same point as -90°.
                    val sweepAngle = (value / total * 360f).toFloat()
                    drawArc(
                        color = color,
                        startAngle = startAngle,
                        // the last segment closes the ring back to the start angle
                        sweepAngle = if (index == segments.size - 1) {
                            abs(x = 270f - startAngle)
                        } else {
                            (sweepAngle - 1)
                        },
                        useCenter = false,
                        style = Stroke(
                            width = 50f,
                            cap = StrokeCap.Round,
                        ),
                    )
                    // The angle advances by the full share, not the shortened drawn sweep, so the
                    // 1° trim never shifts the following segments.
                    startAngle += sweepAngle
                }
            }
        }
        if (isLoading) {
            Text(text = "Loading...")
        }
    }
}

/**
 * Lays out, in one row at 12sp, an agreement prompt in the main yellow colour followed by the
 * privacy policy and user agreement texts separated by a comma. All text comes from string
 * resources.
 */
@Composable
fun TermsAndPrivacyRow() {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.agree_with),
            style = TextStyle(
                color = colorResource(id = R.color.main_yellow),
                fontSize = 12.sp,),
        )
        // The explicit color argument is given alongside the same colour in the style; the
        // argument takes precedence when both are set.
        Text(
            text = stringResource(R.string.privacy_policy),
            modifier = Modifier.clickable(
                    onClick = {
                },),
            color = colorResource(id = R.color.c_2e2e2e),
            style = TextStyle(
                color = colorResource(id = R.color.c_2e2e2e),
                fontSize = 12.sp,
            ),
        )
        Text(
            text = " , ",
            style = TextStyle(
                color = colorResource(id = R.color.c_2e2e2e),
                fontSize = 12.sp,
            ),
        )
        Text(
            text = stringResource(R.string.user_agreement),
            modifier = Modifier.clickable(
                    onClick = {
                },),
            color = colorResource(id = R.color.c_2e2e2e),
            style = TextStyle(
                color = colorResource(id = R.color.c_2e2e2e),
                fontSize = 12.sp,
            ),
        )
    }
}

/**
 * Draws a dark track, a green pill clipped to the completed percentage and a square icon placed
 * just behind the fill's leading edge, then repaints the unfilled span in the track colour.
 * Because progressPercent is read as State during composition, the bar recomposes whenever that
 * value changes.
 */
@Composable
fun progressBarCheckFile(modifier: Modifier = Modifier) {
    val colors = listOf(Color.Cyan, Color.Blue)
    Brush.verticalGradient(colors)
    val height = 15.dp
    val roundedCornerSizeRect = 5.dp
    val strokeWidth = 15.dp
    val img = ImageBitmap.imageResource(R.mipmap.ic_bar_line_icon)
    val mgFileViewModel = viewModel<MgFileViewModel>()
    // progressPercent is a percentage of the bar's width, so 50 fills half the bar.
    val progress = mgFileViewModel.progressPercent.value.toFloat()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Canvas(
            modifier = Modifier.height(15.dp).fillMaxWidth().padding(horizontal = 20.dp),
        ) {
            // Equals the canvas height in pixels; the 20dp horizontal padding narrows size.width
            // but leaves the height unchanged.
            val strokePx = height.toPx()
            val width = (size.width * progress / 100f).coerceIn(0f, size.width)

            // The 15dp stroke is centred on the outline of a rect only half the canvas tall, so it
            // is wider than the rect and covers its interior as well, making the track look solid.
            drawRoundRect(
                color = Color(0xFF41434C).copy(alpha = 1f),
                size = Size(size.width, size.height * 0.5f),
                cornerRadius = CornerRadius(size.height),
                style = Stroke(height.toPx()),
            )
            // The fill is a full-height pill with radius equal to the height. Clipping at width
            // cuts it, so at 50 only the left half of the pill shows.
            clipRect(right = width) {
                drawRoundRect(
                    color = Color(0xff13c066),
                    size = Size(size.width, size.height),
                    cornerRadius = CornerRadius(size.height),
                    style = Fill,
                )
                drawRoundRect(
                    color = Color(0x00000000),
                    topLeft = Offset(x = (-strokePx * 0.1f), y = (-strokePx * 0.1f)),
                    size =
                        Size(
                            (size.width) + (2 * strokePx * 0.1f),
                            (size.height) + (2 * strokePx * 0.1f),
                        ),
                    cornerRadius =
                        CornerRadius(roundedCornerSizeRect.toPx(), roundedCornerSizeRect.toPx()),
                    style = Stroke(strokePx * 0.1f, pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(
                                    5.dp.toPx(), 5.dp.toPx(),),
                                0f, ),),
                )
            }
            // The icon is a square with the side of the bar height, placed so its right edge lies
            // on the end of the fill. At progress 0 it sits entirely left of the canvas origin.
            val progressWidth = height.toPx()
            translate(left = width - progressWidth, top = 0f) {
                drawImage(
                    image = img,
                    dstSize = IntSize(progressWidth.toInt(), progressWidth.toInt()),
                )
            }
            // Drawn last, this full-height track-coloured pill, clipped to the span from the
            // fill's end to the right edge, covers anything drawn earlier in that span.
            clipRect(width, 0f, size.width, height.toPx()) {
                drawRoundRect(
                    color = Color(0xFF41434C),
                    size = Size(size.width, size.height),
                    cornerRadius = CornerRadius(size.height, size.height),
                )
            }
        }
    }
}

/**
 * Draws a light grey track and an orange gradient fill up to progress percent of the width, inside
 * 27dp of horizontal padding and with no icon.
 */
@Composable
fun progressBarStart(modifier: Modifier = Modifier, progress: Float) {
    val colors = listOf(Color.Cyan, Color.Blue)
    Brush.verticalGradient(colors)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val strokeWidth = 12.dp
        // The gradient runs from the lighter orange at the top of each shape it paints to the
        // deeper orange at the bottom.
        val gradientBrush = Brush.verticalGradient(colors = listOf(Color(0xFFFFA050), Color(0xFFF68621)),)
        Canvas(
            modifier = Modifier.height(strokeWidth).fillMaxWidth().padding(horizontal = 27.dp),
        ) {
            // As in the other bars, progress is a percentage of the width.
            val width = (size.width * progress / 100f).coerceIn(0f, size.width)
            // All three rects share this half-height size. The track gets its thickness from the
            // 12dp stroke around it, while the gradient fill is only this half-height rect.
            val strokeSize =
                Size(size.width, size.height * 0.5f)
            drawRoundRect(
                color = Color(0xFFDCDCDC),
                size = strokeSize,
                cornerRadius = CornerRadius(size.height),
                style = Stroke(12.dp.toPx()),
            )
            clipRect(right = width) {
                drawRoundRect(
                    brush = gradientBrush,
                    topLeft = Offset(x = 0f, y = 0f),
                    size = strokeSize,
                    cornerRadius = CornerRadius(size.height),
                    style = Fill,
                )
            }
            // Repaints the span from the fill's end to the right edge in the track colour as a
            // filled half-height rect, clipped at the 12dp canvas height.
            clipRect(width, 0f, size.width, bottom = 12.dp.toPx()) {
                drawRoundRect(
                    color = Color(0xFFDCDCDC),
                    size = strokeSize,
                    cornerRadius = CornerRadius(size.height),
                )
            }
        }
    }
}

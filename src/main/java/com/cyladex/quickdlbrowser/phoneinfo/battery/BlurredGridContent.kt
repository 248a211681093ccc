/*
 * Lays out a battery details card inside a caller-supplied ConstraintLayout scope as three stacked
 * rows; the first and third rows each hold three equal-width columns, each pairing a value with a
 * label. Values come from the mCurrentMAH state, the batteryCapacity string and fields of the
 * shared DevicesModel. The function runs inside the scope's content: it records the helpers hash,
 * resets the scope, rebuilds every constraint, and calls onHelpersChanged only when the hash
 * changed. The file-level suppression lets it reach ConstraintLayout members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.phoneinfo.battery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.phoneinfo.DevicesModel
import kotlin.jvm.internal.Ref

@Composable
fun BlurredGridContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    mCurrentMAH: Ref.ObjectRef<MutableState<String>?>,
    batteryCapacity: String,
    devicesModel: Ref.ObjectRef<DevicesModel>,
) {
    // Recorded before reset so the final comparison can tell whether the constraints built below
    // changed the helper set.
    val helpersHashCode = scope.helpersHashCode
    // Clears refs and helpers so each composition starts from an empty constraint set rather than
    // adding to the previous one.
    scope.reset()
    with(scope) {
        // One ref per row; each row is anchored to the bottom of the row before it, forming a
        // vertical chain from the parent top.
        val (lineFirst, lineSecond, lineThird) = createRefs()
        // Row one is 50dp tall, pinned to the parent top and centred between parent start and end;
        // its 30dp top padding is the gap above it.
        Row(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(50.dp)
                .constrainAs(lineFirst) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Each column has weight 1f, so the three columns split the row width into equal
            // thirds, e.g. a 360dp row gives 120dp each, leaving SpaceEvenly no spare space to
            // spread.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // If mCurrentMAH holds no state, the safe call yields null and the template shows
                // the literal text null.
                Text(
                    text = "${mCurrentMAH.element?.value}",
                    modifier = Modifier
                        .wrapContentSize(),
                    color = Color(0xFF2E2E2E),
                    fontSize = 16.sp,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "Current",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 7.dp),
                    color = Color(0xFFA3A3A3),
                    fontSize = 13.sp
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // batteryCapacity is already a string, so its units and format are set by the
                // caller.
                Text(
                    text = "$batteryCapacity",
                    modifier = Modifier
                        .wrapContentSize(),
                    color = Color(0xFF2E2E2E),
                    fontSize = 16.sp,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "Capacity",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 7.dp),
                    color = Color(0xFFA3A3A3),
                    fontSize = 13.sp
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Appends a degree Celsius sign to the temperature as it is, e.g. 31 shows as
                // 31°C; no conversion or rounding happens here.
                Text(
                    text = "${devicesModel.element.temperatureState.value}\u00b0C",
                    modifier = Modifier
                        .wrapContentSize(),
                    color = Color(0xFF2E2E2E),
                    fontSize = 16.sp,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = stringResource(id = R.string.temperature),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 7.dp),
                    color = Color(0xFFA3A3A3),
                    fontSize = 13.sp
                )
            }
        }
        // Row two has no children, so its only effect is spacing: its 25dp top padding pushes row
        // three down, since row three links to its bottom.
        Row(
            modifier = Modifier
                .padding(top = 25.dp)
                .fillMaxWidth()
                .constrainAs(lineSecond) {
                    top.linkTo(lineFirst.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {

        }
        // Row three's 35dp bottom padding leaves space beneath the last line of values.
        Row(
            modifier = Modifier
                .padding(top = 15.dp, bottom = 35.dp)
                .fillMaxWidth()
                .constrainAs(lineThird) {
                    top.linkTo(lineSecond.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // toInt() drops any fractional part, so a floating value of 4.2 displays as 4.
                Text(
                    text = "${devicesModel.element.voltageState.value.toInt()}",
                    modifier = Modifier
                        .wrapContentSize(),
                    color = Color(0xFF2E2E2E),
                    fontSize = 16.sp,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = stringResource(id = R.string.voltage),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 7.dp),
                    color = Color(0xFFA3A3A3),
                    fontSize = 13.sp
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shown through toString() with no mapping to a label, so the text is the state's
                // own string form.
                Text(
                    text = devicesModel.element.batteryHealthState.value.toString(),
                    modifier = Modifier
                        .wrapContentSize(),
                    color = Color(0xFF2E2E2E),
                    fontSize = 16.sp,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "Health",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 7.dp),
                    color = Color(0xFFA3A3A3),
                    fontSize = 13.sp
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // pluggedSourceState may be null; the safe call then makes the template show null
                // instead of throwing.
                Text(
                    text = "${devicesModel.element.pluggedSourceState?.value}",
                    modifier = Modifier
                        .wrapContentSize(),
                    color = Color(0xFF2E2E2E),
                    fontSize = 16.sp,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "Source",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 7.dp),
                    color = Color(0xFFA3A3A3),
                    fontSize = 13.sp
                )
            }
        }
    }
    // A different hash means the helpers built above differ from those present before reset, so
    // the caller is told; an unchanged hash skips the call.
    if (scope.helpersHashCode != helpersHashCode) {
        onHelpersChanged()
    }
}

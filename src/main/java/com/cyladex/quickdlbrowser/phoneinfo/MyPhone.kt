/*
 * Builds a Compose column of device-information cards, each filled from a shared DevicesModel: a
 * settings icon, then a CPU card, a RAM card and a battery card. Each card is a clickable Box with
 * a background image at the bottom of its stack and a Row of logo and text drawn on top. Each
 * click handler is made by calling a myPhoneClick function with the current context while the
 * composable runs, so a new handler is made on every recomposition. The file also holds two
 * top-level mutable states that any composable can read or set.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import theme.labelDarkSemiBold
import theme.labelMutedMedium

/**
 * Held at file level, so one instance lives for the whole process and is shared by every reader,
 * and any composable that reads value during composition recomposes when it changes.
 */
val isLoading = mutableStateOf(false)
/**
 * Starts at 0f and is never reset by the code shown here.
 */
val progress = mutableStateOf(0f)

@Composable
fun MyPhoneComposeCpuRam() {
    // Returns the model scoped to the nearest ViewModelStoreOwner, so recompositions reuse the
    // same instance rather than building a new one.
    val viewModel: DevicesModel = viewModel()

    // Used only to build the click handlers passed to the clickable modifiers below.
    val context = LocalContext.current

    // Only voltage and temperature are collected here, so reading value in the battery card makes
    // that text recompose on each new emission; the CPU and RAM fields are read through value
    // without a collect call.
    val voltageState = viewModel.voltageState.collectAsState()
    val temperatureState = viewModel.temperatureState.collectAsState()

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The clickable modifier comes before padding, so the touch area also covers the 16dp end
        // padding; align(End) pushes only this icon to the right, past the column's centred
        // alignment.
        Image(
            painter = painterResource(id = R.mipmap.ic_myphone_setting),
            contentDescription = "", modifier = Modifier
                .clickable(onClick = myPhoneClick1(context))
                .align(Alignment.End)
                .padding(end = 16.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Only this card fills the width; the RAM and battery boxes do not, so they take the size
        // of their largest child.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = myPhoneClick2(context))
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {

            // Declared first so it is drawn beneath the Row, which the Box stacks on top of it.
            Image(
                painter = painterResource(id = R.mipmap.ic_bg_cpu),
                contentDescription = "",
                Modifier.align(Alignment.Center)
            )

            // The start padding of 16dp plus the 16dp Spacer below puts the CPU logo 32dp in from
            // the card edge, while the RAM and battery rows have no Spacer, so their logos sit at
            // 16dp.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(id = R.mipmap.ic_cpu_logo),
                    contentDescription = ""
                )
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Row() {
                        Text(text = "CPU:", style = labelDarkSemiBold)
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = viewModel.hardware.value.toString(),
                            style = labelMutedMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))

                    Row() {
                        Text(text = "Cores:", style = labelDarkSemiBold)
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = viewModel.cpuCores.value.toString(),
                            style = labelMutedMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row() {
                        Text(text = "Frequency:", style = labelDarkSemiBold)
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = viewModel.cpuFreqRange.value.toString(),
                            style = labelMutedMedium
                        )
                    }
                }
            }
        }
        // Without fillMaxWidth this Box wraps its content, so the background image sets the card's
        // width.
        Box(modifier = Modifier.clickable(onClick = myPhoneClick4(context))) {
            Image(
                painter = painterResource(id = R.mipmap.ic_bg_ram),
                contentDescription = "",
                Modifier.align(Alignment.Center)
            )

            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.mipmap.ic_ram_logo), contentDescription = "")
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Row() {
                        Text(
                            text = stringResource(id = R.string.ram_manager),
                            style = labelDarkSemiBold
                        )
                        Spacer(modifier = Modifier.width(10.dp))

                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row() {
                        // The first element of memoryUsage is shown beside the "used" label, and
                        // the second element beside the "total" label below it.
                        Text(
                            text = viewModel.memoryUsage.value.first, style = labelDarkSemiBold
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(text = stringResource(id = R.string.used), style = labelMutedMedium)
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row() {
                        Text(
                            text = viewModel.memoryUsage.value.second, style = labelDarkSemiBold
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(text = stringResource(id = R.string.total), style = labelMutedMedium)

                    }

                }
            }
        }
        // Built the same way as the RAM card: a background image with a start-aligned Row of logo
        // and text laid over it.
        Box(modifier = Modifier.clickable(onClick = myPhoneClick6(context))
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_bg_battery),
                contentDescription = "",
                Modifier.align(Alignment.Center)
            )
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_battery_logo),
                    contentDescription = ""
                )
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Row {
                        Text(
                            text = "Battery",
                            style = labelDarkSemiBold
                        )
                        Spacer(modifier = Modifier.width(10.dp))

                    }
                    Spacer(modifier = Modifier.height(10.dp))

                    Row() {
                        Text(text = "Temp:", style = labelDarkSemiBold)
                        Spacer(modifier = Modifier.width(10.dp))
                        // The collected temperature is printed as it is emitted, with the degree
                        // sign added; no conversion is done here.
                        Text(
                            text = "${temperatureState.value}℃",
                            style = labelMutedMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))

                    Row() {
                        Text(text = "Voltage:", style = labelDarkSemiBold)
                        Spacer(modifier = Modifier.width(10.dp))
                        // The voltage is shown unchanged with the text " mv" appended, so any unit
                        // conversion must happen before the value reaches this state.
                        Text(
                            text = "${voltageState.value} mv",
                            style = labelMutedMedium
                        )
                    }
                }
            }
        }
    }
}

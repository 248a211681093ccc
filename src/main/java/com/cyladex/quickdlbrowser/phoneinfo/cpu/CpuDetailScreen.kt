/*
 * Builds a scrolling Compose screen of processor and graphics details. A header card reads
 * hardware name, core count and frequency range from the shared DevicesModel. A per-core frequency
 * grid is refreshed once a second by an effect loop that replaces a state holder. A label/value
 * list is built from Build fields and CpuInfoUtils, and a second list comes from gpuInfo().
 * gpuInfo() reads GpuInfoHolder and the application context from AppEF, so that context must be
 * set before the screen composes.
 */
package com.cyladex.quickdlbrowser.phoneinfo.cpu

import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.phoneinfo.DevicesModel
import corefreq.CoreFrequencyReader
import cpuinfo.CpuInfoUtils
import gpuinfo.GpuInfoHolder
import kotlinx.coroutines.delay
import app.ui.theme.AppTypography
import kotlin.collections.mapOf

/**
 * Composes the whole screen; the per-core frequency state is the only state it owns, while the
 * header values come from DevicesModel.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ContentLayout() {
    val context = LocalContext.current
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so other screens
    // under the same owner share these values.
    val model = viewModel<DevicesModel>()
    val coreSize = model.cpuCores
    // remember keeps one holder across recompositions, so the first synchronous read happens only
    // when ContentLayout enters composition.
    val allFrequencies = remember {
        mutableStateOf(CoreFrequencyReader.readCoreFrequencies())
    }
    // The key is the remembered holder, which never changes, so the loop starts once and is
    // cancelled at its delay when ContentLayout leaves composition.
    LaunchedEffect(allFrequencies) {
        while (true) {

            delay(1000)
            val injected = CoreFrequencyReader.readCoreFrequencies()
            allFrequencies.value = injected
        }
    }


    // All sections share this one vertical scroll, so the cards below are measured with unbounded
    // height and grow to fit their rows.
    Column(
        modifier = Modifier
            .fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // paint comes first in the chain, so the background image covers the area including the
        // padding applied after it; the inner padding then insets the logo and text.
        Row(  verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .paint(painterResource(id = R.mipmap.ic_bg_cpu))

            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
            .background(Color.Transparent)
            .height(130.dp)
            .fillMaxWidth()
            .wrapContentSize()
            .padding(16.dp)) {

            Image(painter = painterResource(id = R.mipmap.ic_cpu_logo) ,
                contentDescription = "",
                modifier = Modifier.size(89.dp))


            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .align(Alignment.CenterVertically) // Vertically centers within this Row
                    .padding(start = 8.dp)
            ) {
                val hardware = model.hardware
                val abi = model.cpuFreqRange

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                ) {
                    Text(
                        text = stringResource(R.string.cpubig),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF2E2E2E)
                    )
                    // A string template turns a null value into the text "null", so an unset
                    // hardware value shows that text.
                    Text(
                        text = "${hardware.value}"
                    )
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = stringResource(R.string.cores),
                        color = Color(0xFF2E2E2E),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Reading coreSize.value here subscribes this composition to changes in the
                    // model's core count.
                    Text(
                        text = coreSize.value.toString(),
                        fontSize = 14.sp,
                        color = Color(0xFF2E2E2E),
                        fontWeight = FontWeight.Normal
                    )
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = stringResource(R.string.frequency),
                        color = Color(0xFF2E2E2E),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "${abi.value}",
                        color = Color(0xFF2E2E2E),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal

                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        Divider(
            color = Color(0xFF989898),
            thickness = 0.2.dp,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))

        NativeAd()
        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = stringResource(R.string.cpu_status),
            fontSize = 16.sp,
            color = Color(0xFF2E2E2E),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .wrapContentSize()
        )

        // The Divider is drawn after the FlowRow inside the Box, so it lies on top of the grid
        // along its vertical centre, between the wrapped rows.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // FlowRow wraps GridItems onto a new line when the width runs out, and SpaceBetween
            // spreads the items in each line across the card.
            FlowRow(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp)),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                allFrequencies.value.forEach { frequency ->
                    GridItem(frequency)
                }

            }
            Divider(
                color = Color(0xFFD8D8D8),
                modifier = Modifier
                    .padding(horizontal = 35.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .align(Alignment.Center)
            )

        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .background(Color.White, RoundedCornerShape(15.dp))

                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This map is not remembered, so the CpuInfoUtils getters run again on every
            // recomposition of this scope. If two labels resolve to the same text, the later value
            // replaces the earlier one but keeps the first position.
            val cpuDetails = mapOf(
                Pair(stringResource(R.string.processor), Build.HARDWARE),
                Pair(
                    stringResource(R.string.struct),
                    Build.SUPPORTED_ABIS[0]
                ),
                Pair(stringResource(R.string.frequency_no), CpuInfoUtils.getDeviceFrequency()),
                Pair(
                    stringResource(R.string.fabrication),
                    Build.CPU_ABI
                ),
                Pair(stringResource(R.string.supported_abis), CpuInfoUtils.getSupportedAbis()),
                Pair(stringResource(R.string.cpu_hardware), Build.HARDWARE),
                Pair(stringResource(R.string.cpu_governor), CpuInfoUtils.getCpuGovernor())
            )

            // Rows follow insertion order; a null value is shown as an empty string rather than
            // hiding the row.
            cpuDetails.forEach { (key, value) ->
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Key (Name of CPU detail)
                    Text(
                        text = key,
                        style = AppTypography.keyStyle,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .width(120.dp)
                    )
                    // Value (Value of CPU detail)
                    Text(
                        text = value ?: "",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        fontWeight = FontWeight.Bold,
                        style = AppTypography.valueStyle

                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .background(Color.White, RoundedCornerShape(15.dp))

                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // gpuInfo() runs on every recomposition here, but remember uses only the first result
            // as the initial state.
            val initialGpuInfo = gpuInfo()
            var gpuInfoState = remember {
                mutableStateOf(initialGpuInfo)

            }
            // Keyed on Unit, so this runs once per entry into composition and replaces the initial
            // map; an equal map causes no redraw.
            LaunchedEffect(Unit) {
                val info = gpuInfo()
                gpuInfoState.value = info
            }

            // Entries appear in the order gpuInfo() builds them; labels that resolve to the same
            // text collapse into one row.
            gpuInfoState.value.forEach { (key, value) ->
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Key (name of the detail)
                    Text(
                        text = key,
                        style = AppTypography.keyStyle,

                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .width(120.dp)
                    )
                    // Value (value of the detail)
                    Text(
                        text = value,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        fontWeight = FontWeight.SemiBold,
                        style = AppTypography.highlightStyle

                    )
                }
            }
        }


        Spacer(modifier = Modifier.height(123.dp))

    }
}

@Composable
fun NativeAd() {

}

/**
 * Draws one 70dp cell of the frequency grid from a pair whose first element is the core index and
 * whose second is its frequency, both as text.
 */
@Composable
fun GridItem(content: Pair<String?, String?>, modifier: Modifier = Modifier) {
    Box(modifier = modifier.height(70.dp), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only shown when both the core index and its frequency are known
            if (!content.first.isNullOrEmpty() && !content.second.isNullOrEmpty()) {

                // Non-numeric text falls back to "Core ?"; for example "3" shows "Core 3".
                Text(
                    text = content.first?.toIntOrNull()?.let { "Core $it" } ?: "Core ?",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = AppTypography.highlightStyle

                )

                // Integer division drops the remainder: "1804800" becomes 1804800 / 1000 = 1804,
                // shown as "1804 Mhz". Text that is not a number, or does not fit in an Int, shows
                // "Frequency ?".
                Text(
                    text = content.second?.toIntOrNull()?.let { "${it / 1000} Mhz" } ?: "Frequency ?",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                        .padding(top = 6.dp),
                    style = AppTypography.valueStyle


                )
            }


        }
        // Vertical separator on the right edge
        Divider(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(0.3.dp)
                .height(24.4.dp)
        )
    }
}

/**
 * Collects GPU fields from GpuInfoHolder, a Vulkan flag and two CpuInfoUtils readings into a
 * label-to-text map for the second card. Each `!!` on AppEF.getAppContext() throws
 * NullPointerException if no context is set.
 */
fun gpuInfo(): Map<String, String> {
    // Get GPU info
    val (renderer, vendor, version) =
        Triple(GpuInfoHolder.renderer, GpuInfoHolder.vendor, GpuInfoHolder.version)

    // Vulkan support check (device reports the Vulkan hardware feature, Android N and above)
    val vulkanSupported =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            AppEF.getAppContext()!!.packageManager
                .hasSystemFeature(PackageManager.FEATURE_VULKAN_HARDWARE_VERSION)
        ) "Supported" else "Not Supported"

    // Get CPU info
    val deviceFrequency = CpuInfoUtils.getDeviceFrequency()

    // currentFrequency fills two rows under different labels; if either frequency is null,
    // toString yields the text "null", whereas null GPU fields fall back to an empty string.
    val currentFrequency = CpuInfoUtils.getCurrentFrequency()

    // Return GPU and CPU details as a map with labels
    return mapOf(
        AppEF.getAppContext()!!.getString(R.string.gpu_render) to (renderer?.toString() ?: ""),
        AppEF.getAppContext()!!.getString(R.string.gpu_vendor) to (vendor?.toString() ?: ""),
        AppEF.getAppContext()!!.getString(R.string.gpu_version) to (version?.toString() ?: ""),
        AppEF.getAppContext()!!.getString(R.string.vulkan) to vulkanSupported,
        AppEF.getAppContext()!!.getString(R.string.frequency_no) to deviceFrequency.toString(),
        AppEF.getAppContext()!!.getString(R.string.current) to currentFrequency.toString(),
        AppEF.getAppContext()!!.getString(R.string.current_frequency) to currentFrequency.toString()
    )
}

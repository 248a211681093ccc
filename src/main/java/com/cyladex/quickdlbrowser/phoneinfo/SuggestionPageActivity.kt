/*
 * Shows a completion screen with a title bar, a finish graphic and five tappable cards that lead
 * to other tools: redundant files, large files, duplicate files, CPU details and battery.
 * RecommendItem builds each card from an icon, a badge colour resource, a label and a click
 * action. InitBody passes in five actions, and each one records an analytics event with eventLog
 * before it opens another screen. onCreate hands the content to InitViewStatus with scrolling
 * turned on.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import analytics.eventLog
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import com.cyladex.quickdlbrowser.effile.MgCheckFileActivity
import com.cyladex.quickdlbrowser.page.startMediaActivity
import com.cyladex.quickdlbrowser.phoneinfo.battery.BatteryActivity
import com.cyladex.quickdlbrowser.phoneinfo.cpu.CpuDetailActivity
import com.cyladex.quickdlbrowser.ui.TitlesCommon
import theme.bodyDarkMedium
import theme.bodyLightSemiBold

class SuggestionPageActivity : BaseStatusActivity() {

    @Composable
    override fun InitBody() {
        // The context is read here during composition because LocalContext.current is only
        // readable inside a composable. The click lambdas below run outside composition, so they
        // use this captured value to start activities.
        val mContext = LocalContext.current
        // The right-side action is turned off, so invokeRight is an empty lambda. The left action
        // calls finish, which closes this screen.
        TitlesCommon(
            title = stringResource(R.string.suggestion),
            isRight = false,
            bgColor = R.color.all_main_bg,
            invokeRight = {},
            invokeLeft = { finish() }
        )
        Spacer(Modifier.height(37.dp))
        // Box draws its children in order, so ic_finish_bg is drawn over ic_finish, and both are
        // centred across the full width.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = R.mipmap.ic_finish),
                contentDescription = ""
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_finish_bg),
                contentDescription = ""
            )
        }
        Spacer(Modifier.height(35.dp))
        Text(
            text = "Finish",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = bodyLightSemiBold,
        )
        Spacer(Modifier.height(35.dp))
        // Each click lambda logs its event before it navigates. If starting the target throws, the
        // event has already been recorded.
        RecommendItem(
            icReduantLogo = R.mipmap.ic_reduant_logo,
            colorIntRes = R.color.color_reduant,
            stringResource = stringResource(id = R.string.redundant_files),
            content = {
                eventLog("recommond_reduant")
                mContext.startActivity(Intent(mContext, MgCheckFileActivity::class.java))
            }
        )
        Spacer(Modifier.height(12.dp))
        // Large and duplicate files both go through startMediaActivity and differ only in the
        // label string passed to it. The other cards start their target activity directly by
        // class.
        RecommendItem(
            icReduantLogo = R.mipmap.ic_large_logo,
            colorIntRes = R.color.main_yellow,
            stringResource = stringResource(id = R.string.large_files),
            content = {
                eventLog("recommond_largefile")
                startMediaActivity(mContext, "Large file")
            }
        )
        Spacer(Modifier.height(12.dp))
        RecommendItem(
            icReduantLogo = R.mipmap.ic_duplicate_logo,
            colorIntRes = R.color.color_duplicate,
            stringResource = stringResource(id = R.string.duplicate_files),
            content = {
                eventLog("recommond_duplicate_file")
                startMediaActivity(mContext, "Duplicate file")
            }
        )
        Spacer(Modifier.height(12.dp))
        RecommendItem(
            icReduantLogo = R.mipmap.ic_cpu_rec_logo,
            colorIntRes = R.color.color_cpu,
            stringResource = stringResource(id = R.string.cpu),
            content = {
                eventLog("recommond_cpu")
                mContext.startActivity(Intent(mContext, CpuDetailActivity::class.java))
            }
        )
        Spacer(Modifier.height(12.dp))

        RecommendItem(
            icReduantLogo = R.mipmap.ic_battery_logo_rec,
            colorIntRes = R.color.color_yellow_battery,
            stringResource = stringResource(id = R.string.battery),
            content = {
                eventLog("recommond_battery")
                mContext.startActivity(Intent(mContext, BatteryActivity::class.java))
            }
        )

    }

    /**
     * Draws one white rounded card with the icon and label on the left and a coloured check-now
     * badge on the right, pushed apart by SpaceBetween. The label string also serves as the icon's
     * content description.
     */
    @Composable
    fun RecommendItem(icReduantLogo: Int, colorIntRes: Int, stringResource: String, content: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(10.dp)
                .clickable { content() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = icReduantLogo),
                    contentDescription = stringResource
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(stringResource, style = bodyDarkMedium)
            }
            // The badge colour is read from colorIntRes at composition. The same 9.5 dp padding on
            // both axes makes the coloured box hug the small text evenly.
            Box(
                modifier = Modifier
                    .background(colorResource(colorIntRes), shape = RoundedCornerShape(10.dp))
                    .padding(horizontal = 9.5.dp, vertical = 9.5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    stringResource(R.string.check_now),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's content is set through InitViewStatus from the base class, with
        // scrollable set to true.
        setContent {
            InitViewStatus(scrollable = true)
        }
    }
}

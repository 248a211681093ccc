/*
 * Draws the right-hand popup as a white rounded card with two equal rows, Date and Size, whose
 * text and background colors come from the shared LongRef values. Tapping Date hands off to
 * SelectDateAndExpand. Tapping Size runs RightPopupItemClick, which clears isSelectDate, reports
 * false through invokeRight and later collapses the popup through expandedStates.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyladex.quickdlbrowser.ui.dialogVisible
import kotlin.jvm.internal.Ref

/**
 * Each color ref holds packed Compose color bits. The code reads them through toULong into the
 * Color constructor on every composition, so a caller can change a row's colors by changing the
 * refs.
 */
internal class RightPopupItemsContent /* constructor */(
    private val selectBgColor: Ref.LongRef,
    private val selectBgColorSize: Ref.LongRef,
    private val invokeRight: (Boolean) -> kotlin.Unit,
    private val isSelectDate: MutableState<Boolean>,
    private val expandedStates: Ref.ObjectRef<MutableTransitionState<Boolean>>,
    private val selectColor: Ref.LongRef,
    private val selectColorSize: Ref.LongRef
) {
    @Composable operator fun invoke() {
        // The shared dialogVisible flag is set to true each time this content composes.
        dialogVisible.value = true
        // The fixed 145 by 124 dp card splits its height between two weight(1f) rows, so each row
        // is about 62 dp tall.
        Column(
            modifier = Modifier
                .size(145.dp, 124.dp)
                .shadow(5.dp)
                .background(Color.White, RoundedCornerShape(10.dp)),verticalArrangement = Arrangement.SpaceEvenly,horizontalAlignment = Alignment.Start){
            // Only the top corners are rounded here. SelectDateAndExpand gets the transition state
            // the ref holds at composition, while the Size row gets the ref itself.
            Box(modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .weight(1f)
                .clickable(onClick =
                SelectDateAndExpand(invokeRight, isSelectDate, expandedStates.element)
                )
                .fillMaxSize()
                .background(Color(selectBgColor.element.toULong()), RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp))){
                Text(
                    text = "Date",
                    modifier = Modifier.align(Alignment.Center),
                    color =Color(selectColor.element.toULong()),
                    fontSize = 18.sp, // 设置字体大小
                    fontWeight = FontWeight.Bold, // 设置字体粗细
                    textAlign = TextAlign.Center // 设置文本居中
                )
            }

            // Only the bottom corners are rounded, so the two rows together follow the card's 10
            // dp outline.
            Box(modifier = Modifier
                .clickable(onClick =
                RightPopupItemClick(invokeRight, isSelectDate, expandedStates)
                )
                .fillMaxSize()
                .align(Alignment.CenterHorizontally)
                .weight(1f)
                .background(Color(selectBgColorSize.element.toULong()), RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp))){
                Text(
                    text = "Size",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(selectColorSize.element.toULong()),
                    fontSize = 18.sp, // 设置字体大小
                    fontWeight = FontWeight.Bold, // 设置字体粗细
                    textAlign = TextAlign.Center // 设置文本居中
                )
            }
        }
    }
}

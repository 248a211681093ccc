/*
 * Lays out the dialog body as a centered white column with a logo image, a title, a centered
 * message and a row of buttons. Each button runs its own callback and then onDismissRequest, so
 * one press both acts and closes the dialog. The cancel button appears only when isShowCancel is
 * true.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyladex.quickdlbrowser.R

class DialogInfoCommonCardContent(
    private val reslogo: Int,
    private val dirty: Int,
    private val title: String,
    private val content: String,
    private val isShowCancel: Boolean,
    private val onCancel:() -> Unit,
    private val onDismissRequest:() -> Unit,
    private val onConfirmation:() -> Unit
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // The white background sits inside the Card's rounded shape, and center alignment keeps
        // the image, texts and buttons on one vertical axis.
        Column(
            modifier = Modifier
                .background(Color.White)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Top margin above the logo.
            Spacer(Modifier.height(32.dp))

            // reslogo must be a drawable resource ID because painterResource loads it; the title
            // doubles as the image's accessibility description.
            Image(
                painter = painterResource(reslogo),
                contentDescription = title
            )

            Text(
                text = title,
                modifier = Modifier.padding(top = 16.dp),
                color = Color(0xFF2E2E2E),
                fontSize = 16.sp
            )

            // Center alignment keeps multi-line messages balanced under the title.
            Text(
                text = content,

                modifier = Modifier.padding(6.dp),
                color = Color(0xFF5E5D5D),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )



            // SpaceEvenly splits spare width evenly around the buttons, so a lone confirm button
            // ends up centered and two buttons spread apart.
            Row(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {

                if (isShowCancel) {
                    // remember, keyed on both callbacks, keeps the same click lambda across
                    // recompositions until either callback changes; onCancel runs before the
                    // dismiss.
                    Button(
                        onClick = remember(onCancel, onDismissRequest) { { onCancel(); onDismissRequest() } },
                        modifier = Modifier.wrapContentWidth().height(43.dp).background(
                            colorResource(R.color.c_fb943a), RoundedCornerShape(16.dp)),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        content = cancelButtonContent
                    )
                }


                // The fill comes from the background modifier with a 16 dp rounded shape, and the
                // container color is transparent so Material's own color does not cover it;
                // onConfirmation runs before onDismissRequest.
                Button(
                    onClick = remember(onConfirmation, onDismissRequest) { { onConfirmation(); onDismissRequest() } },
                    modifier = Modifier.wrapContentWidth().height(43.dp).background(
                        colorResource(R.color.c9c9c9), RoundedCornerShape(16.dp)),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    content = confirmButtonContent
                )
            }
            // Bottom margin below the button row.
            Spacer(Modifier.height(22.dp))
        }
    }

}

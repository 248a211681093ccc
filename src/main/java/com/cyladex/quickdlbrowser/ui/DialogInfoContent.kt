/*
 * Wraps the detail content in a full-width Material3 Card with 16 dp rounded corners and 16 dp
 * outer padding. The data and both callbacks go to DialogInfoCardContent unchanged.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.bean.MediaStoreData

class DialogInfoContent(
    private val mediaStoreData: MediaStoreData,

    private val onDismissRequest: (() -> Unit),
    private val onConfirmation: (() -> Unit),
): @Composable () -> Unit{

    @Composable
    override fun invoke() {
        // Each invoke creates a new DialogInfoCardContent, which Card then runs as its column
        // content. The card takes the full width but only the height its content measures to.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
            content = DialogInfoCardContent(
                mediaStoreData = mediaStoreData,
                onDismissRequest = onDismissRequest,
                onConfirmation = onConfirmation
            ),
        )
    }

}

/*
 * Wraps the dialog body in a full-width Material 3 card, building a DialogInfoCommonCardContent
 * from the same constructor values on each composition.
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

class DialogInfoCommonCard(
    private val reslogo: Int,
    private val dirty: Int,
    private val title: String,
    private val content: String,
    private val isShowCancel: Boolean,
    private val onCancel:() -> Unit,
    private val onDismissRequest:() -> Unit,
    private val onConfirmation:() -> Unit
) {
    /** @param content 提示内容
     * @param title 提示标题
     * @param reslogo 资源图片ID
     * @param isShowCancel 是否显示取消按钮
     * */
    @Composable
    operator fun invoke() {

        // Fills the width but takes only the height the content needs.
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()

        // Holds no state, so rebuilding it on recomposition only repackages the fields.
        val cardContent = DialogInfoCommonCardContent(
            reslogo, dirty,
            title = title,
            content,
            isShowCancel,
            onCancel = onCancel,
            onDismissRequest,
            onConfirmation
        )

        // The lambda passes the Card's ColumnScope receiver on to the content object.
        Card(
            modifier = modifier.padding(16.dp),
            shape = RoundedCornerShape(16.dp),
            content = { cardContent(this) }

        )
    }
}

/*
 * Edits the address text in a single-line BasicTextField that holds a TextFieldValue, so selection
 * can be set as well as text. A focus change selects the whole text or collapses the selection.
 * The Enter key, the keyboard's search, done or go action, and the search icon all run one submit
 * step. Submit hides the keyboard and passes the current value, the QBrowserModel and the context
 * to returnUrlResult.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.browser.QBrowserModel

/**
 * The address field of the search input screen: the text is selected while focused, the clear
 * icon empties it, and Enter, the keyboard's search action or the search icon hand the text back
 * through returnUrlResult.
 */
@Composable
fun RowScope.UrlInputBar(value: String, reloadInvoke: () -> Unit) {
    // The keyboard controller may be null, which is why submit calls hide with a safe call.
    val keyboard = LocalSoftwareKeyboardController.current
    val viewModel = viewModel<QBrowserModel>()
    val context = LocalContext.current
    // value only seeds the field on first composition. A later value from the caller does not
    // replace what is being edited.
    val inputText = remember { mutableStateOf(TextFieldValue(value)) }
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // Runs on every change of focus, including the first composition. Gaining focus on "abc" sets
    // the selection to TextRange(0, 3), and losing it sets the cursor to position 0.
    LaunchedEffect(isFocused) {
        inputText.value = inputText.value.copy(selection = if (isFocused) TextRange(0, inputText.value.text.length) else TextRange.Zero)
    }
    // The keyboard is hidden before the text is handed on, so it is already closing when
    // returnUrlResult runs.
    val submit = {
        keyboard?.hide()
        returnUrlResult(viewModel, inputText.value, context)
    }
    // The key handler consumes both the down and the up event of Enter but submits only on key-up,
    // so one press submits once. Other keys return false and reach the field normally.
    BasicTextField(
        value = inputText.value,
        onValueChange = { inputText.value = it },
        modifier = Modifier.weight(1f).padding(horizontal = 10.dp).testTag("url_input")
            .onKeyEvent { if (it.key == Key.Enter) { if (it.type == KeyEventType.KeyUp) submit(); true } else false },
        singleLine = true,
        textStyle = TextStyle(color = colorResource(R.color.c_2e2e2e), fontSize = 14.sp, lineHeight = 20.sp),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { submit() }, onDone = { submit() }, onGo = { submit() }),
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            if (inputText.value.text.isEmpty()) {
                // The hint is drawn only when the text is empty, and before innerTextField so the
                // cursor still shows over it.
                Text(stringResource(R.string.search_hint), color = colorResource(R.color.c_999999), fontSize = 14.sp)
            }
            innerTextField()
        }
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The clear icon exists only while there is text. It replaces the value with an empty
        // TextFieldValue, which also resets the selection.
        if (inputText.value.text.isNotEmpty()) {
            Image(painterResource(R.mipmap.close_input), "", Modifier.clickable { inputText.value = TextFieldValue() })
        }
        // padding comes before clickable here, so only the icon itself, not its 10 dp margin,
        // takes taps.
        Image(painterResource(R.mipmap.ic_search), "", Modifier.padding(horizontal = 10.dp).clickable { submit() })
    }
}

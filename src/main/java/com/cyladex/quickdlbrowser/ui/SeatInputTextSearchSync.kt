package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.cyladex.quickdlbrowser.videodown.VideoMainViewModel

/**
* Copies the input text into the view model's search text.
*/
suspend fun SeatInputTextSearchSync(
    viewModel: VideoMainViewModel,
    inputText: MutableState<TextFieldValue>,
) {
    // Only the text is copied; selection and composition are not.
    viewModel.searchText.value = inputText.value.text;
}

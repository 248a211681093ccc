package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState

// Small actions of the in-page browser's URL bar (TitlesForWebComposable).

fun setTitlesExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}

/** Tapping the collapsed URL text opens the field. */
typealias SearchFieldClick = ShowKeyboardAction

class ToggleExpandedAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}

/** Back arrow: leaves the in-page browser (isLoading is the "browser shown" flag of the home card). */
class BackClickAction(private val onBack: () -> Unit, private val isLoading: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isLoading.value = false
        onBack()
    }
}

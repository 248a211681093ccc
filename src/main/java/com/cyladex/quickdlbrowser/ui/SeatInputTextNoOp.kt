package com.cyladex.quickdlbrowser.ui

/**
* Handler that does nothing.
*/
val SeatInputTextNoOp: () -> Unit = {
}

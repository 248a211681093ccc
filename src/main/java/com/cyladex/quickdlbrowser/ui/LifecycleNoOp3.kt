/*
 * Declares a file-private lambda that takes nothing and does nothing.
 */
package com.cyladex.quickdlbrowser.ui

private val lifecycleNoOp4: () -> Unit = {}

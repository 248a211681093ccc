/*
 * Returns a lambda that calls the given refuse callback when run.
 */
package com.cyladex.quickdlbrowser.utils

internal fun efPmsDismissAction(refuse: () -> Unit): () -> Unit = { refuse() }

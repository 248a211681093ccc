package com.cyladex.quickdlbrowser.utils

/**
 * 拒绝权限
 */
internal fun efPmsRefuseAction(
    refuse: () -> Unit,
): () -> Unit = { refuse() }

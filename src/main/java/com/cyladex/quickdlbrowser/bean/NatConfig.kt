/*
 * Bundles an int switch, 1 by default, with a required ChangeConfig.
 */
package com.cyladex.quickdlbrowser.bean

import java.io.Serializable

data class NatConfig(
    val switch: Int = 1,
    val change: ChangeConfig
): Serializable

/*
 * An immutable, serializable four-value tuple whose toString prints (first, second, third,
 * fourth).
 */
package com.cyladex.quickdlbrowser.phoneinfo

import java.io.Serializable

data class FourthPle<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}

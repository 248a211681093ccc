/*
 * Creates an empty k_2, passes it to a.b inside the receiver's use block, and returns it.
 */
package coil3.network.internal

import kg.k_2

import u4.s_2

internal suspend fun s_2.readBuffer(): k_2 = use {
    val buffer = k_2()
    a.b(buffer)
    buffer
}

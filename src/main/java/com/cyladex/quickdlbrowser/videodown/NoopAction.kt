/*
 * A callback that does nothing; as an object, one shared instance serves every caller.
 */
package com.cyladex.quickdlbrowser.videodown

// 空回调，用作无需处理时的占位参数。
object NoopAction : () -> Unit {
    override fun invoke() {}
}

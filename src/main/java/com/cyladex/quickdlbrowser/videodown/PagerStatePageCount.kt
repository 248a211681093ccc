/*
 * Page-count supplier for the pager, returning two pages on every call.
 */
package com.cyladex.quickdlbrowser.videodown

object PagerStatePageCount : Function0<Int> {
    override fun invoke(): Int = 2
}

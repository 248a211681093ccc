/*
 * Suspend effect body that ignores its coroutine scope and calls getHomeBookBean on the view model
 * held in the ref.
 */
package com.cyladex.quickdlbrowser

import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class HomeRefreshEffect(
    private val mViewModel: Ref.ObjectRef<HomeViewModel>
) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(p1: CoroutineScope) {
        mViewModel.element.getHomeBookBean()
    }
}

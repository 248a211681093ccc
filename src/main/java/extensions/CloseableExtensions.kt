package extensions

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Storage figures (storage.CloseableExtensions) and the coroutine start the Java callers use. */
object CloseableExtensions {
    @JvmStatic fun getStorageInfo(): Triple<Long, Long, Double> = storage.CloseableExtensions.getStorageInfo()

    @JvmStatic fun getStorageText(): String = storage.CloseableExtensions.getStorageText()

    @JvmStatic fun coroutineScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** kotlinx launch with Java-side defaults: a null context/start means the default one. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") defaults: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

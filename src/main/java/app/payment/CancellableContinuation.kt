package app.payment

import kotlinx.coroutines.CoroutineScope

/** One step of a payment flow, run as a coroutineScope block; null means the user cancelled. */
interface CancellableContinuation<T> : suspend CoroutineScope.() -> T? {
    override suspend fun invoke(scope: CoroutineScope): T?
}

package app.core

import app.im.sdk.result.Either
import kotlinx.coroutines.CoroutineScope

/** A purchase step run as a coroutineScope block; null means nothing was bought. */
abstract class BaseCoroutine : suspend CoroutineScope.() -> Either<*, *>? {
    abstract override suspend fun invoke(scope: CoroutineScope): Either<*, *>?
}

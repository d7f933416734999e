/*
 * Null-tolerant helpers that run an action on an Either's right value only, then return the
 * receiver so calls can chain.
 */
package app.api.result

import app.im.sdk.result.Either

inline fun <L, R> Either<L, R>?.onRight(action: (R) -> Unit): Either<L, R>? {
    if (this != null && isRight()) action(right)
    return this
}

suspend fun <L, R> Either<L, R>?.runOnRightAsync(action: suspend (R) -> Unit): Either<L, R>? {
    if (this != null && isRight()) action(right)
    return this
}

package app.im.sdk.result

import app.parcel.ParcelableString

fun <L> Failure(left: L): Either<L, Nothing> = Either.Left(left)

fun <R> Success(right: R): Either<Nothing, R> = Either.Right(right)

typealias Left<L, R> = Either.Left<L, R>
typealias Right<L, R> = Either.Right<L, R>

/**
 * Runs onLeft for a failure and onRight for data; a null result runs neither.
 */
inline fun <L, R> Either<L, R>?.fold(onLeft: (L) -> Unit = {}, onRight: (R) -> Unit = {}) {
    if (this == null) return
    if (isLeft()) onLeft(left) else onRight(right)
}

fun <L, R> Either<L, R>?.onErrorOrData(onError: (L) -> Unit, onData: (R) -> Unit) {
    if (this == null) return
    if (isLeft()) onError(left) else onData(right)
}

suspend fun <L, R> Either<L, R>?.onErrorOrDataSuspend(onError: suspend (L) -> Unit, onData: suspend (R) -> Unit) {
    if (this == null) return
    if (isLeft()) onError(left) else onData(right)
}

/** The request was cancelled. */
class Cancelled : ParcelableString("cancelled")

/** There was nothing to send or nothing came back. */
class Empty : ParcelableString("empty")

/** A local failure carrying its cause. */
class ErrorResult(val error: Throwable) : ParcelableString(error.message ?: error.toString())

/** A payment or request step failed. */
class PayException(val error: Throwable?) : ParcelableString(error?.message ?: "pay failed") {
    constructor() : this(null)
}

/** The server refused the session; the request may be retried after signing in again. */
class RetryableResponse(msg: String?) : ParcelableString(msg)

typealias RetryableException = RetryableResponse

/** An IM server answer with an error code. */
class ServerError(val code: Long, val requestId: Long, msg: String?) : ParcelableString(msg)

/** No answer within the given milliseconds. */
class Timeout2(val timeout: Long) : ParcelableString("timeout after $timeout ms")

/** An API answer with an error code and the server's message. */
class ApiFailure(@JvmField val code: Int, msg: String?) : ParcelableString(msg)

typealias ServerException = ApiFailure

/** No session id is at hand. */
class SessionError(msg: String?) : ParcelableString(msg) {
    constructor() : this("sid == null")
}

typealias SidError = SessionError
typealias MissingSidException = SessionError

typealias ResultException = app.parcel.AppError

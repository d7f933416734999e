package app.util

import app.core.platform.network.ApiResponse
import app.core.platform.network.SessionState
import app.im.sdk.result.ApiFailure
import app.im.sdk.result.Either
import app.im.sdk.result.ErrorResult
import app.im.sdk.result.Failure
import app.im.sdk.result.SessionError
import app.im.sdk.result.Success
import app.parcel.ParcelableString
import app.parcel.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/** The server's code for a missing or invalid session id. */
const val CODE_SESSION_INVALID = 60022

/**
 * Runs the API call on IO: code 1 gives the data, any other code an [ApiFailure] with the server's
 * code and message (60022 also runs [SessionState.onLogout]), an exception an [ErrorResult].
 */
suspend fun <T> runAsync(block: suspend () -> Call<out ApiResponse<T?>>): Either<ParcelableString, T> =
    withContext(Dispatchers.IO) {
        try {
            val response = block().execute()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Failure(ApiFailure(response.code(), response.message()))
            } else if (body.isSuccess()) {
                @Suppress("UNCHECKED_CAST")
                Success(body.data as T)
            } else {
                if (body.code == CODE_SESSION_INVALID) {
                    SessionState.onLogout?.invoke()
                }
                Failure(ApiFailure(body.code, body.msg))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(ErrorResult(e))
        }
    }

/**
 * Runs the API call with the session id; without one it gives a [SessionError].
 */
suspend fun <T> requestApi(block: suspend (String) -> Call<out ApiResponse<T?>>): Either<ParcelableString, T> {
    val sid = SessionState.sid()
    if (sid.isNullOrEmpty()) {
        return Failure(SessionError())
    }
    return runAsync<T> { block(sid) }
}

suspend fun <T> runAsyncWithSession(block: suspend (String) -> Call<out ApiResponse<T?>>) = requestApi(block)

suspend fun <T> apiCall(block: suspend (String) -> Call<out ApiResponse<T?>>) = requestApi(block)

suspend fun <T> apiRequest(block: suspend (String) -> Call<out ApiResponse<T?>>) = requestApi(block)

suspend fun <T> withSession(block: suspend (String) -> Call<out ApiResponse<T?>>) = requestApi(block)

suspend fun <T> safeApiCall(block: suspend (String) -> Call<out ApiResponse<T?>>) = requestApi(block)

suspend fun <T> callApi(block: suspend (String) -> Call<out ApiResponse<T?>>) = requestApi(block)

suspend fun <T> runSuspend(block: suspend (String) -> Call<out ApiResponse<T?>>) = requestApi(block)

suspend fun <T> runSafely(block: suspend String.() -> Call<out ApiResponse<T?>>) = requestApi { it.block() }

/** The same call as [requestApi], as a [Result]. */
suspend fun <T> callApiResult(block: suspend (String) -> Call<out ApiResponse<T?>>): Result<T> =
    requestApi(block).toResult()

/** Runs an untyped API call with the session id, as a [Result]. */
@Suppress("UNCHECKED_CAST")
suspend fun withAccessToken(block: suspend (String) -> Any?): Result<Any?> =
    requestApi<Any?> { block(it) as Call<ApiResponse<Any?>> }.toResult()

fun <T> Either<ParcelableString, T>.toResult(): Result<T> =
    if (isLeft()) Result.Failure(left) else Result.Success(right)

inline fun <L, R> Either<L, R>.onResult(action: (R) -> Unit): Either<L, R> = onRight(action)

inline fun <L, R> Either<L, R>.onSuccess(action: (R) -> Unit): Either<L, R> = onRight(action)

suspend fun <L, R> Either<L, R>?.runOnRightAsync(action: suspend (R) -> Unit): Either<L, R>? {
    if (this != null && isRight()) action(right)
    return this
}

inline fun <L, R> Either<L, R>?.onRight(action: (R) -> Unit): Either<L, R>? {
    if (this != null && isRight()) action(right)
    return this
}

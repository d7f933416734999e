package app.network

import app.core.platform.network.ApiResponse
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import app.util.runAsync
import retrofit2.Call

/**
 * Runs the API call as [runAsync] does; a non-null callback gets the result.
 */
suspend fun <T> executeRequest(
    callback: ((Either<ParcelableString, T>) -> Unit)?,
    block: suspend () -> Call<out ApiResponse<T?>>
): Either<ParcelableString, T> = runAsync(block).also { callback?.invoke(it) }

/*
 * Holds either a value or a ParcelableString error, with helpers that run suspend callbacks for
 * one case and a way to split the result into a pair where one side is null.
 */
package app.parcel

sealed class Result<out T> {
    class Success<T>(val value: T) : Result<T>()
    class Failure<T>(val error: ParcelableString) : Result<T>()

    /**
     * Returns the same instance so calls can be chained, and a success passes through untouched.
     */
    suspend fun onErrorAsync(onError: suspend (ParcelableString) -> Unit): Result<T> {
        if (this is Failure) {
            onError(this.error)
        }
        return this
    }

    suspend fun handleAsync(
        onError: (suspend (ParcelableString) -> Unit)?,
        onSuccess: suspend (T) -> Unit
    ) {
        when (this) {
            is Success -> {
                onSuccess(this.value)
            }
            is Failure -> {
                // When onError is null, a failure is dropped without any callback.
                onError?.invoke(this.error)
            }
        }
    }

    fun toPair(): Pair<ParcelableString?, T?> {
        return when (this) {
            is Failure -> Pair(this.error, null)
            is Success -> Pair(null, this.value)
            else -> throw  RuntimeException("unknown Result type $this")
        }
    }
}

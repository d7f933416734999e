/*
 * Builds failed Results from an error, and splits a Result into an error-and-value pair.
 */
package app.parcel

fun failure(error: ParcelableString): Result<Nothing> = Result.Failure(error)

fun failureOf(error: ParcelableString): Result<Nothing> = Result.Failure(error)

fun fail(error: ParcelableString): Result<Nothing> = Result.Failure(error)

fun <T> Result<T>.coroutineResult(): Pair<ParcelableString?, T?> = toPair()

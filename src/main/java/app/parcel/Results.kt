package app.parcel

fun <T> failure(error: ParcelableString): Result<T> = Result.Failure(error)

fun <T> failureOf(error: ParcelableString): Result<T> = Result.Failure(error)

fun <T> fail(error: ParcelableString): Result<T> = Result.Failure(error)

fun <T> Result<T>.coroutineResult(): Pair<ParcelableString?, T?> = toPair()

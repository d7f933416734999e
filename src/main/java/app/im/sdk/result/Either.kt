/*
 * Models a result as Left, holding a failure, or Right, holding data, with Failure and Success as
 * factories for each. Each subclass returns an unchecked-cast null for the side it does not hold,
 * so callers check isLeft or isRight before reading left or right. getOrThrow, fold and handle
 * turn the result into one value, while the onLeft, onRight and async variants run an action only
 * on the held side and return this for chaining.
 */
package app.im.sdk.result

import app.parcel.ParcelableString

/**
 * Holds either a left value or a right value.
 */
sealed class Either<out L, out R> {

    abstract val left: L
    abstract val right: R
    abstract fun isLeft(): Boolean
    abstract fun isRight(): Boolean

    @get:JvmName("getIsLeft")
    val isLeft: Boolean get() = isLeft()

    @get:JvmName("getIsRight")
    val isRight: Boolean get() = isRight()

    val rightResult: R get() = right

    fun left(): L = left

    fun leftValue(): L = left

    fun right(): R = right

    fun isSuccess(): Boolean = isRight()

    fun getOrThrow(): R {
        if (isLeft()) {
            val error = left
            // A Throwable left is rethrown as is, and a ParcelableString left supplies its value
            // as the message. Anything else uses toString, so Left(404) throws
            // IllegalStateException("404").
            throw error as? Throwable ?: IllegalStateException((error as? ParcelableString)?.value ?: error.toString())
        }
        return right
    }

    /**
     * The absent side becomes null, so Right(5) gives Pair(null, 5).
     */
    fun toPair(): Pair<L?, R?> = if (isLeft()) Pair(left, null) else Pair(null, right)

    inline fun <T> handle(onLeft: L.() -> T, onRight: (R) -> T): T =
        if (isLeft()) onLeft(left) else onRight(right)

    inline fun onLeft(action: (L) -> Unit): Either<L, R> {
        if (isLeft()) action(left)
        return this
    }

    inline fun runOnLeft(action: (L) -> Unit): Either<L, R> {
        if (isLeft()) action(left)
        return this
    }

    /**
     * The left side, holding the failure.
     */
    class Left<out L, out R>(override val left: L) : Either<L, R>() {
        @Suppress("UNCHECKED_CAST")
        override val right: R get() = null as R
        override fun isLeft(): Boolean = true
        override fun isRight(): Boolean = false
        override fun toString(): String = "Failure($left)"
    }

    /**
     * The right side, holding the data.
     */
    class Right<out L, out R>(override val right: R) : Either<L, R>() {
        @Suppress("UNCHECKED_CAST")
        override val left: L get() = null as L
        override fun isLeft(): Boolean = false
        override fun isRight(): Boolean = true
        override fun toString(): String = "Success($right)"
    }

    companion object {
        fun <L> Failure(left: L): Either<L, Nothing> = Left(left)
        fun <R> Success(right: R): Either<Nothing, R> = Right(right)
    }

    inline fun <T> fold(onLeft: (L) -> T, onRight: (R) -> T): T =
        when (this) {
            is Left -> onLeft(left)
            is Right -> onRight(right)
        }

    suspend fun runOnLeftAsync(action: suspend (L) -> Unit): Either<L, R> {
        isLeft().run { if (this) action(left) }
        return this
    }

    inline fun onRight(action: (R) -> Unit): Either<L, R> {
        isRight().run { if (this) action(right) }
        return this
    }

    suspend fun runOnRightAsync(action: suspend (R) -> Unit): Either<L, R> {
        isRight().run { if (this) action(right) }
        return this
    }
}

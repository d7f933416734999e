package app.im.sdk.result

/**
 * Holds either a left value or a right value.
 */
sealed class Either<out L, out R> {

    abstract val left: L
    abstract val right: R
    abstract fun isLeft(): Boolean
    abstract fun isRight(): Boolean

    /**
     * Failure is taken as the left side and Success as the right side.
     */
    fun <T> fold(onLeft: (L) -> T, onRight: (R) -> T): T =
        when (this) {
            is Failure -> onLeft(left)
            is Success -> onRight(right)
        }

    /**
     * Runs the action only for a left value and returns this unchanged, so calls can be chained.
     */
    suspend fun runOnLeftAsync(action: suspend (L) -> Unit): Either<L, R> {
        isLeft().run { if (this) action(left) }
        return this
    }

    fun onRight(action: (R) -> Unit): Either<L, R> {
        isRight().run { if (this) action(right) }
        return this
    }

    suspend fun runOnRightAsync(action: suspend (R) -> Unit): Either<L, R> {
        isRight().run { if (this) action(right) }
        return this
    }
}

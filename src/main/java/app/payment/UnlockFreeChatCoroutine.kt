package app.payment

import android.content.Context
import app.navigation.Navigator
import app.im.sdk.result.Either
import app.im.sdk.result.Success
import kotlinx.coroutines.coroutineScope
import pb.Conversation

suspend fun UnlockFreeChatCoroutine(
    lockInfo: Conversation.ChatLockInfo,
    context: Context,
    host: Navigator?,
    onFinish: () -> Unit
) : Either<*, *>? {
    // An unlocked chat returns Success(true) without starting any charge flow.
    if (!lockInfo.lock) return Success(true)
    val style = ChargeStyle.CHAT
    // The charge entry is derived from the CHAT style itself.
    return  launchChargeFlow(
        context = context,
        host = host,
        originStyle = style,
        chargeType = style.toEntry(),
        onFinish = onFinish,
    )
}

/** The VIP purchase that unlocks chats; its result is Success(true) once the user is VIP. */
private suspend fun launchChargeFlow(
    context: Context,
    host: Navigator?,
    originStyle: ChargeStyle,
    chargeType: ChargeEntry,
    onFinish: () -> Unit
): Either<*, *>? = coroutineScope {
    ChargeVipContinuation(context, host, originStyle, chargeType, false, onFinish).invoke(this)
}

/** Runs [block] when the unlock result is a success with the value true. */
inline fun Either<*, *>?.onUnlocked(block: (Any?) -> Unit) {
    if (this != null && isRight() && right == true) {
        block(right)
    }
}

package app.payment

import android.content.Context
import app.navigation.Navigator
import app.im.sdk.result.Success
import pb.Conversation

suspend fun UnlockFreeChatCoroutine(
    lockInfo: Conversation.ChatLockInfo,
    context: Context,
    host: Navigator?,
    onFinish: () -> Unit
) : Any? {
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

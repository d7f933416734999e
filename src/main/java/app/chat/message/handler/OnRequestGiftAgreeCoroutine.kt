/*
 * Handles agreeing to a gift request. It looks up the requested gift by serial number in the user
 * config and asks the provider's requestCall to send it for the current chat. The caller suspends
 * until requestCall returns or resumes the continuation. The success branch shows a toast and
 * calls the fragment's stop.
 */
package app.chat.message.handler

import android.content.Context
import app.config.ConfigManager
import app.res.drawable.StringIds
import app.util.onSuccess
import app.util.toast
import conversation.session.ChatUserResolver
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import pb.Conversation

class OnRequestGiftAgreeCoroutine(
    private val fragment: MessageListFragment,
    private val content: Conversation.ChatCT_RequestGift
) : suspend Context.() -> Unit {
    override suspend fun invoke(context: Context) {
        val giftId = content.giftId
        // A missing config or a gift id with no matching sn ends the call quietly, with no request
        // and no toast.
        val gift = (ConfigManager.userConfig?.gifts ?: emptyList()).firstOrNull {
            it.sn == giftId
        } ?: return
        suspendCoroutineUninterceptedOrReturn<Either<ParcelableString, Any>> { cont -> ChatUserResolver.provider.requestCall(
            context,
            fragment.findParentNavigator(),
            gift,
            fragment.chat.user.userId,
            fragment.chat.chatId,
            1,
            chargeCoinsCallback(context), cont
        ) }.onSuccess {
            context.getString(StringIds.send_gift_success, content.giftId)
                .toast()
            fragment.stop()
        }
    }

    /**
     * Builds a lambda for requestCall that toasts each coin amount it receives.
     */
    private fun chargeCoinsCallback(context: Context) = { coins: Int ->
        context.getString(StringIds.charge_coins_success, coins)
            .toast()
    }
}

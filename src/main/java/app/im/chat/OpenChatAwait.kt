package app.im.chat

import app.api.relationship.ChatInfo
import app.api.relationship.RelationshipApi
import app.im.sdk.result.Either
import app.navigation.NavigationActivity
import app.navigation.NavigationTransition
import app.parcel.ParcelableString
import app.util.apiRequest
import pb.Conversation
import pb.User

/**
 * The chat with the user (sns/start_chat makes it when there is none yet), as the IM chat the
 * session and call screens take.
 */
suspend fun openChatAwait(
    userId: Long,
    activity: NavigationActivity?,
    transition: NavigationTransition?
): Either<ParcelableString, Conversation.Chat> =
    apiRequest { sid -> RelationshipApi.getInstance().startChat(sid, userId) }
        .fold({ Either.Failure(it) }, { Either.Success(it.chatInfo.toChat()) })

/** The IM chat of a chat the HTTP API answered. */
fun ChatInfo.toChat(): Conversation.Chat = Conversation.Chat.newBuilder()
    .setChatId(chatId)
    .setLastMessageId(lastMessageId)
    .setUnreadTotal(unreadTotal)
    .apply {
        this@toChat.user?.let {
            setUser(
                User.UserInfo.newBuilder()
                    .setUserId(it.userId)
                    .setNickname(it.nickname ?: "")
                    .setAvatarUrl(it.avatarUrl ?: "")
                    .setIsVip(it.vip)
                    .setOnline(it.online)
            )
        }
    }
    .build()

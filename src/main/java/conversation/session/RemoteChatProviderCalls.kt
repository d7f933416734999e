package conversation.session

import android.content.Context
import app.im.sdk.result.Either
import app.navigation.Navigator
import app.parcel.ParcelableString
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The provider's add-friend query as a suspend call (the provider is a Java interface with an explicit continuation). */
@Suppress("UNCHECKED_CAST")
suspend fun RemoteChatProvider.queryUser(context: Context, navigator: Navigator?, userId: Long, source: String): Either<ParcelableString, Any?>? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        queryUser(context, navigator, userId, source, continuation)
    } as Either<ParcelableString, Any?>?

/** Tells the app that the user's friends changed: the chat list is loaded again by whoever observes it. */
fun RemoteChatProvider.notifyFriendUserChange() {
    ChatUserResolver.friendsChanged.postValue(Unit)
}

suspend fun RemoteChatProvider.fetchChatInfo(context: Context, navigator: Navigator?): Either<out ParcelableString, Any?>? =
    suspendCoroutineUninterceptedOrReturn { fetchChatInfo(context, navigator, it) }

suspend fun RemoteChatProvider.clearSession(): Unit = suspendCoroutineUninterceptedOrReturn { clearSession(it) }

suspend fun RemoteChatProvider.prepareSession(context: Context, navigator: Navigator?): Unit =
    suspendCoroutineUninterceptedOrReturn { prepareSession(context, navigator, it) }

suspend fun RemoteChatProvider.notifyUnread(context: Context, navigator: Navigator?, billingType: Int): Unit =
    suspendCoroutineUninterceptedOrReturn { notifyUnread(context, navigator, billingType, it) }

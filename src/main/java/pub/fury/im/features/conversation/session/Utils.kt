package pub.fury.im.features.conversation.session

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.relationship.ChatInfoResp
import app.chat.ChatConverter
import app.chat.ChatFragmentFactory
import app.config.ConfigManager
import app.core.appContext
import app.core.platform.network.ApiResponse
import app.im.chat.CallNotifier
import app.im.chat.IMViewModel
import app.im.chat.RefreshChatDetailTask
import app.login.LoginManager
import app.navigation.NavigationActivity
import app.navigation.Navigator
import app.parcel.ParcelableString
import app.parcel.Result
import app.util.requestApi
import app.util.toast
import conversation.session.ChatResultCallback
import conversation.session.ChatSessionCallback
import conversation.session.ChatUserResolver
import conversation.session.QueryChatByUserTask
import pb.Conversation
import retrofit2.Call
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The chat with the user: `sns/start_chat` gives its id, then the IM chat detail gives the chat
 * (and puts it in the chat list). A failure goes to [onError] and gives null.
 */
suspend fun queryChatByUser(
    userId: Long,
    viewModel: IMViewModel,
    onError: (ParcelableString) -> Unit
): Conversation.Chat? {
    val started = requestApi<ChatInfoResp> { sid ->
        @Suppress("UNCHECKED_CAST")
        QueryChatByUserTask(sid, userId)(sid) as Call<ApiResponse<ChatInfoResp?>>
    }
    if (started.isLeft) {
        onError(started.left)
        return null
    }
    val chatId = started.right.chatInfo?.chatId ?: return null
    var chat: Conversation.Chat? = null
    val senderId = LoginManager.getInstance(appContext()).getUid() ?: 0L
    RefreshChatDetailTask(viewModel, chatId, senderId) { result ->
        when (result) {
            is Result.Success -> chat = result.value as Conversation.Chat
            is Result.Failure -> onError(result.error)
        }
    }()
    return chat
}

/**
 * Opens the chat with the user on the host's navigator: the one in the chat list, else the one
 * the server starts. [open] makes the screen (the session screen by default).
 */
suspend fun startChat(
    userId: Long,
    host: NavigationActivity?,
    open: (Conversation.Chat) -> Fragment? = { ChatConverter.INSTANCE.invoke(it) as Fragment },
    onError: (ParcelableString) -> Unit = { it.toast() }
) {
    host ?: return
    val viewModel = ViewModelProvider(host)[IMViewModel::class.java]
    val chat = viewModel.findChatByUserId(userId) ?: queryChatByUser(userId, viewModel, onError) ?: return
    ChatResultCallback(host, open).invoke(chat)
}

/**
 * Opens the chat with the customer-service user of the config, on the screen without add-friend
 * and call ([ChatFragmentFactory]).
 */
suspend fun startCustomerServiceChat(
    host: NavigationActivity?,
    open: (Conversation.Chat) -> Fragment? = { ChatFragmentFactory.INSTANCE.invoke(it) as Fragment },
    onError: (ParcelableString) -> Unit = { it.toast() }
) {
    host ?: return
    val userId = ConfigManager.configSource?.customService?.userId ?: return
    val viewModel = ViewModelProvider(host)[IMViewModel::class.java]
    val chat = viewModel.findChatByUserId(userId) ?: queryChatByUser(userId, viewModel, onError) ?: return
    ChatSessionCallback(host, open).invoke(chat)
}

/** The call request of the chat, through the chat dependency (coins checked there). */
suspend fun doRealCallRequest(
    context: Context,
    navigator: Navigator,
    notifier: CallNotifier,
    viewModel: IMViewModel,
    chat: Conversation.Chat
) {
    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
        ChatUserResolver.provider.openChat(context, navigator, notifier, viewModel, chat, cont)
    }
}

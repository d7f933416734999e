/*
 * Holds one chat screen's state in LiveData and carries out its sends. chatInfo, incomingMessage
 * and mockTyping only take values for the chat whose id is in chatId, while messages and
 * lastMessage take whatever list arrives. imViewModel must be assigned before execute, runOnMain,
 * callRequest or any send, since each of these reads it. Image and voice sends run in
 * viewModelScope: upload the file with the session id, build message content from the returned
 * URL, then send it through chatMessageRequest and the IM view model. That work is cancelled when
 * the model is cleared.
 */
package app.conversation.session.clean

import android.content.Context
import android.graphics.BitmapFactory
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.user.UploadResp
import app.chat.session.panel.sender.LocationSendContinuation
import app.core.platform.network.ApiResponse
import app.core.platform.network.SessionState
import app.im.chat.CallNotifier
import app.im.chat.IMViewModel
import app.im.chat.RefreshChatDetailTask
import app.navigation.Navigator
import app.parcel.ParcelableString
import app.parcel.Result
import app.util.toast
import conversation.session.ChatUserResolver
import conversation.session.UploadImageTask
import conversation.session.UploadVoiceTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pb.Conversation
import retrofit2.Call
import retrofit2.await
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The state of one chat session screen, fed from the activity's [IMViewModel]. */
class SessionModel : ViewModel() {
    /**
     * Stays 0 until the screen sets it, and until then the chat-id filters below match only items
     * whose chat id is 0.
     */
    @JvmField
    var chatId: Long = 0L
    lateinit var imViewModel: IMViewModel

    val chatInfo = MutableLiveData<Conversation.Chat?>()
    /**
     * Exposed as read-only LiveData but created mutable; onMessages casts it back in order to
     * write it.
     */
    val messages: LiveData<List<Conversation.ChatMessage>> = MutableLiveData()
    val lastMessage = MutableLiveData<Conversation.ChatMessage?>()
    val incomingMessage = MutableLiveData<Conversation.ChatMessage>()
    val mockTyping = MutableLiveData<Boolean>()

    /**
     * Runs task on the calling thread with imViewModel and returns its result; like any lateinit
     * read, it throws if imViewModel is not yet assigned.
     */
    fun <T> execute(task: (IMViewModel) -> T): T = task(imViewModel)

    fun onChatInfo(chat: Conversation.Chat?) {
        if (chat != null && chat.chatId == chatId) {
            chatInfo.value = chat
        }
    }

    fun onMessages(list: List<Conversation.ChatMessage>?) {
        // A null list becomes empty, so messages is cleared and lastMessage is set to null.
        val current = list ?: emptyList()
        (messages as MutableLiveData).value = current
        lastMessage.value = current.lastOrNull()
    }

    fun onIncomingMessage(message: Conversation.ChatMessage?) {
        if (message != null && message.chatId == chatId) {
            incomingMessage.value = message
        }
    }

    private var typingEnd: Job? = null

    /** Clears [mockTyping] a few seconds after it was last set; the other side reports its typing at most every 5 s. */
    fun clearTypingLater() {
        // Cancelling the previous timer means only the latest call counts. With calls at 0 s and 4
        // s, mockTyping is cleared at 10 s, not at 6 s.
        typingEnd?.cancel()
        typingEnd = viewModelScope.launch { delay(6_000); mockTyping.value = false }
    }

    fun onTyping(typingChatId: Long?) {
        if (typingChatId == chatId) {
            mockTyping.value = true
        }
    }

    fun validateChat(chat: Conversation.Chat, onError: suspend (ParcelableString) -> Unit) {
        // With no user id, 0 is still sent to the refresh task.
        val senderId = ChatUserResolver.provider?.userId ?: 0L
        viewModelScope.launch {
            // On success the result goes through onChatInfo, so a reply for another chat id is
            // dropped, and so is a value that is not a Chat, since the cast gives null. On failure
            // its error goes to onError.
            RefreshChatDetailTask(imViewModel, chat.chatId, senderId) { result ->
                when (result) {
                    is Result.Success -> onChatInfo(result.value as? Conversation.Chat)
                    is Result.Failure -> onError(result.error)
                }
            }()
        }
    }

    suspend fun doLoadChatMessagesBy(viewModel: IMViewModel, userId: Long) {
        // Shows cached messages before any network call. A failed enterChat is only logged, and
        // the latest messages are still loaded.
        onMessages(viewModel.messageCache.getMessageList(chatId))
        val entered = viewModel.enterChat(chatId, userId)
        if (entered is Result.Failure) {
            Log.e("SessionModel", "enter chat $chatId failed: ${entered.error.value}")
        }
        viewModel.loadLatestMessages(chatId, userId)
    }

    fun sendImage(context: Context, path: String, onSent: () -> Unit) {
        // Returns without starting anything when no chat info is loaded, so onSent never runs.
        val chat = chatInfo.value ?: return
        viewModelScope.launch {
            // A null URL means upload already logged or toasted the problem, or found no session,
            // so the coroutine just stops.
            val url = upload { sid -> UploadImageTask(context, null, path, UPLOAD_PATH)(sid) } ?: return@launch
            // inJustDecodeBounds makes decodeFile read only the header and fill outWidth and
            // outHeight without building a bitmap; if decoding fails, both are -1.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, options)
            // The one uploaded URL is used as the plain, full and thumbnail URL alike.
            val image = Conversation.ChatCT_Image.newBuilder()
                .setUrl(url)
                .setFullUrl(url)
                .setThumbnailUrl(url)
                .setWidth(options.outWidth.toLong())
                .setHeight(options.outHeight.toLong())
                .build()
            send(chat, Conversation.ChatMessageType.CMT_Image,
                Conversation.ChatMessageContent.newBuilder().setImage(image).build(), onSent)
        }
    }

    fun sendVoice(context: Context, path: String, duration: Long, onSent: () -> Unit) {
        val chat = chatInfo.value ?: return
        viewModelScope.launch {
            val url = upload { sid -> UploadVoiceTask(context, null, path, UPLOAD_PATH)(sid) } ?: return@launch
            val voice = Conversation.ChatCT_Voice.newBuilder().setUrl(url).setDuration(duration).build()
            send(chat, Conversation.ChatMessageType.CMT_Voice,
                Conversation.ChatMessageContent.newBuilder().setVoice(voice).build(), onSent)
        }
    }

    /** Sends [location] with its address (LocationSendContinuation); on IO, since the geocoder blocks. */
    @Suppress("UNCHECKED_CAST")
    fun sendLocation(context: Context, location: Location) {
        val chat = chatInfo.value ?: return
        val send = LocationSendContinuation(location.latitude, location.longitude, context, chat, imViewModel, null, null)
        viewModelScope.launch(Dispatchers.IO, block = send as suspend CoroutineScope.() -> Unit)
    }

    /** Runs [block] with the activity's IM view model on the main thread, in this model's scope. */
    fun runOnMain(block: suspend (IMViewModel) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) { block(imViewModel) }
    }

    /** After the answer to the question [message] was sent: the question is written back into the view model's cache and lists. */
    fun sendQuestionAnswer(viewModel: IMViewModel, chatId: Long, messageId: Long, message: Conversation.ChatMessage) {
        Log.d("QUESTION", "question answered ${message.content.question.text}")
        viewModel.onNewMessage(chatId, messageId, message)
    }

    /** After a friend was added from the session: the chat list (and so this chat's info) is loaded again. */
    fun onFriendAdded(chat: Conversation.Chat, error: ParcelableString?) {
        if (error != null) {
            toast(error.value)
            return
        }
        imViewModel.refreshChats(false, null)
    }

    suspend fun callRequest(context: Context, navigator: Navigator?, notifier: CallNotifier) {
        val chat = chatInfo.value ?: return
        // The value openChat returns decides what happens: the suspension marker makes callRequest
        // wait until openChat resumes the continuation, and anything else returns at once.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            ChatUserResolver.provider.openChat(context, navigator, notifier, imViewModel, chat, continuation)
        }
    }

    private fun send(
        chat: Conversation.Chat,
        type: Conversation.ChatMessageType,
        content: Conversation.ChatMessageContent,
        onSent: () -> Unit
    ) {
        // chatMessageRequest gives null when no user id is available, and then the send ends with
        // no toast and no onSent.
        val request = chatMessageRequest(chat, type, content) ?: return
        // A send error is shown as a toast; onSent runs only on the success path.
        imViewModel.sendChatMessage(chat, request, { error -> toast(error.value) }) { onSent() }
    }

    private suspend fun upload(block: suspend (String) -> Any?): String? {
        // Without a session id nothing is uploaded, and null is returned with no toast.
        val sid = SessionState.sid() ?: return null
        return try {
            @Suppress("UNCHECKED_CAST")
            val response = (block(sid) as Call<ApiResponse<UploadResp?>>).await()
            if (!response.isSuccess()) {
                toast(response.msg)
                null
            } else {
                // A success response with no data or no URL also gives null, so the caller stops
                // without a message.
                response.data?.url
            }
        } catch (e: Exception) {
            Log.e("SessionModel", "upload failed", e)
            toast(e.message)
            null
        }
    }

    companion object {
        /**
         * The endpoint path that both the image and the voice upload tasks receive.
         */
        const val UPLOAD_PATH = "upload/file"

        /** Writes the question [message] back into the view model's cache and lists as it is. */
        @JvmStatic
        fun restoreQuestionState(
            model: SessionModel,
            viewModel: IMViewModel,
            chatId: Long,
            messageId: Long,
            message: Conversation.ChatMessage
        ) {
            Log.d("QUESTION", "restore question state ${message.content.question.text}")
            viewModel.onNewMessage(chatId, messageId, message)
        }
    }
}

/*
 * Holds the chat screen state for an instant messaging client: it sends requests through an SDK
 * obtained from imSdkGetter, keeps messages in a ChatCacheManager, and publishes them through
 * LiveData and callbacks. A message list follows one path through loadMessages and onNewMessage:
 * the cache is updated, the full cached list is posted to the chat's LiveData, onMessagesChanged
 * is called, and the list is written to MMKV storage on the IO dispatcher. Most network work runs
 * through runNonCancellable, so it is not tied to this view model's lifetime. imSdkGetter must be
 * assigned before any request is made.
 */
package app.im.chat

import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.cache.ChatStorage
import app.im.core.ui.showToast
import app.im.sdk.model.Request
import app.im.sdk.model.Response
import app.im.sdk.result.Cancelled
import app.im.sdk.result.Either
import app.im.sdk.result.PayException
import app.im.sdk.result.fold
import app.im.sdk.common.storage.MmkvStore
import app.parcel.ParcelableString
import app.parcel.Result
import app.parcel.failure
import com.google.protobuf.MessageLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pb.Conversation
import kotlin.concurrent.write

class IMViewModel() : ViewModel() {
    /**
     * Source of truth for chats and messages; LiveData values and storage writes are always read
     * back from here after it is updated.
     */
    val messageCache = ChatCacheManager()
    /**
     * Holds one LiveData per chat id, created on first request and reused, so observers and later
     * posts share the same instance.
     */
    private val chatMessagesMap = ArrayMap<Long, MutableLiveData<List<Conversation.ChatMessage>>>()

    val latestMessage = MutableLiveData<Conversation.ChatMessage>()
    val typingChatId = MutableLiveData<Long>()
    val advertisingNotice = MutableLiveData<String>()
    val chatList = MutableLiveData<List<Conversation.Chat>>()
    /**
     * Recomputed whenever chatList emits, but the count comes from messageCache rather than the
     * emitted list, and unlike getUnreadTotal it leaves out unreadCounter.
     */
    val totalUnread = Transformations.map(chatList) { messageCache.getUnreadTotal() }
    val currentChatId = MutableLiveData<Long>()
    val errorMessage = MutableLiveData<String>()
    val unreadCounter = MutableLiveData<Long>()
    val loadingState = MutableLiveData<Long>()
    val lastMessageId = MutableLiveData<Long>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; returning
     * null makes every SDK call a no-op.
     */
    lateinit var imSdkGetter: () -> IMSdk?
    var onMessagesChanged: ((Long, List<Conversation.ChatMessage>) -> Unit)? = null
    var onCleared: ((IMViewModel) -> Unit)? = null

    /**
     * Returns null without running block when no SDK is available, which callers treat as "not
     * sent".
     */
    internal suspend fun <T> callSdk(
        block: suspend (IMSdk) -> T
    ): T? = imSdkGetter.invoke()?.let { block(it) }


    /**
     * Does nothing when onCleared is unset.
     */
    fun notifyCleared() {
        onCleared?.invoke(this)
    }

    /**
     * Fails with Cancelled when there is no SDK, passes a transport failure through, and fails
     * with PayException when the server answers without success.
     */
    suspend fun enterChat(chatId: Long, userId: Long): Result<Unit> {
        val request = RequestBuilder<Conversation.ChatEnterRequest>().apply {
            messageType = 14
            data = Conversation.ChatEnterRequest.newBuilder().apply {
                this.chatId = chatId
                this.senderId = userId
            }.build()
        }.buildRequest()
        val response = sendRequest<Conversation.ChatEnterRequest, MessageLite>(request)
            ?: return failure(Cancelled())
        if (response.isLeft) {
            return failure(response.left)
        }
        return if (response.right.isSuccess) {
            Result.Success(Unit)
        } else {
            failure(PayException())
        }
    }

    fun findChat(chatId: Long): Conversation.Chat? {
        return messageCache.chatList.find { it.chatId == chatId }
    }

    fun findChatByUserId(userId: Long): Conversation.Chat? {
        return messageCache.chatList.find { it.user.userId == userId }
    }

    /**
     * Adds the pending counter to the cached total, with a null counter counted as 0; for example,
     * 3 cached plus a counter of 2 gives 5.
     */
    fun getUnreadTotal(): Int {
        return messageCache.getUnreadTotal() + (unreadCounter.value ?: 0L)
            .toInt()
    }

    /**
     * The job runs on the main dispatcher and keeps running even if the view model is cleared.
     */
    fun refreshChats(peeking: Boolean = false, onMessage: ((ParcelableString?) -> Unit)? = null) {
        runNonCancellable {
            LoadChatListJob(this, peeking, onMessage).run()
        }
    }

    fun loadLatestMessages(
        chatId: Long,
        userId: Long,
        isTouch: Boolean = true,
        onMessage: (suspend (Exception?) -> Unit)? = null
    ): Job {
        // An empty cache means nothing is known yet, so the latest page is fetched from id 0;
        // otherwise only messages after the newest cached one are fetched.
        val messages = messageCache.getMessages(messageCache.getOrCreateMessageCache(chatId))
        return if (messages.isNotEmpty()) {
            fetchNewMessages(chatId, userId, isTouch, onMessage)
        } else {
            loadMessages(
                chatId,
                userId,
                isTouch,
                Conversation.ChatMessageFetchType.CMFT_Latest,
                0L,
                onMessage
            )
        }
    }

    fun loadMessages(
        chatId: Long,
        userId: Long,
        isTouch: Boolean = false,
        fetchType: Conversation.ChatMessageFetchType,
        lastMessageId: Long,
        onMessage: (suspend (Exception?) -> Unit)? = null,
        onResponse: (suspend (Conversation.ChatMessageListResponse) -> Unit)? = null
    ): Job {
        // A failed or mismatched response leaves the cache untouched, and onMessage receives null
        // on each path shown here.
        return runNonCancellable {
            val msg = Conversation.ChatMessageListRequest.newBuilder().apply {
                this.lastMessageId = lastMessageId
                this.type = fetchType
                this.withUserId = userId
                this.inChat = isTouch
                this.chatId = chatId
            }.build()
            val req = RequestBuilder<Conversation.ChatMessageListRequest>().apply {
                messageType = 4
                data = msg
            }.buildRequest()

            Log.i("IMViewModel", "ChatMessageListRequest:$req")
            Log.i("IMViewModel", "[$chatId] start load message list")
            val response =
                sendRequest<Conversation.ChatMessageListRequest, Conversation.ChatMessageListResponse>(req)

            response.fold(onRight = { response1 ->
                if (response1.isFailure) {
                    Log.i(
                        "IMViewModel",
                        "message list load failed because ${response1.message}  code=${response1.code}"
                    )
                    onMessage?.invoke(null)
                    return@fold
                }
                // 4 and 52 are the message types that carry a message list
                if (response1.type != 4 && response1.type != 52) {
                    Log.i(
                        "IMViewModel",
                        "message list response type miss match response=${response1.data}"
                    )
                    onMessage?.invoke(null)
                    return@fold
                }
                val resp = response1.data as Conversation.ChatMessageListResponse
                Log.i("IMViewModel", "loading message list finished. message list size = ${resp.chatMessageListCount}")

                val messages = resp.chatMessageListList

                messageCache.cacheMessages(chatId, messages)
                if (!messages.isNullOrEmpty()) {
                    Log.i("IMViewModel", "notify message list change")
                    // The whole cached list is published, not just the new page, so observers
                    // always get the full conversation.
                    val cacheMessages = messageCache.getMessageList(chatId)
                    chatMessagesLiveData(chatId).postValue(cacheMessages)
                    onMessagesChanged?.invoke(chatId, cacheMessages)
                    syncMessageListToStorage(chatId, cacheMessages)
                }
                onResponse?.invoke(resp)
                onMessage?.invoke(null)
            })
        }
    }


    internal fun fetchNewMessages(
        chatId: Long,
        userId: Long,
        isTouch: Boolean = false,
        onMessage: (suspend (Exception?) -> Unit)? = null
    ): Job {
        return runNonCancellable {
            // The latest id is read inside the job, so each page starts after whatever the
            // previous page added to the cache.
            val latestId = messageCache.getLatestMessageId(chatId)
            Log.i("IMViewModel", "loadNewMessageList lastMessageId=${latestId}")
            loadMessages(
                chatId,
                userId,
                isTouch,
                Conversation.ChatMessageFetchType.CMFT_Next,
                latestId,
                onMessage
            ) { resp ->
                if (resp.chatMessageListCount > 0) {
                    Log.i("IMViewModel", "loadNewMessageList resp.chatMessageListCount=${resp.chatMessageListCount}")
                    fetchNewMessages(chatId, userId, isTouch)
                } else {
                    Log.i("IMViewModel", "message list empty, load new message finish")
                }
            }
        }
    }

    fun chatMessagesLiveData(chatId: Long): MutableLiveData<List<Conversation.ChatMessage>> {
        // Not synchronized; ArrayMap is not thread-safe.
        return chatMessagesMap.getOrPut(chatId) { MutableLiveData() }
    }

    // Runs the block in a NonCancellable context on a new global job.
    fun runNonCancellable(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend () -> Unit
    ): Job {
        // The fresh Job detaches the coroutine from any parent, and NonCancellable keeps the block
        // running even if the returned Job is cancelled.
        return GlobalScope.launch(dispatcher + Job()) {
            withContext(NonCancellable) {
                block()
            }
        }
    }

    fun sendMessage(
        chatId: Long,
        userId: Long,
        message: Request<Conversation.ChatMessageSendRequest>,
        onFailure: (suspend (ParcelableString) -> Unit)?,
        onSuccess: (suspend () -> Unit)?
    ) {
        runNonCancellable {
            // With no SDK, neither onFailure nor onSuccess is called.
            val resp = sendMessageAsync(chatId, userId, message) ?: return@runNonCancellable
            resp.fold({ onFailure?.invoke(it) }, {
                onSuccess?.invoke()
            })
        }
    }

    fun sendChatMessage(
        chat: Conversation.Chat,
        message: Request<Conversation.ChatMessageSendRequest>,
        onFailure: (suspend (ParcelableString) -> Unit)?,
        onSuccess: (suspend () -> Unit)?
    ) {
        // Uses the chat's peer user id as the userId for the follow-up fetch.
        sendMessage(chat.chatId, chat.user.userId, message, onFailure, onSuccess)
    }

    internal suspend fun sendMessageAsync(
        chatId: Long,
        userId: Long,
        message: Request<Conversation.ChatMessageSendRequest>
    ): Either<ParcelableString, Response<Conversation.ChatMessageSendResponse>>? {
        // The newest id is captured before sending. If it has changed by the time the reply
        // arrives, another path such as onNewMessage has already updated the cache, so no extra
        // fetch is started.
        val latestId = messageCache.getLatestMessageId(chatId)
        val result = sendRequest<Conversation.ChatMessageSendRequest, Conversation.ChatMessageSendResponse>(
            message
        ) ?: return null
        if (result.isLeft) {
            // The Left value is still returned so that sendMessage can pass it to onFailure.
            Log.e("IMViewModel", "sendMessage failed: ${result.left.value}")
        }
        return result.onRight { resp ->
            if (resp.isSuccess) {
                if (latestId == messageCache.getLatestMessageId(chatId)) {
                    fetchNewMessages(chatId, userId, true)
                }
            } else {
                showToast(resp.message)
            }
        }
    }

    internal suspend fun <T : MessageLite, R : MessageLite> sendRequest(
        data: Request<T>
    ): Either<ParcelableString, Response<R>>? {
        return callSdk<Either<ParcelableString, Response<R>>> {
            // Any exception thrown by send, including coroutine cancellation, is turned into a
            // Left holding a PayException, so callers only ever see an Either or null.
            try {
                val response = it.send<T, R>(data)
                if (response.isLeft) {
                    Either.Left(response.left)
                } else {
                    Either.Right(response.right)
                }
            } catch (cancel: Exception) {
                Either.Left(PayException(cancel))
            }
        }
    }

    fun syncMessageListToStorage(
        chatId: Long,
        messageList: List<Conversation.ChatMessage>
    ) {
        // Runs only when both the SDK and its userId are present; storage is kept per user.
        runNonCancellable(Dispatchers.IO) {
            callSdk { sdk ->
                sdk.userId?.let { uid ->
                    ChatStorage.storageLock.write {
                        // The list is copied before it is written, so later changes to the
                        // caller's list do not affect this write.
                        val messages = ArrayList(messageList)
                        Log.d("OKIM", "update message list in storage")
                        val kv = MmkvStore.storeById(uid.toLong())
                        val messageIds = messages.map { it.messageId }

                        // Receives the new id list before the index key below is rewritten.
                        ChatStorage.removeStaleMessages(kv, chatId, messageIds)

                        // The index is a comma-joined id list; for example, messages 5 and 7 are
                        // stored as "5,7".
                        kv.putString("MESSAGE_IDS_$chatId", messageIds.joinToString(","))

                        messages.forEach {
                            // Each message body is keyed by its own chatId and messageId, while
                            // the index above uses the chatId parameter.
                            kv.putBytes(
                                "message_${it.chatId}_${it.messageId}",
                                it.toByteArray()
                            )
                        }
                    }
                }
            }
        }
    }

    suspend fun sendHeartbeat() {
        // Does nothing when there is no SDK.
        callSdk {
            Log.i("OKIM", "trigger heartbeat")
            it.scheduleHeartbeat(0L)
        }
    }

    fun onNewMessage(
        chatId: Long,
        messageId: Long,
        message: Conversation.ChatMessage
    ) {

        // Keyed by messageId, so a message that arrives again replaces the earlier entry instead
        // of being added twice.
        messageCache.getOrCreateMessageCache(chatId)[messageId] = message
        val allMessageList = messageCache.getMessages(messageCache.getOrCreateMessageCache(chatId))
        // Uses postValue, so this method can be called from a background thread; the same publish,
        // callback and persist steps follow as in loadMessages.
        chatMessagesLiveData(chatId).postValue(allMessageList)
        onMessagesChanged?.invoke(chatId, allMessageList)
        syncMessageListToStorage(chatId, allMessageList)
    }

    /** Runs the block in this view model's scope, so it outlives the screen that started it. */
    fun launchScoped(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    companion object {
        /** Runs [task] in the view model's scope, as the Java callers launch it (context and mask unused). */
        @JvmStatic
        fun launchScoped(viewModel: IMViewModel, context: Any?, task: ReportTypingTask, mask: Int): Job =
            viewModel.launchScoped { task() }
    }
}

package app.chat.message.handler

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.R
import app.chat.message.actions.MessageItemBinder
import app.im.chat.CallNotifier
import app.im.chat.IMViewModel
import chat.cache.ChatStorage
import app.config.ConfigManager
import app.ui.list.BaseListFragment
import app.util.combineWith
import app.util.dp
import app.util.inflateLayout
import conversation.session.ChatUserResolver
import kotlinx.android.synthetic.main.fragment_message_list.*
import kotlinx.coroutines.delay
import pb.Conversation
import pub.fury.im.features.conversation.session.message.epoxy.MessageController

/**
 * Shows the messages of one chat. The chat comes from the "chat" argument in onCreate, so chat and
 * chatId are set before any other callback runs.
 */
class MessageListFragment : BaseListFragment<RecyclerView.Adapter<*>>(), PlayerControl {
    private lateinit var messageController: MessageController
    @JvmField var chatId: Long = 0
    lateinit var chat: Conversation.Chat
    private var messages: List<Conversation.ChatMessage>? = null
    private var hasMore = false
    private var chatName: String? = null
    @JvmField
    var lastPosition = 0
    override val layoutId: Int get() = R.layout.fragment_message_list
    
    val chatViewModel: IMViewModel by activityViewModels()
    val mediaViewModel: CallNotifier by activityViewModels()

    override fun createAdapter(): RecyclerView.Adapter<*> = messageController.adapter
    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null
    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context).apply {
        orientation = LinearLayoutManager.VERTICAL
    }
    
    private val lifecycleOwnerLiveData by lazy { MutableLiveData<Any>() }

    private var isFirstLoad = true
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps chat in step with the view model's entry for this chatId. If the entry is missing,
        // the earlier value is kept rather than cleared.
        chatViewModel.chatList.map { list -> ChatFinder<Any, Any>(this).apply(list) as Conversation.Chat? }
            .observe(viewLifecycleOwner, Observer { find ->
                if (find != null) {
                    chat = find
                }
            })
        
        // The list is rebuilt on the main thread whenever the playing voice changes, so all play indicators update
        // together.
        VoicePlayerState.playingIdListener = {
            runOnUi { messageController.requestModelBuild() }
        }
        
        // Cached messages are loaded first so the list fills before live data arrives. Nothing is
        // loaded without a user id.
        ChatUserResolver.provider.getUserId()?.let {
            Log.d("MESSAGE", "onCreate load data from storage")
            messages = ChatStorage.getChatMessages(it, chatId)
        }
        
        val uiSyncLiveData = ChatUserResolver.provider.observeConnected()

        val userMessageLiveData = chatViewModel.chatMessagesLiveData(chatId)
        
        // The connection value is discarded. Combining with it only makes the list emit again when
        // the connection changes.
        val mergedLiveData = userMessageLiveData.combineWith(uiSyncLiveData) { list, _ ->
            list
        }.combineWith(lifecycleOwnerLiveData) { list, lifecycle ->
            list to lifecycle
        }
        
        mergedLiveData.observe(viewLifecycleOwner, Observer {
            Log.d("MESSAGE", "onActivityCreated $chatId observe chat list size ${it?.first?.size}")
            
            // A null or empty emission never replaces messages already shown.
            if (!it?.first.isNullOrEmpty()) {
                messages = it?.first
                messageController.setData(messages, true, chatName)
                scrollToBottom()
            }

            kotlin.run {
                if (isFirstLoad) {
                    isFirstLoad = false
                    // hasMore is true only for exactly 50 messages. 49 or 51 gives false.
                    hasMore = it?.first?.size == 50
                    messageController.setData(it?.first, hasMore, chatName)

                    // canScrollVertically(1) is false when the list is already at its bottom.
                    val isAtEnd = !recyclerView.canScrollVertically(1)
                    if (messages.isNullOrEmpty() || !isAtEnd) {
                        scrollToBottom()
                    }
                }
            }
        })
        // Shows cached messages at once, without waiting for the first emission.
        if (!messages.isNullOrEmpty()) {
            messageController.setData(messages, hasMore, chatName)
            scrollToBottom()
        }
        recyclerView.addOnScrollListener(ScrollOffsetTracker(this))
        runOnUi { 
            if (!messageController.canShowUnreadCount()) {
                return@runOnUi
            }
            
            // Any failure reading the count counts as 0, and then no sync runs.
            val unreadCount = try {
                chat.extra.unreadCount.toInt()
            } catch (e: Exception) {
                0
            }
            
            if (unreadCount > 0) {
                chatViewModel.getBuddyInfo(chatId) {
                    val buddyId = it?.user?.userId
                    if (buddyId == null) {
                        return@getBuddyInfo
                    }
                    
                    chatViewModel.syncChatMessages(chatId, buddyId, false) { error ->
                        Log.d("MESSAGE", "sync chat message from $chatId:$buddyId")
                        if (error == null) {
                            // lastRead is one past the unread count. For example, 3 unread gives
                            // 4.
                            val messageCount = 1 + unreadCount
                            
                            messageController.setChatMessageStatus(
                                Conversation.ChatMessageStatus.newBuilder()
                                    .setLastRead(messageCount.toLong())
                                    .build())
                            
                            // The count is cleared only after a sync without error.
                            chatViewModel.clearChatCount(chatId)
                        }
                    }
                }
            }
        }
    }

    override fun createFooter(): RefreshFooter? {
        return null
    }

    override fun createHeader(): RefreshHeader? {
        return null
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        val peer = chat.user
        val peerUserId = peer.userId
        // With no messages loaded, the anchor id is 0.
        val repository = chatViewModel.messageCache

        // Earlier messages are fetched before the oldest one already loaded
        chatViewModel.loadMessages(
            chatId,
            peerUserId,
            true,
            Conversation.ChatMessageFetchType.CMFT_Prev,
            repository.getMessages(repository.getOrCreateMessageCache(chatId)).firstOrNull()?.messageId ?: 0L,
            { e: Exception? ->
                withRefreshLayout {
                    it.finishRefresh(e == null)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = requireArguments()
        // requireArguments throws if the fragment has no arguments. chatId is taken from the
        // parsed chat.
        this.chat = Conversation.Chat.parseFrom(arg.getByteArray("chat"))
        chatId = chat.chatId
    }

    /**
     * Lazy, so one binder is built and reused if the view is created again.
     */
    private val controllerCallbacks by lazy {
        MessageItemBinder().apply {
            onAvatarClick = AvatarClickHandler(this@MessageListFragment)

            @Suppress("UNCHECKED_CAST")
            onImageClick = ChatImageClickHandler(this@MessageListFragment) as (android.content.Context, Conversation.ChatMessage) -> Unit
            
            onMessageClick = VoiceClickHandler(this@MessageListFragment)
            
            onContentClick = CallClickHandler(this@MessageListFragment)
            
            onGiftClick = RequestGiftAgreeRef(this@MessageListFragment)
            
            onUserClick = NameCardClickRef(this@MessageListFragment)
            
            onContentLongClick = MessageLongPressRef(this@MessageListFragment)

        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must exist before createAdapter reads messageController.adapter, or the lateinit access
        // throws.
        messageController = MessageController(
            ConfigManager.userConfig?.gifts ?: emptyList(),
            context!!,
            VipStatusProvider(this),
            controllerCallbacks
        )
        messageController.init()
        return inflater.inflateLayout(layoutId, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pa = view.findViewById<EpoxyRecyclerView>(R.id.recyclerView)
        val px = 16.dp
        // 16 dp padding on every side and 8 dp between items.
        pa.setPadding(px, px, px, px)
        pa.setItemSpacingDp(8)
        smartRefresh?.apply { 
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
        }

        refreshParent?.setTouchAction(ListTouchAction(this@MessageListFragment))
    }

    fun scrollToBottom() {
        Log.d("SCROLL", "scroll to bottom")
        runOnUi {
            // The scroll waits 50 ms after the call instead of running at once.
            delay(50)
            withRecyclerView {
                // Falls back to position 0 when there is no adapter.
                it.smoothScrollToPosition(this@MessageListFragment.adapter?.itemCount ?: 0)
            }
        }
    }

    override fun getPosition(): Int = lastPosition

    /** Stops the voice note that is playing, and shows the newest message. */
    override fun stop() {
        VoicePlayerState.playJob?.cancel()
        VoicePlayerState.playingMessage = null
        VoicePlayerState.mediaPlayer?.reset()
        VoicePlayerState.playingIdListener?.invoke(null)
        scrollToBottom()
    }

    override fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun initViews() {
    }
}

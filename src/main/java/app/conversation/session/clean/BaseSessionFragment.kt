/*
 * Runs a chat session screen. onCreate builds the chat and the permission helpers. onViewCreated
 * links the session view model to the IM view model's chat, message, latest-message and typing
 * streams, starts loading messages, attaches the message list child fragment and binds the input
 * controls. onActivityCreated then builds the panel switcher for the keyboard, emoji, voice and
 * question panels and seeds the last message. onResume validates the chat and leaves the screen if
 * it was removed, onPause tears down the shared voice player, and back presses trim the in-memory
 * message cache.
 */
package app.conversation.session.clean

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.R
import app.im.chat.CallNotifier
import app.im.chat.IMViewModel
import app.im.chat.RequestBuilder
import app.im.chat.error.ChatRemovedError
import app.chat.message.handler.ListTouchCallback
import app.chat.message.handler.PlayerControl
import app.chat.message.handler.VoicePlayerState
import conversation.session.ChatUserResolver
import app.location.LocationHelper
import app.location.LocationPermissionHelper
import app.media.Photo
import app.navigation.NavigationFragment
import app.parcel.AppError
import app.parcel.Result
import app.util.Coroutines
import app.util.fillTextEditMessage
import app.util.setOnClickOnceListener
import app.util.toast
import com.effective.android.panel.PanelSwitchHelper
import kotlinx.android.synthetic.main.fragment_session_base.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import omrecorder.Recorder
import pb.Conversation

/**
 * Subclasses supply the chat through createChat. ListTouchCallback lets touches on the message
 * list collapse open panels.
 */
abstract class BaseSessionFragment : NavigationFragment(), ListTouchCallback {
    override val layoutId: Int = R.layout.fragment_session_base

    /**
     * Set in onViewCreated from the external cache dir, the current user id and the chat id, for
     * example ".../audio/<userId>/42/temp.wav" for chat 42.
     */
    lateinit var audioFilePath: String
    var lastSyncTime = 0L
    var recordingJob: Job? = null
    var playbackJob: Job? = null
    var hasLoaded = false
    /**
     * Assigned in onCreate from createChat and replaced by onChatChanged. chatId reads it, so
     * reading chatId before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var chat: Conversation.Chat
    lateinit var microphonePermissionHelper: LocationPermissionHelper
    lateinit var locationPermissionHelper: LocationPermissionHelper
    /**
     * Stays null until onActivityCreated builds it, so callers go through safe calls.
     */
    var panelSwitchHelper: PanelSwitchHelper? = null
    var pendingAction: Recorder? = null
    /**
     * Lazy, so the same observer instance is passed on every onResume; LiveData ignores re-adding
     * an observer it already holds for the same owner.
     */
    private val chatInfoObserver by lazy { ChatInfoObserver(this) }

    /**
     * Scoped to this fragment, while the two activity view models below are shared with the rest
     * of the activity.
     */
    open val sessionViewModel: SessionModel by viewModels()
    val imViewModel: IMViewModel by activityViewModels()
    val contactViewModel: CallNotifier by activityViewModels()
    /**
     * Resolved once on first access and kept for the fragment's lifetime, including a null result.
     */
    private val messageFragment: PlayerControl? by lazy {
        if (isAdded) {
            childFragmentManager.findFragmentById(R.id.messageContainer) as? PlayerControl
        } else {
            null
        }
    }

    abstract fun createChat(): Conversation.Chat

    val chatId: Long
        get() = chat.chatId

    /**
     * Does nothing until the panel switcher has been built in onActivityCreated.
     */
    open fun resetPanelSwitch() {
        panelSwitchHelper?.resetState()
    }

    open fun showInputPanel() {
        resetPanelSwitch()
        inputContainer?.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The keyboard, focus and click listeners are empty. Any switch to the keyboard or to a
        // panel calls refreshMessageFragment, which stops playback in the list. Both scroll
        // measurers return 0, so neither the message list nor the question panel is scrolled when
        // a panel opens.
        val builder = PanelSwitchHelper.Builder(this)
            .addKeyboardStateListener {
                onKeyboardChange { _, _ -> }
            }
            .addEditTextFocusChangeListener {
                onFocusChange { _, _ -> }
            }
            .addViewClickListener {
                onClickBefore { }
            }
            .addPanelChangeListener {
                onKeyboard { refreshMessageFragment() }
                onPanel { refreshMessageFragment() }
            }
            .addContentScrollMeasurer {
                getScrollDistance { 0 }
                getScrollViewId { R.id.messageContainer }
            }
            .addContentScrollMeasurer {
                getScrollDistance { 0 }
                getScrollViewId { R.id.questionPanel }
            }
            .logTrack(true)
            .contentScrollOutsideEnable(false)
        // Runs before build so that subclasses can add height measurers; the default adds the
        // question panel.
        configurePanelSwitch(builder)
        panelSwitchHelper = builder.build(false)

        questionPanel.onAnswerSelected = QuestionAnswerListener(this)

        // Observes first and then seeds the value from the current message list, so the observer
        // sees the initial state at once. An empty or null list seeds null.
        sessionViewModel.lastMessage.observe(viewLifecycleOwner, LastMessageObserver(this))
        val viewModel = sessionViewModel
        viewModel.lastMessage.value = (viewModel.messages.value ?: emptyList()).lastOrNull()
    }

    /**
     * Copies the picked image into the cache. On failure it prints the error and shows a toast; on
     * success the cached path goes on to ActivityResultHandler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        runOnUi {
            Photo.copyUriToCache(this, requestCode, resultCode, data, { e ->
                e.printStackTrace()
                toast(R.string.image_select_failed)
            }) { path ->
                runOnUi(CopyPathCoroutine(ActivityResultHandler.ImagePathHandler(ActivityResultHandler(this@BaseSessionFragment)), path, null) as suspend Context.() -> Unit)
            }
        }
    }

    /**
     * Formats the friend greeting with the chat user's nickname and puts it into the edit box.
     */
    open fun fillDefaultMessage(context: Context, chat: Conversation.Chat) {
        val text = context.getString(
            R.string.friend_default_message,
            chat.user.nickname
        )
        fillTextEditMessage(text, editMessage, activity)
    }

    open fun onChatChanged(context: Context, chat: Conversation.Chat) {
        this.chat = chat
    }

    /**
     * Returns true so the caller treats the action as handled.
     */
    open fun handleSendAction(): Boolean {
        sendMessage()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chat is created before the context check, so chatId is usable even when the method
        // returns early.
        chat = createChat()
        val context = context ?: return
        microphonePermissionHelper = LocationPermissionHelper(
            this,
            context,
            context.getString(R.string.permission_req_send_voice_message),
            listOf(Manifest.permission.RECORD_AUDIO),
            ::onMicrophonePermissionGrant,
            ::onMicrophonePermissionInsufficient
        )

        // Request code 10004 must match the value that onRequestPermissionsResult routes to this
        // helper.
        locationPermissionHelper = LocationPermissionHelper(
            this,
            context,
            context.getString(R.string.permission_req_send_location_message),
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            ::onLocationPermissionGrant,
            ::onLocationPermissionInsufficient,
            10004
        )
    }

    private fun onMicrophonePermissionGrant() {
        // The voice panel is shown only after RECORD_AUDIO is granted, and only if the view
        // exists.
        if (voicePanel != null) {
            runOnUi {
                voicePanel.visibility = View.VISIBLE
            }
        }
    }

    private fun onMicrophonePermissionInsufficient() {
        toast(R.string.microphone_permission_denied)
    }

    private fun onLocationPermissionGrant() {
        val context = context ?: return
        // The location it delivers is sent as a location message through the session view model.
        LocationHelper.requestLocation(1000L, context) { location ->
            sessionViewModel.sendLocation(context, location)
        }
    }

    private fun onLocationPermissionInsufficient() {
        toast(R.string.location_permission_denied)
    }

    /**
     * Stops any playback in the message list child fragment.
     */
    open fun refreshMessageFragment() {
        messageFragment?.stop()
    }

    /**
     * Builds an answer message tied to the question through its chat id, message id and question
     * text. It returns without sending if there is no current user id or no chat info.
     */
    open fun sendQuestionAnswer(
        context: Context,
        question: Conversation.ChatMessage,
        answerText: String
    ) {
        val viewModel = sessionViewModel
        val fromUserId = ChatUserResolver.provider.userId ?: return
        val chat = viewModel.chatInfo.value ?: return
        val targetUserId = chat.user.userId
        val chatId2 = chat.chatId
        val messageSource = ChatUserResolver.provider.source
        val request = RequestBuilder<Conversation.ChatMessageSendRequest>().apply {
            messageType = 2
            data = Conversation.ChatMessageSendRequest.newBuilder().also { requestBuilder ->
                requestBuilder.chatMessage = Conversation.ChatMessage.newBuilder().apply {
                    // The send time is in seconds, for example 12_345_678 ms becomes 12_345.
                    sendTime = System.currentTimeMillis() / 1000
                    chatId = chatId2
                    senderId = fromUserId
                    source = messageSource
                    receiverId = targetUserId
                    receiverType = Conversation.ChatReceiverType.CRT_User
                    senderType = Conversation.ChatSenderType.CST_User
                    type = Conversation.ChatMessageType.CMT_Answer
                    messageId = 0L
                    content = Conversation.ChatMessageContent.newBuilder().apply {
                        answer = Conversation.ChatCT_Answer.newBuilder().apply {
                            this.answer = answerText
                            questionChatId = chat.chatId
                            questionMessageId = question.messageId
                            text = question.content.question.text
                        }.build()
                    }.build()
                }.build()
            }.build()
        }.buildRequest()
        // The built request is passed to QuestionAnsweredHandler, together with the question and
        // the chat.
        viewModel.execute(QuestionAnsweredHandler(viewModel, question, chat, request))
    }

    open fun configurePanelSwitch(builder: PanelSwitchHelper.Builder) {
        builder.addPanelHeightMeasurer {
            // The panel height is the question panel's current height, and the questionTrigger
            // view opens it.
            getTargetPanelDefaultHeight { questionPanel.height }
            getPanelTriggerId { R.id.questionTrigger }
        }
    }

    open fun sendMessage() {
        if (editMessage != null) {
            // Text is trimmed before sending, so "  hi " becomes "hi". The box is cleared before
            // the chat check.
            val content = editMessage.text.toString().trim()
            editMessage.text = null
            val viewModel = sessionViewModel
            val context = editMessage.context
            val chat = viewModel.chatInfo.value
            if (chat != null) {
                // Once the send completes, the callback stops playback in the message list.
                viewModel.execute(SendTextTask(context, content, chat) {
                    refreshMessageFragment()
                })
            }
        }
    }

    open fun showQuestionPanel() {
        runOnUi {
            // Switches the panel helper to the panel bound to questionTrigger.
            panelSwitchHelper?.toPanelState(R.id.questionTrigger)
        }
    }

    open fun bindQuestionPanel(chat: Conversation.Chat, lastQuestionMessage: Conversation.ChatMessage) {
        val panel = questionPanel
        // Prefers the stored copy of the question from MessageLookup and falls back to the message
        // passed in.
        val question = sessionViewModel.execute(MessageLookup(chat.chatId, lastQuestionMessage))
            ?: lastQuestionMessage
        panel.visibility = View.VISIBLE
        val options = question.content.question.optionsList
        // Up to three options map to choice1 to choice3, and a missing or empty option hides its
        // button; with options ["Yes","No"], choice3 is hidden. A click hides the panel and passes
        // the question and option to onAnswerSelected, which onActivityCreated sets.
        listOf(
            panel.findViewById<TextView>(R.id.choice1),
            panel.findViewById<TextView>(R.id.choice2),
            panel.findViewById<TextView>(R.id.choice3)
        ).forEachIndexed { index, materialButton ->
            val option = if (options.size > index) options[index] else null
            if (option != null && option.isNotEmpty()) {
                materialButton.text = option
                materialButton.visibility = View.VISIBLE
                materialButton.setOnClickOnceListener {
                    panel.visibility = View.GONE
                    panel.onAnswerSelected?.invoke(question, option)
                }
            } else {
                materialButton.visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // VoicePlayerState is shared state. The play job is cancelled, and the listener gets null
        // so any playing indicator is cleared.
        val playJob = VoicePlayerState.playJob
        if (playJob != null) {
            playJob.cancel()
            VoicePlayerState.playingIdListener?.invoke(null)
        }
        // reset may throw; the finally block still releases the player and nulls it, so the next
        // playback starts with a new one.
        try {
            VoicePlayerState.mediaPlayer?.reset()
            VoicePlayerState.playingMessage = null
        } catch (ex: Exception) {
            // the player is released below in any case
        } finally {
            VoicePlayerState.mediaPlayer?.release()
            VoicePlayerState.mediaPlayer = null
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results are routed by request code; other codes are ignored and super is not called.
        if (requestCode == 10003) {
            microphonePermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        if (requestCode == 10004) {
            locationPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observed with the fragment itself as owner, not with viewLifecycleOwner.
        sessionViewModel.chatInfo.observe(this, chatInfoObserver)
        // Only ChatRemovedError is handled: it shows a toast, waits one second, then pops the back
        // stack.
        sessionViewModel.validateChat(chat) { error ->
            if (error is ChatRemovedError) {
                toast(error.message)
                delay(1000L)
                runOnUi {
                    resolveNavigator()?.popBackStack()
                }
            }
        }
    }

    override fun onListTouched() {
        // Touching the list leaves the panels alone while the question panel is visible.
        if (questionPanel.isShown) {
            return
        }
        resetPanelSwitch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        val chatId2 = chatId
        audioFilePath =
            "${context.externalCacheDir}/audio/${ChatUserResolver.provider.userId}/${chatId2}/temp.wav"
        back.setOnClickOnceListener { resolveNavigator()?.popBackStack() }

        val viewModel = sessionViewModel
        val targetChat = chat
        // chatId and imViewModel are set before the observers are added, and chatInfo is seeded
        // from the IM view model's cached chat.
        viewModel.chatId = targetChat.chatId
        viewModel.imViewModel = imViewModel
        viewModel.chatInfo.value = imViewModel.findChat(viewModel.chatId)
        // The four SessionObserver instances are told apart by their index, 0 to 3: chat found by
        // id, message list, latest message and typing chat id.
        imViewModel.chatList.map(ChatByIdFinder(viewModel)::apply).observe(viewLifecycleOwner, SessionObserver(0, viewModel))
        imViewModel.chatMessagesLiveData(viewModel.chatId).observe(viewLifecycleOwner, SessionObserver(1, viewModel))
        imViewModel.latestMessage.observe(viewLifecycleOwner, SessionObserver(2, viewModel))
        imViewModel.typingChatId.observe(viewLifecycleOwner, SessionObserver(3, viewModel))
        // The other side's typing shows in the header until the flag clears.
        val typingState = view.findViewById<TextView>(R.id.userStatus)
        // INVISIBLE keeps the header's space. Each true value schedules clearTypingLater.
        viewModel.mockTyping.observe(viewLifecycleOwner, Observer { typing ->
            typingState?.visibility = if (typing == true) View.VISIBLE else View.INVISIBLE
            if (typing == true) viewModel.clearTypingLater()
        })

        // Throws NullPointerException if no user id resolves for the chat.
        val userId = ChatUserResolver.instance.resolveUserId(targetChat)!!
        // Runs in viewModelScope, so loading continues past view destruction until the view model
        // is cleared.
        viewModel.viewModelScope.launch {
            viewModel.doLoadChatMessagesBy(imViewModel, userId)
        }

        val fragmentManager = childFragmentManager
        val fragmentTx = fragmentManager.beginTransaction()
        // Reusing the fragment tagged "messageList" avoids adding a second list after recreation.
        // executePendingTransactions attaches it right away so later lookups by container id find
        // it.
        val listFragment = fragmentManager.findFragmentByTag("messageList")
            ?: ChatUserResolver.provider.createChatDetailFragment(chat)
        if (!listFragment.isAdded) {
            fragmentTx.add(R.id.messageContainer, listFragment, "messageList")
        }
        if (!listFragment.isVisible) {
            fragmentTx.show(listFragment)
        }
        fragmentTx.commit()
        fragmentManager.executePendingTransactions()

        editMessage.addTextChangedListener(MessageTextWatcher(this))
        sendMessage?.setOnClickOnceListener {
            sendMessage()
        }

        editMessage.setOnEditorActionListener(SendActionListener(this))
        emojiPanel.onEmojiSelected = AppendTextToInput(this)
        emojiPanel.onEmojiDelete = BackspaceKeyAction(this)
        // The index selects the action: 0 for photo, 1 for voice. For VoiceRecorderCallback, 0 is
        // record start and 1 is cancel.
        sendPhoto.setOnClickListener(InputButtonClickListener(0, this))
        voicePanel.onRecordStart = VoiceRecorderCallback(0, this)
        voicePanel.onRecordCancel = VoiceRecorderCallback(1, this)
        voicePanel.onRecordFinish = VoiceRecorderDoneHandler(this)
        sendVoice.setOnClickListener(InputButtonClickListener(1, this))

        sendLocation?.setOnClickOnceListener {
            locationPermissionHelper.requestPermission()
        }

        sendCall?.setOnClickOnceListener {
            Coroutines.comingSoon()
        }
        addFriend?.setOnClickOnceListener {
            // Throws NullPointerException if no navigator resolves.
            runOnUi { AddFriendCoroutine(sessionViewModel, chat, this, resolveNavigator()!!, null).addFriend() }
        }
    }

    override fun onBackPressed(): Boolean {
        // An open panel consumes the back press first, unless the question panel is showing.
        if (!questionPanel.isShown && panelSwitchHelper?.hookSystemBackByPanelSwitcher() == true) {
            return true
        }

        val chatId = chatId
        val messageCache = imViewModel.messageCache
        val cache = messageCache.getOrCreateMessageCache(chatId)
        val messageList = messageCache.getMessages(cache)
        // keep only the latest 50 messages of this chat in memory
        val result: Result<List<Conversation.ChatMessage>> = if (messageList.size > 50) {
            for (message in messageList.take(messageList.size - 50)) {
                cache.remove(message.messageId)
                Log.v(
                    "IMViewModel",
                    "remove message from mm cache: ${message.messageId}"
                )
            }
            Result.Success(messageCache.getMessages(cache))
        } else {
            Result.Failure(AppError("no need to shrink message cache"))
        }
        if (result is Result.Success) {
            val messages = result.value
            Log.i("IMViewModel", "shrink message from cache success. left: ${messages.size}")
            // The trimmed list is pushed to the chat's LiveData and synced to storage.
            imViewModel.chatMessagesLiveData(chatId).value = messages
            imViewModel.syncMessageListToStorage(chatId, messages)
        }
        if (result is Result.Failure) {
            Log.i("IMViewModel", "shrink message from cache failed: ${result.error.message}")
        }

        // Falls through to the default back handling after the trim.
        return super.onBackPressed()
    }

    /** The chat that ChatSessionFragment.newInstance stored under "key_chat". */
    val chatArgument: Conversation.Chat
        get() = Conversation.Chat.parseFrom(requireArguments().getByteArray("key_chat"))

    /** What comes back from the image picker; ImagePathHandler sends the copied file. */
    class ActivityResultHandler(@JvmField val fragment: BaseSessionFragment) {
        // Wraps ActivityResultHandler and is built in onActivityResult around the cached image
        // path.
        class ImagePathHandler(@JvmField val parent: ActivityResultHandler)
    }
}

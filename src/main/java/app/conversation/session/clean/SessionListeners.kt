package app.conversation.session.clean

import android.content.Context
import android.media.AudioFormat
import android.media.MediaRecorder
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import app.chat.session.panel.sender.VoiceLevelListener
import app.im.chat.IMViewModel
import app.im.chat.RequestBuilder
import app.im.sdk.model.Request
import app.media.Photo
import app.util.toast
import conversation.session.ChatUserResolver
import omrecorder.AudioRecordConfig
import omrecorder.OmRecorder
import omrecorder.PullTransport
import omrecorder.PullableSource
import pb.Conversation
import pub.fury.im.features.conversation.session.panel.MessageSender
import pub.fury.im.features.conversation.session.panel.VoiceRecorderView
import java.io.File

/** Builds the IM request that sends a message of [type] with [content] from the signed-in user into [chat]. */
fun chatMessageRequest(
    chat: Conversation.Chat,
    type: Conversation.ChatMessageType,
    content: Conversation.ChatMessageContent
): Request<Conversation.ChatMessageSendRequest>? {
    val fromUserId = ChatUserResolver.provider?.userId ?: return null
    val message = Conversation.ChatMessage.newBuilder()
        .setSendTime(System.currentTimeMillis() / 1000)
        .setChatId(chat.chatId)
        .setSenderId(fromUserId)
        .setSource(ChatUserResolver.provider?.source ?: "")
        .setReceiverId(chat.user.userId)
        .setReceiverType(Conversation.ChatReceiverType.CRT_User)
        .setSenderType(Conversation.ChatSenderType.CST_User)
        .setType(type)
        .setContent(content)
        .build()
    return RequestBuilder<Conversation.ChatMessageSendRequest>().apply {
        messageType = 2
        data = Conversation.ChatMessageSendRequest.newBuilder().setChatMessage(message).build()
    }.buildRequest()
}

/** Sends the answer chosen on the question panel. */
class QuestionAnswerListener(private val fragment: BaseSessionFragment) :
        (Conversation.ChatMessage, String) -> Unit {
    override fun invoke(question: Conversation.ChatMessage, answer: String) {
        fragment.runOnUi { fragment.sendQuestionAnswer(this, question, answer) }
    }
}

/** Shows the question panel while the last message is an open question from the other side, else the input. */
class LastMessageObserver(private val fragment: BaseSessionFragment) : Observer<Conversation.ChatMessage?> {
    override fun onChanged(message: Conversation.ChatMessage?) {
        val chat = fragment.sessionViewModel.chatInfo.value ?: fragment.chat
        if (message != null && !message.isMe && message.type == Conversation.ChatMessageType.CMT_Question) {
            fragment.bindQuestionPanel(chat, message)
            fragment.showQuestionPanel()
        } else {
            fragment.showInputPanel()
        }
    }
}

/** Sends [content] as a text message into [chat]; [onSent] runs once the server took it. */
class SendTextTask(
    private val context: Context,
    private val content: String,
    private val chat: Conversation.Chat,
    private val onSent: () -> Unit
) : (IMViewModel) -> Unit {
    override fun invoke(viewModel: IMViewModel) {
        MessageSender.sendTextMessage(viewModel, chat, content) { error ->
            if (error != null) toast(error.value) else onSent()
        }
    }
}

/** Passes each new chat info to the fragment. */
class ChatInfoObserver(private val fragment: BaseSessionFragment) : Observer<Conversation.Chat?> {
    override fun onChanged(chat: Conversation.Chat?) {
        val context = fragment.context ?: return
        if (chat != null) {
            fragment.onChatChanged(context, chat)
        }
    }
}

/**
 * Feeds one of the IM view model's sources into [model]: 0 the chat, 1 its messages, 2 a pushed
 * message, 3 a typing chat id.
 */
class SessionObserver(private val index: Int, private val model: SessionModel) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> model.onChatInfo(value as Conversation.Chat?)
            1 -> model.onMessages(value as List<Conversation.ChatMessage>?)
            2 -> model.onIncomingMessage(value as Conversation.ChatMessage?)
            3 -> model.onTyping(value as Long?)
        }
    }
}

/** Tells the other side that this user is typing, at most once every few seconds. */
class MessageTextWatcher(private val fragment: BaseSessionFragment) : TextWatcher {
    private var lastReport = 0L

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrBlank()) {
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastReport < 5000L) {
            return
        }
        lastReport = now
        ChatLongSender(fragment.chat).invoke(fragment.imViewModel)
    }
}

/** The keyboard's send action sends the message. */
class SendActionListener(private val fragment: BaseSessionFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            return fragment.handleSendAction()
        }
        return false
    }
}

/** 0: pick a photo to send; 1: ask for the microphone, which opens the voice panel. */
class InputButtonClickListener(private val index: Int, private val fragment: BaseSessionFragment) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.startActivityForResult(Photo.pickIntent(), Photo.REQUEST_PICK_IMAGE)
            1 -> fragment.microphonePermissionHelper.requestPermission()
        }
    }
}

/** 0: starts recording into the fragment's temp wav file; 1: cancels the recording and drops the file. */
class VoiceRecorderCallback(private val index: Int, private val fragment: BaseSessionFragment) :
        (VoiceRecorderView) -> Unit {
    override fun invoke(view: VoiceRecorderView) {
        val file = File(fragment.audioFilePath)
        when (index) {
            0 -> {
                file.parentFile?.mkdirs()
                val source = PullableSource.Default(
                    AudioRecordConfig.Default(
                        MediaRecorder.AudioSource.MIC,
                        AudioFormat.ENCODING_PCM_16BIT,
                        AudioFormat.CHANNEL_IN_MONO,
                        44100
                    )
                )
                val recorder = OmRecorder.wav(PullTransport.Default(source, VoiceLevelListener.INSTANCE), file)
                recorder.startRecording()
                fragment.pendingAction = recorder
                fragment.lastSyncTime = System.currentTimeMillis()
            }
            1 -> {
                try {
                    fragment.pendingAction?.stopRecording()
                } catch (e: Exception) {
                    Log.e("VOICE", "recorder stop exception ${e.localizedMessage}", e)
                }
                fragment.pendingAction = null
                file.delete()
            }
        }
    }
}

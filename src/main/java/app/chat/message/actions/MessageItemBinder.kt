/*
 * Turns chat messages into Epoxy list items and adds time separators between them. setup stores
 * the controller, gift specs, context and playing-state provider in lateinit fields, so it must
 * run before addMessage reads them. addMessage adds at most one model per call to the controller.
 * Recalled messages become a system notice; every other message gets a model chosen by its type,
 * with click listeners that receive this binder, the message and whether the current user sent it.
 * insertTimeSeparators returns a list with CMT_Time entries added, and addMessage renders those as
 * time slices.
 */
package app.chat.message.actions

import android.content.Context
import android.util.Log
import android.view.View
import conversation.session.ChatUserResolver
import app.chat.message.model.AskGiftMessageModel
import app.chat.message.model.GiftMessageModel
import app.chat.message.model.HiMessageModel
import app.chat.message.model.ImageMessageModel
import app.chat.message.model.LocationMessageItem
import app.chat.message.model.NameCardMessageItem
import app.chat.message.model.SystemNoticeItem
import app.chat.message.model.TextMessageModel
import app.chat.message.model.TimeSliceMessageModel
import app.chat.message.model.VoiceCallMessageModel
import app.chat.message.model.VoiceMessageModel
import app.config.CallParams
import app.res.drawable.StringIds
import app.im.sdk.common.storage.MmkvStore
import com.airbnb.epoxy.EpoxyController
import pb.Conversation.ChatCT_RequestGift
import pb.Conversation.ChatMessage
import pb.Conversation.ChatMessageType
import pb.User.UserInfo

/**
 * Every listener object built in addMessage takes this binder as its first argument, so the public
 * fields and callbacks declared here are reachable from those listeners.
 */
class MessageItemBinder : MessageBinder {
    /**
     * Target for every model built in addMessage; lateinit, so reading it before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: EpoxyController
    /**
     * Gift definitions handed to both the gift model and its click listener for CMT_Gift messages.
     */
    lateinit var giftSpecs: List<CallParams>
    /**
     * Gives the playing state for messages from other users; when it is null, those messages show
     * as not playing.
     */
    var isPlayingProvider: (() -> Boolean)? = null
    lateinit var context: Context

    /**
     * Callbacks kept as mutable nullable properties; each stays null until a caller assigns it.
     */
    var onMessageClick: ((ChatMessage) -> Unit)? = null
    var onContentClick: ((View, ChatMessage) -> Unit)? = null
    var onContentLongClick: ((View, ChatMessage) -> Boolean)? = null
    var onUserClick: ((UserInfo) -> Unit)? = null
    var onAvatarClick: ((Context, UserInfo) -> Unit)? = null
    var onGiftClick: ((ChatCT_RequestGift) -> Unit)? = null
    /** A tap on an image message: the images of its chat open in the gallery. */
    var onImageClick: ((Context, ChatMessage) -> Unit)? = null
    /**
     * Replaces all four dependencies at once, so calling it again rebinds later messages to the
     * new controller and context.
     */
    override fun setup(
        controller: EpoxyController,
        giftSpecs: List<CallParams>,
        context: Context,
        isPlayingProvider: (() -> Boolean)?
    ) {
        this.controller = controller
        this.giftSpecs = giftSpecs
        this.context = context
        this.isPlayingProvider = isPlayingProvider
    }

    /**
     * Holds the autoPlay flag of the latest addMessage call; each call overwrites it.
     */
    private var autoPlay: Boolean = false


    override fun addMessage(
        message: ChatMessage,
        allMsg: List<ChatMessage>,
        autoPlay: Boolean,
        playingMessageId: String
    ) {

        // The models below read the autoPlay parameter directly, because inside the apply blocks
        // the parameter shadows this field.
        this.autoPlay = autoPlay

        // Reading the lateinit controller once here makes a missing setup call fail before any
        // model is built.
        val controller1 = this.controller

        // A recalled message always becomes a plain notice, whatever its type, so none of the type
        // branches below run for it.
        if (message.isRevoke) {
            val text =
                if (message.isMe) {
                    context.getString(StringIds.message_recalled_by_current_user)
                } else {
                    context.getString(
                        StringIds.message_recalled_by_user,
                        message.user.nickname
                    )
                }
            SystemNoticeItem().apply {
                id(message.messageId)
                this.text = text
            }.addTo(controller1)
        } else {


            // Each branch builds one model keyed by messageId. For the user's own messages
            // isPlaying is the autoPlay argument; otherwise it is the provider's answer, or false
            // when there is no provider.
            when (message.type) {
                ChatMessageType.CMT_Voice -> {
                    val isMe = message.isMe
                    VoiceMessageModel().apply {
                        id(message.messageId)
                        this.isMe = isMe
                        this.avatarUrl = message.user.avatarUrl
                        // The voice duration from the message content is narrowed to Int for the
                        // model.
                        this.duration = message.content.voice.duration.toInt()
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else
                                isPlayingProvider?.invoke() ?: false
                        this.onClick = UserProfileClickAction(
                            this@MessageItemBinder,
                            message,
                            isMe,
                            playingMessageId
                        )
                        this.onLongClick = ClickResultAction(
                            this@MessageItemBinder,
                            message,
                            isMe,
                            playingMessageId
                        )

                        // The message id is turned into a string so it can be embedded in the
                        // store key and compared with playingMessageId.
                        val messageId = message.messageId.toString()
                        val chatId = message.chatId
                        // The user lookup runs with the binder's context as receiver, and a
                        // present id is converted to Long to open that user's store.
                        val storeById = with(this@MessageItemBinder.context) {
                            ChatUserResolver.provider.getUserId()?.toLong()
                                ?.let(MmkvStore::storeById)
                        }
                        // Without a logged-in user id there is no per-user store, and the voice
                        // message counts as not yet played. The key combines the chat id with the
                        // message id, so the flag is per chat and per message.
                        this.hasPlayed =
                            storeById
                                ?.getBoolean("voice_play_${chatId}_${messageId}", false)
                                ?: false
                        // Marks the bubble that matches the currently playing id. For example,
                        // playingMessageId "42" matches a message whose id renders as "42".
                        this.isCurrent = playingMessageId == message.messageId.toString()


                        // The playback listener gets the same four arguments as the click handlers
                        // above, including the currently playing id.
                        this.onPlayListener = MessageCallbackAction(
                            this@MessageItemBinder,
                            message,
                            isMe,
                            playingMessageId
                        )
                    }.addTo(controller1)
                }
                ChatMessageType.CMT_Text -> {
                    val isMe = message.isMe
                    TextMessageModel().apply {
                        id(message.messageId)
                        this.isMe = isMe
                        this.avatarUrl = message.user.avatarUrl
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else {
                                isPlayingProvider?.invoke() ?: false
                            }
                        this.onLongClick = TextLongClickListener(
                            this@MessageItemBinder,
                            message,
                            isMe
                        )
                        // Text bubbles get separate tap and long-press listeners, both built from
                        // the message and the isMe flag.
                        this.onClick = TextClickListener(
                            this@MessageItemBinder,
                            message,
                            isMe
                        )
                        this.text = message.content.text.text
                    }.addTo(controller1)
                }
                ChatMessageType.CMT_Image -> {
                    val isMe = message.isMe
                    ImageMessageModel().apply {
                        id(message.messageId)
                        this.isMe = isMe
                        this.avatarUrl = message.user.avatarUrl
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else {
                                isPlayingProvider?.invoke() ?: false
                            }
                        // Thumbnail URL and pixel dimensions come from the image content; width
                        // and height are narrowed to Int.
                        this.thumbnailUrl = message.content.image.thumbnailUrl
                        this.height = message.content.image.height.toInt()
                        this.width = message.content.image.width.toInt()
                        //图片容器的宽高
                        this.sizeProvider = ImageSizeProvider
                        this.onLongClick =
                            ImageLongClickListener(
                                this@MessageItemBinder,
                                message,
                                isMe
                            )
                        this.onClick =
                            ImageClickListener(this@MessageItemBinder,
                                message,
                                isMe
                            )
                        // On top of onClick and onLongClick, image bubbles get a third handler,
                        // clickAction, built from the binder and the message only.
                        this.clickAction = ImageTapListener(this@MessageItemBinder, message)
                    }.addTo(controller1)

                }
                ChatMessageType.CMT_Location -> {
                    val isMe = message.isMe
                    LocationMessageItem().apply {
                        id(message.messageId)
                        this.isMe = isMe
                        this.avatarUrl = message.user.avatarUrl
                        // The location's description and map image URL are copied from the content
                        // for display.
                        this.desc = message.content.location.desc
                        this.mapImageUrl =
                            message.content.location.mapImageUrl
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else
                                isPlayingProvider?.invoke() ?: false
                        this.onClick =
                            LocationClickListener(
                                this@MessageItemBinder,
                                message,
                                isMe
                            )
                        this.onLongClick =
                            LocationLongClickListener(
                                this@MessageItemBinder,
                                message,
                                isMe
                            )
                        // Location bubbles take their size from LocationPlaceholder instead of
                        // ImageSizeProvider.
                        this.sizeProvider = LocationPlaceholder
                    }.addTo(controller1)
                }
                ChatMessageType.CMT_NameCard -> {
                    val isMe = message.isMe
                    // isMe is not assigned to this model; it only selects the playing state and is
                    // passed to both listeners.
                    NameCardMessageItem().apply {
                        id(message.messageId)
                        this.userAvatarUrl = message.user.avatarUrl
                        this.desc = message.content.nameCard.desc
                        this.cardAvatarUrl =
                            message.content.nameCard.avatarUrl
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else
                                isPlayingProvider?.invoke() ?: false
                        this.onClick =
                            NameCardClickListener(
                                this@MessageItemBinder,
                                message,
                                isMe
                            )
                        this.onLongClick =
                            NameCardLongClickListener(
                                this@MessageItemBinder,
                                message,
                                isMe
                            )
                    }.addTo(controller1)
                }
                ChatMessageType.CMT_Call -> {
                    val isMe = message.isMe
                    VoiceCallMessageModel().apply {
                        id(message.messageId)
                        this.isMe = isMe
                        this.avatarUrl = message.user.avatarUrl
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else
                                isPlayingProvider?.invoke() ?: false
                        // The call status is copied from the message content as it is.
                        this.callStatus = message.content.call.status
                        this.onClick = UserClickAction(this@MessageItemBinder,
                            message,
                            isMe
                        )
                        this.onLongClick =
                            MessageClickAction(this@MessageItemBinder,
                                message,
                                isMe
                            )
                    }.addTo(controller1)

                }
                // Both greeting types share one model; the content field that is present decides
                // the text.
                ChatMessageType.CMT_Hi,
                ChatMessageType.CMT_Hi_Back -> {

                    val isMe = message.isMe
                    HiMessageModel().apply {
                        id(message.messageId)
                        this.isMe = isMe
                        this.avatarUrl = message.user.avatarUrl
                        this.nickname = message.user.nickname
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else
                                isPlayingProvider?.invoke() ?: false
                        this.onClick = HiClickListener(this@MessageItemBinder,
                            message,
                            isMe
                        )
                        // The hi field is checked before hiBack. If the content holds neither, the
                        // bubble falls back to the literal "Hi".
                        text = when {
                            message.content.hasHi() -> {
                                message.content.hi.text
                            }
                            message.content.hasHiBack() -> {
                                message.content.hiBack.text
                            }
                            else -> {
                                "Hi"
                            }
                        }
                    }.addTo(controller1)
                }
                ChatMessageType.CMT_Gift -> {
                    // A local copy is needed because inside apply the name giftSpecs refers to the
                    // model's own property, so the binder's list must be captured beforehand.
                    val giftSpecs = this.giftSpecs
                    val isMe = message.isMe
                    GiftMessageModel().apply {
                        id(message.messageId)
                        this.giftSpecs = giftSpecs
                        this.isMe = isMe
                        this.avatarUrl = message.user.avatarUrl
                        this.isPlaying =
                            if (isMe) {
                            autoPlay
                            } else{
                                isPlayingProvider?.invoke() ?: false
                            }
                        this.onClick = GiftClickListener(this@MessageItemBinder,
                            message,
                            giftSpecs,
                            isMe
                        )
                        this.giftId = message.content.gift.giftId
                        this.desc = message.content.gift.desc
                    }.addTo(controller1)
                }
                // Gift requests carry the gift id, count and description, and get two handlers:
                // one for a tap on the bubble and one for its send action.
                ChatMessageType.CMT_Request_Gift -> {
                    val isMe = message.isMe
                    AskGiftMessageModel().apply {
                        id(message.messageId)
                        this.avatarUrl = message.user.avatarUrl
                        this.isMe = isMe
                        this.giftId = message.content.requestGift.giftId
                        this.giftNum = message.content.requestGift.giftNum
                        this.desc = message.content.requestGift.desc
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else
                                isPlayingProvider?.invoke() ?: false
                        this.onClick = RequestGiftClickListener(this@MessageItemBinder,
                            message,
                            isMe
                        )
                        this.onSendClick = SendGiftClickListener(this@MessageItemBinder,
                            message,
                            isMe
                        )
                    }.addTo(controller1)
                }
                // Questions reuse the text bubble with their own tap listener and no long-press
                // listener.
                ChatMessageType.CMT_Ask_Question -> {
                    val isMe = message.isMe
                    TextMessageModel().apply {
                        id(message.messageId)
                        this.isMe = isMe
                        this.avatarUrl = message.user.avatarUrl
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else
                                isPlayingProvider?.invoke() ?: false
                        this.onClick = QuestionClickListener(this@MessageItemBinder,
                            message,
                            isMe
                        )
                        this.text = message.content.question.text
                    }.addTo(controller1)
                }
                // Answers also reuse the text bubble; the shown text is taken from the answer
                // field.
                ChatMessageType.CMT_Ask_Answer -> {
                    val isMe = message.isMe
                    TextMessageModel().apply {
                        id(message.messageId)
                        this.isMe = isMe
                        this.avatarUrl = message.user.avatarUrl
                        this.isPlaying =
                            if (isMe) {
                                autoPlay
                            } else
                                isPlayingProvider?.invoke() ?: false
                        this.onClick = AnswerClickListener(this@MessageItemBinder,
                            message,
                            isMe
                        )
                        this.text = message.content.answer.answer
                    }.addTo(controller1)
                }
                ChatMessageType.CMT_System -> {

                    val system = message.content.system
                    // A hidden system message returns from addMessage, so nothing is added to the
                    // controller for it.
                    if (system.hide) {
                        return
                    }
                    SystemNoticeItem().apply {
                        id(message.messageId)

                        this.text = message.content.system.text
                    }.addTo(controller1)
                }
                // Separators made by insertTimeSeparators set no messageId, so the model is keyed
                // by sendTime. The shown time is sendTime times 1000; for example, 120 becomes
                // 120000.
                ChatMessageType.CMT_Time -> {
                    TimeSliceMessageModel().apply {
                        id(message.sendTime)
                        time = message.sendTime * 1000
                    }.addTo(controller1)
                }
                else -> {
                    // Unhandled types add no item, so they do not appear in the list; only a
                    // warning is logged.
                    Log.w("IM/UI", "Unknown type msg item: ${message.type} $message")
                }
            }
        }

    }




    // Inserts a time message before each message sent more than 120 after the previous one.
    override fun insertTimeSeparators(message: List<ChatMessage>): List<ChatMessage> {
        // An empty input is returned as the same list object, not a copy.
        if (message.isEmpty()) return message

        // The copy receives the inserts, while all reads go to the unchanged input, so indices and
        // neighbours always refer to the original order.
        val mutableList = mutableListOf(*message.toTypedArray())
        // Walking from the end means each insert at index i only shifts entries that have already
        // been visited. For example, with send times [100, 150, 400], only index 2 gets a
        // separator (400 − 150 = 250), giving [100, 150, T400, 400].
        for (i in mutableList.indices.reversed()) {
            val currentMessage = message[i]
            val currentTime = currentMessage.sendTime
            val previousMessage = message.getOrNull(i - 1)
            // The first message has no predecessor, so it is compared against 0. It gets a
            // separator only when its sendTime exceeds 120; in the example above, 100 gets none.
            val previousTime = previousMessage?.sendTime ?: 0L

            // A gap of exactly 120 does not add a separator.
            if (currentTime - previousTime > 120) {
                // The separator holds only the type and the sendTime of the message it precedes.
                val timeMessage = ChatMessage.newBuilder().apply {
                    type = ChatMessageType.CMT_Time
                    sendTime = currentTime
                }.build()
                // Inserting at i places the separator directly in front of the message it belongs
                // to.
                mutableList.add(i, timeMessage)
            }
        }
        return mutableList
    }

}

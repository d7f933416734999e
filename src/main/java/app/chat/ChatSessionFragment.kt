/*
 * Shows a single chat conversation and gates its input on the chat's lock info. Lock state arrives
 * through the initial chat, `lockLiveData` and the `chatInfo` observer, and each path ends in
 * `updateLockState`. That method toggles the unlock mask, input enablement and the wait-for-reply
 * label. A floating gift button is faded out while a question panel is up and shown again only
 * when the chat is unlocked and no question panel is shown. The `waitingForReply` flag is set
 * after a question answer and cleared when a message from the other side arrives.
 */
package app.chat

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.effective.android.panel.PanelSwitchHelper
import com.cysatix.live.R
import com.cysatix.live.init.gifts.PresentPanelView
import app.analytics.Analytics
import app.analytics.ReportScope
import app.conversation.session.clean.BaseSessionFragment
import app.freechat.FreeChatViewModel
import app.greeting.TownViewModel
import app.im.chat.ClearUnreadCountContinuation
import app.payment.ChatTargetParams
import app.payment.UnlockFreeChatCoroutine
import app.payment.onUnlocked
import app.payment.UserTargetParams
import app.res.drawable.ViewIds
import app.resources.ResourceIds
import app.ui.gallery.GoneOnEnd
import app.util.showAnimated
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import pb.Conversation
import pub.fury.im.features.conversation.session.panel.QuestionPanel

class ChatSessionFragment : BaseSessionFragment() {

    /**
     * Resolved lazily so the chat argument is read only when first used, after the fragment has
     * its arguments.
     */
    private val argumentChat by lazy { chatArgument }
    private val freeChatViewModel by activityViewModels<FreeChatViewModel>()
    private val userInfoViewModel by activityViewModels<TownViewModel>()

    /**
     * True between answering a question and the next incoming message not sent by me; while set,
     * `updateLockState` keeps the wait-for-reply label visible.
     */
    private var waitingForReply = false
    var chatLockInfo: Conversation.ChatLockInfo? = null

    /** Fake typing is shown only while the other side has not written in this chat yet. */
    val mockTypingEnabled: Boolean
        get() = (sessionViewModel.messages.value ?: emptyList()).none { !it.isMe }

    override val layoutId: Int = R.layout.fragment_session

    override fun createChat(): Conversation.Chat {
        return argumentChat
    }

    override fun showInputPanel() {
        // Collapses any open panel before the input row is shown again.
        resetPanelSwitch()
        view
                ?.findViewById<LinearLayout>(ViewIds.inputContainer)
                ?.visibility = View.VISIBLE
        val current = chat
        // A lock is reapplied only when lock info exists and says locked; unlocked chats keep
        // their current input state.
        if (current.hasLockInfo() && current.lockInfo.lock) {
            updateLockState(current.lockInfo)
        }

        showGiftButton()
    }

    override fun onChatChanged(context: Context, chat: Conversation.Chat) {
        super.onChatChanged(context, chat)
        // `showGiftButton` checks the lock and question panel itself, so it can be called on every
        // chat change.
        showGiftButton()
        // The view model lookup needs an attached activity, so marking the user seen is skipped
        // when the fragment is detached.
        if (isAdded) {
            userInfoViewModel.markUserSeen(chat.user.userId)
        }
    }

    override fun handleSendAction(): Boolean {
        val current = chat
        // A locked chat swallows the send action without sending; both branches report the action
        // as handled.
        if (current.hasLockInfo() && current.lockInfo.lock) return true

        sendMessage()
        return true
    }

    override fun sendQuestionAnswer(context: Context, message: Conversation.ChatMessage, answer: String) {
        super.sendQuestionAnswer(context, message, answer)
        // The flag keeps the label up even if a later lock update would hide it; only an incoming
        // message from the other side clears it.
        waitingForReply = true
        requireView().findViewById<TextView>(ResourceIds.waitForReply).visibility = View.VISIBLE
    }

    override fun configurePanelSwitch(config: PanelSwitchHelper.Builder) {
        config.addPanelHeightMeasurer {
            getTargetPanelDefaultHeight(FloatGiftButtonProvider.instanceZero)
            getPanelTriggerId(FloatGiftButtonProvider.instanceOne)
        }

        config
                .addContentScrollMeasurer {
                    // The content scroll distance is computed from this fragment's state by
                    // `InputOffsetCalculator`.
                    getScrollDistance(InputOffsetCalculator(this@ChatSessionFragment))
                    getScrollViewId(MessageContainerId.INSTANCE)
                }
    }

    /**
     * A sent gift closes the gift panel.
     */
    fun onGiftSent() {
        // Collapsing the panel switch hides the open gift panel.
        resetPanelSwitch()
    }

    override fun bindQuestionPanel(chat: Conversation.Chat, q: Conversation.ChatMessage) {
        super.bindQuestionPanel(chat, q)
        hideGiftButton()
    }

    override fun onPause() {
        super.onPause()

        val viewModel = imViewModel
        val chatId = this.chatId
        // `chatId` is captured before launching, so the unread count is cleared for the chat shown
        // at pause time.
        viewModel.launchScoped(ClearUnreadCountContinuation(viewModel, chatId))
    }

    /**
     * Only `isEnabled` changes; the input row stays visible, and the mask laid over it blocks
     * taps.
     */
    private fun disableInput() {
        view?.findViewById<LinearLayout>(ResourceIds.inputContainer)?.isEnabled = false
        view?.findViewById<ImageView>(ResourceIds.sendEmoji)?.isEnabled = false
        view?.findViewById<ImageView>(ResourceIds.sendMessage)?.isEnabled = false
        view?.findViewById<ImageView>(ResourceIds.openPanel)?.isEnabled = false
    }

    private fun enableInput() {
        view?.findViewById<LinearLayout>(ResourceIds.inputContainer)?.isEnabled = true
        view?.findViewById<ImageView>(ResourceIds.sendEmoji)?.isEnabled = true
        view?.findViewById<ImageView>(ResourceIds.sendMessage)?.isEnabled = true
        view?.findViewById<ImageView>(ResourceIds.openPanel)?.isEnabled = true
    }

    override fun showQuestionPanel() {
        super.showQuestionPanel()
        hideGiftButton()
    }

    fun hideGiftButton() {
        val floatGiftButton: LinearLayout = requireView().findViewById(ResourceIds.floatGiftButton)
        // Nothing happens when the button is already hidden, so repeated calls do not restart the
        // fade.
        if (floatGiftButton.isVisible) {
            requireView().findViewById<LinearLayout>(ResourceIds.floatGiftButton)?.let {
                YoYo.with(Techniques.FadeOut)
                        .duration(300L)
                        .onEnd(GoneOnEnd(it, 300L))
                        .playOn(it)
            }
            // Clicks are blocked at once rather than after the 300 ms fade, so a tap during the
            // animation does nothing.
            requireView().findViewById<LinearLayout>(ResourceIds.floatGiftButton).isClickable = false
        }
    }

    fun updateLockState(info: Conversation.ChatLockInfo) {
        // Every view lookup below needs a live, shown view; otherwise the call is a no-op, and the
        // next lock emission reapplies the state.
        if (!isAdded || !isVisible || view == null) return

        requireView().findViewById<LinearLayout>(ResourceIds.inputContainer).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ResourceIds.freeChatMask).visibility =
                if (info.lock) {
                    resetPanelSwitch()
                    disableInput()
                    View.VISIBLE
                } else {
                    enableInput()
                    View.GONE
                }
        // The lock type `CLN_HIBack` always shows the label; other types hide it unless an
        // answered question is still awaiting a reply.
        if (info.type === Conversation.ChatLockNecessity.CLN_HIBack) {
            requireView().findViewById<TextView>(ResourceIds.waitForReply).visibility = View.VISIBLE
        } else if (!waitingForReply) {
            requireView().findViewById<TextView>(ResourceIds.waitForReply).visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(ResourceIds.freeChatMask)?.let { mask ->
            // Taps go through a conflated actor; the mask becomes clickable again 500 ms after each unlock attempt
            val clickChannel = GlobalScope.actor<LinearLayout>(Dispatchers.Main, capacity = Channel.CONFLATED) {
                for (layout in channel) {
                    // Each tap that reaches the actor is tracked, even when the unlock flow later
                    // fails.
                    Analytics.track("click_unlock_chat", ChatTargetParams(chatId, chat.user.userId, info.typeValue))
                    // The unlock call suspends until the unlock flow finishes, so the actor handles
                    // one tap at a time, and the 500 ms wait below always follows a completed
                    // attempt.
                    val result = UnlockFreeChatCoroutine(info, layout.context, findParentNavigator(), {})
                    // Everything inside this block runs only for a successful unlock; a failed
                    // attempt still falls through to the 500 ms delay.
                    result.onUnlocked { _ ->
                        Analytics.track("unlock_chat", UserTargetParams(chatId, chat.user.userId, info.typeValue))
                        view?.findViewById<LinearLayout>(ResourceIds.freeChatMask)
                                ?.visibility = View.GONE
                        enableInput()
                        // After unlocking, the keyboard is raised so the user can type
                        // immediately.
                        runOnUi { panelSwitchHelper?.toKeyboardState(true) }
                        if (isAdded) {
                            freeChatViewModel.refresh(layout.context)
                        }
                    }

                    delay(500L)
                    mask.isClickable = true
                }
            }
            mask.setOnClickListener {
                // Disabling clicks first means at most one tap is queued; with the conflated
                // channel a newer offer would replace an older one anyway.
                mask.isClickable = false
                clickChannel.offer(mask)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The gift panel is bound to this chat: the room id is the other user's id and the target
        // is the chat id.
        requireView().findViewById<PresentPanelView>(ResourceIds.giftPanel).apply {
            session = findParentNavigator()
            roomId = chat.user.userId
            targetId = chat.chatId
            liveType = ReportScope.Session
            giftSentListener = GiftSentHandler(this@ChatSessionFragment)
        }
        sessionViewModel.chatInfo.observe(viewLifecycleOwner, LockStateObserver(this))
        showGiftFloat(this)
        resetPanelSwitch()
        requireView()
                .findViewById<LinearLayout>(ViewIds.inputContainer)
                ?.visibility = View.VISIBLE

        runOnUi { mockTypingStatus(this, this@ChatSessionFragment) }
        resetPanelSwitch()
        // Input starts disabled, so nothing can be sent before the lock state below decides.
        disableInput()
        updateLockState(chat.lockInfo)
        // Keeps the chat's lock info for later reads, or null when the chat carries none.
        chatLockInfo = if (chat.hasLockInfo()) chat.lockInfo else null
        // Null mappings are ignored, so a missing lock never clears the current state.
        lockLiveData.observe(viewLifecycleOwner) chatLockObserver@{ info ->
            info ?: return@chatLockObserver
            updateLockState(info)
        }

        runOnUi { SessionReportBarJob(this@ChatSessionFragment).run() }

        view.context.let {
            sessionViewModel.incomingMessage.observe(viewLifecycleOwner, Observer {
                // Only messages from the other side end the wait; my own messages leave the label
                // as it is.
                if (!it.isMe) {
                    waitingForReply = false
                    requireView().findViewById<TextView>(ResourceIds.waitForReply).visibility = View.GONE
                }
            })
        }
    }

    fun showGiftButton() {
        // The three checks are ordered cheapest first. A locked chat, a shown question panel or an
        // already visible button each leave the button untouched.
        if (chat.hasLockInfo() && chat.lockInfo.lock) return

        if (requireView().findViewById<QuestionPanel>(ViewIds.questionPanel).isShown) return

        if (requireView().findViewById<LinearLayout>(ResourceIds.floatGiftButton).isVisible) return

        requireView().findViewById<LinearLayout>(ResourceIds.floatGiftButton).showAnimated()
        requireView().findViewById<LinearLayout>(ResourceIds.floatGiftButton).isClickable = true
    }

    private val lockLiveData by lazy {
        // Lazy, so the mapping is built on first use in `onViewCreated`, once `sessionViewModel`
        // is available.
        Transformations.map(sessionViewModel.chatInfo, LockInfoMapper())
    }

    companion object {

        /**
         * The blank height below the last message of the list, which an opening panel can cover
         * before the messages must move.
         */
        @JvmStatic
        fun getCurrentCount(fragment: ChatSessionFragment): Int {
            val list = fragment.view
                    ?.findViewById<FrameLayout>(ResourceIds.messageContainer)
                    ?.findViewById<RecyclerView>(ResourceIds.recyclerView) ?: return 0
            // With a list 1200 px tall and a 900 px scroll range this gives 300. A 1500 px range
            // clamps to 0, as does a missing view.
            return (list.height - list.computeVerticalScrollRange()).coerceAtLeast(0)
        }

        @JvmStatic
        fun newInstance(chat: Conversation.Chat) = ChatSessionFragment()
                .apply {
                    // An existing arguments bundle is reused; the chat is stored as protobuf bytes
                    // under `key_chat`.
                    arguments = (arguments ?: Bundle()).apply {
                        putByteArray("key_chat", chat.toByteArray())
                    }
                }
    }
}

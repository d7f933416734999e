/*
 * Shows an incoming call: the caller's message is parsed from the arguments and drives the avatar,
 * the blurred background, the nickname and a distance hint, and a timeout coroutine starts once
 * the view exists. The hang-up and answer buttons each feed clicks into a conflated actor that
 * runs a click coroutine. tryConnectCall either prepares a session or marks the call received,
 * enters the room and shows the connecting card. onCallConnected then switches to the connected
 * layout and starts the call timer.
 */
package app.call

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.Analytics
import app.config.ConfigManager
import app.login.LoginManager
import app.res.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import conversation.session.ChatTargetParams
import conversation.session.ChatUserResolver
import conversation.session.prepareSession
import app.util.gone
import app.util.visible
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import pb.Conversation

open class CallReceiveDialog : BaseCallDialog() {

    override val themeRes: Int = R.style.AppDialog
    override val layout: Int = R.layout.dialog_voice_call_receive
    /**
     * Parsed again from the "message" byte array on every read; requireArguments throws if the
     * dialog has no arguments.
     */
    override val loadChatMessage: Conversation.ChatMessage
        get() = Conversation.ChatMessage.parseFrom(requireArguments().getByteArray("message"))

    /**
     * Holds the timeout job started in onViewCreated and stays null until then.
     */
    var callJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The VIP state that answering reads is mapped from the loaded props only while observed; the props are handed on again.
        ChatUserResolver.provider.observeConnected().observe(this) {}
        LoginManager.getInstance(requireContext()).notifyPropsListeners()
    }

    /**
     * The optional views are changed through view?, but the status text goes through requireView,
     * so this throws if the view is already gone.
     */
    override fun onCallConnected() {
        super.onCallConnected()
        view?.findViewById<TextView>(R.id.distance)?.gone(true)
        view?.findViewById<TextView>(R.id.tip)?.gone(true)
        view?.findViewById<View>(R.id.connectedBtnsContainer)?.visible(true)
        view?.findViewById<LinearLayout>(R.id.receiveBtnsContainer)?.gone(true)
        view?.findViewById<MaterialCardView>(R.id.connectingInfo)?.gone(true)
        requireView().findViewById<TextView>(R.id.status).apply {
            visibility = View.VISIBLE
            // Resets the status text to "00:00" before the timer coroutine starts.
            this.text = "00:00"
        }
        runOnUi { TimerCoroutine(this@CallReceiveDialog)(this) }
    }

    override fun initCallUi() {
        super.initCallUi()
        val hangUpBtn = view?.findViewById<TextView>(R.id.hangUp)
        // hang up button click, conflated so repeated taps are not queued
        hangUpBtn?.run {
            val clickActor = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                RefuseClickCoroutine(this@run, true, this@CallReceiveDialog)(this)
            }
            // The clicked View is passed to the actor with offer, which does not suspend the click
            // handler.
            setOnClickListener { clickActor.offer(it) }
        }
        val answerBtn = view?.findViewById<TextView>(R.id.answer)
        // answerBtn click
        answerBtn?.run {
            val clickActor = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                AnswerClickCoroutine(this@run, true, this@CallReceiveDialog)(this)
            }
            setOnClickListener { clickActor.offer(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and touches outside cannot dismiss the dialog, so it only closes through
        // the buttons or the coroutines.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        requireView().findViewById<ImageView>(R.id.avatar).let {
            Glide.with(it)
                .load(chatMessage.user.avatarUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_recommend_more)
                .into(it)
        }
        // The same avatar URL is loaded a second time, blurred, as the background.
        requireView().findViewById<ImageView>(R.id.bg).let {
            Glide.with(it)
                .load(chatMessage.user.avatarUrl)
                .centerCrop()
                .apply(RequestOptions().transform(BlurTransformation(25, 3)))
                .placeholder(R.drawable.bg_call)
                .into(it)
        }
        requireView().findViewById<TextView>(R.id.distance).let {
            // A null LiveData value, before anything is emitted, counts as false, so the distance
            // hint is shown.
            val isPurchased = ChatUserResolver.provider.observeConnected().value == true
            if (isPurchased) {
                it.visibility = View.GONE
            } else {
                val des11 = getString(R.string.voice_call_distance1)
                // The span runs from the end of the first string to the current length: if des11
                // has 10 chars, " 8.5km " makes the length 17 and only 10..17 is colored. The text
                // appended after it stays uncolored because the span's end is exclusive.
                val des2 = SpannableStringBuilder(des11).apply {
                    val color = Color.parseColor("#84DCFF")
                    val span = ForegroundColorSpan(color)
                    append(" 8.5km ")
                    setSpan(
                        span,
                        des11.length,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append(getString(R.string.voice_call_distance2))
                }
                it.visibility = View.VISIBLE
                it.text = des2
            }
        }
        requireView().findViewById<TextView>(R.id.nickname).run {
            text = chatMessage.user.nickname
        }
        Analytics.track("cancel_call_receive", ChatTargetParams(chatMessage.chatId, chatMessage.user.userId))
        // The job returned by runOnUi is kept in callJob.
        callJob = runOnUi { SchedulerTimeoutCoroutine(this@CallReceiveDialog)(this) }
    }

    open fun tryConnectCall(context: Context) {
        // The chat type is compared with the configured threshold, or with 260 when configApi or
        // its source is null. For example, a type of 100 prepares a session and returns without
        // answering.
        if (ChatUserResolver.provider.getChatType() < (ConfigManager.configApi?.source?.threshold ?: 260)) {
            runOnUi {
                val callbacks = parentCallbacks
                ChatUserResolver.provider.prepareSession(context, callbacks)
            }
            return
        }
        // Disables answering so a second tap cannot start another connection attempt.
        view?.findViewById<TextView>(R.id.answer)?.isEnabled = false
        val call = chatMessage.content.call
        updateCallStatus(Conversation.ChatCallStatus.CallStatus_Received, context)
        // Enters the room with the receiver's signature and the call's room id, and passes
        // receiverId as a string.
        enterRoom(context, call.receiverUserSig, call.roomId.toInt(), chatMessage.receiverId.toString())
        requireView().findViewById<MaterialCardView>(R.id.connectingInfo).visibility = View.VISIBLE
        // Sets the counter's starting text before ConnectingInfoCoroutine runs.
        requireView().findViewById<TextView>(R.id.counter).text = "20s"
        runOnUi { ConnectingInfoCoroutine(this@CallReceiveDialog)(this) }
    }
}

/*
 * Reacts to chat messages on the UI thread and ignores every message that is not a call carrying
 * call content. If a call screen is showing and CallManager is idle, the message cancels the
 * active call. Otherwise, valid and recent calls are recorded in the shared CallNotifier and
 * passed to CallManager to start the one-to-one call flow.
 */
package app.home.ui

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.im.chat.CallNotifier
import app.call.CallManager
import app.util.isShowingCall
import app.util.isValidCall
import com.cysatix.live.init.ui.home.MainActivity
import pb.Conversation

class ChatMessageObserver(private val activity: MainActivity) : Observer<Conversation.ChatMessage> {
    override fun onChanged(msg: Conversation.ChatMessage) {
        activity.runOnUi {
            val nav = activity.navigation
            val fragmentManager = activity.supportFragmentManager
            val viewModel = activity.getConversationViewModel()
            if (msg.type == Conversation.ChatMessageType.CMT_Call && msg.content.hasCall()) {
                if (nav.isShowingCall() && CallManager.isIdle()) {
                    viewModel.cancelActiveCall(activity, msg)
                } else {
                    if (!msg.isValidCall()) {
                        return@runOnUi
                    }
                    Log.v("CALL", "on valid call message notify: chatId=${msg.chatId} messageId=${msg.messageId}")
                    // now is in whole seconds, the unit in which sendTime is subtracted on the
                    // next line.
                    val now = System.currentTimeMillis() / 1000
                    val secondsPassed = now - msg.sendTime
                    val status = msg.content.call.status

                    // Calls older than 20 minutes (1200 s) are dropped when the status is Normal,
                    // or when the status is anything else and CallManager is idle. For example, a
                    // 25-minute-old non-Normal call still goes ahead while CallManager is busy.
                    if (secondsPassed > 20 * 60) {
                        if (status == Conversation.ChatCallStatus.CallStatus_Normal || (status != Conversation.ChatCallStatus.CallStatus_Normal && CallManager.isIdle())) {
                            Log.i("CALL", "ghost call incoming [${msg.chatId}-${msg.messageId}], abort, ${secondsPassed / 60} min from now")
                            return@runOnUi
                        }
                    }

                    Log.v("CALL", "$msg")
                    viewModel.onCallMessage(msg)
                    CallManager.on1v1Call(activity, fragmentManager, viewModel, nav, msg)
                    return@runOnUi
                }
            }
        }
    }
}

/** The activity's call state ([CallNotifier]), which the call dialogs share. */
fun MainActivity.getConversationViewModel(): CallNotifier = ViewModelProvider(this)[CallNotifier::class.java]

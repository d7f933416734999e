/*
 * Reacts to chat lock updates by applying them to the session fragment, unless the question panel
 * is showing, in which case the update is logged and dropped. A tip about free messages running
 * out is shown only when a VIP-type lock replaces a previously known unlocked state.
 */
package app.chat

import android.util.Log
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.res.drawable.ViewIds
import app.util.CoroutineUtils
import com.cysatix.live.R
import pb.Conversation
import pub.fury.im.features.conversation.session.panel.QuestionPanel

class ChatLockObserver(private val sessionFragment: ChatSessionFragment) :
    Observer<Conversation.ChatLockInfo> {
    override fun onChanged(it: Conversation.ChatLockInfo?) {
        it ?: return
        if (sessionFragment.requireView()
                .findViewById<QuestionPanel>(ViewIds.questionPanel).isShown
        ) {
            Log.e("OKIM", "question visible not lock")
        } else {
            sessionFragment.updateLockState(it)
            // The stored chatLockInfo still holds the previous update here because it is replaced
            // only afterwards. A null previous value makes `?.lock == false` false, so the first
            // update never shows the tip.
            if (sessionFragment.chatLockInfo?.lock == false && it.lock && it.type == Conversation.ChatLockNecessity.CLN_VIP) {
                sessionFragment.runOnUi {
                    CoroutineUtils.delay(500)
                    CoroutineUtils.showTip(
                        R.string.free_message_ran_out_tip,
                        sessionFragment.view
                            ?.findViewById<LinearLayout>(app.resources.ResourceIds.freeChatMask),
                        sessionFragment.activity
                    )
                }
            }
            // Stored last, so the next update compares against this one; skipped updates are never
            // recorded.
            sessionFragment.chatLockInfo = it
        }
    }
}

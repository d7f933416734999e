package pub.fury.im.features.conversation.session.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cysatix.live.R
import com.effective.android.panel.view.panel.IPanelView
import pb.Conversation

/** The panel that shows a question's options; [onAnswerSelected] gets the question and the chosen option. */
class QuestionPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IPanelView {
    var onAnswerSelected: ((Conversation.ChatMessage, String) -> Unit)? = null

    override fun getBindingTriggerViewId(): Int = R.id.questionTrigger
}

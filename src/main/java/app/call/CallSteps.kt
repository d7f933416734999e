package app.call

import android.content.Context
import android.view.View
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.Job

/** The status text of a call status ([CallStatusMessages.getStatusMessage]). */
fun Context.getStatusMessage(status: pb.Conversation.ChatCallStatus): String = CallStatusMessages.getStatusMessage(this, status)

internal val BaseCallDialog.elapsedTime: Long? get() = elapsedTime()

/** The send screen's steps, started from its Java code on the dialog's scope. */
fun CallSendDialog.start(step: CheckMsgStatusCoroutine): Job = runOnUi { step(this) }

fun CallSendDialog.start(step: StartTimerCoroutine): Job = runOnUi { step(this) }

fun CallSendDialog.start(step: SendTimeoutCoroutine): Job = runOnUi { step(this) }

// The receive screen's steps in the class form its lines call them by (each runs the extension of the same name).
class TimerCoroutine(private val dialog: CallReceiveDialog) {
    suspend operator fun invoke(context: Context) = dialog.timerCoroutine()
}

class SchedulerTimeoutCoroutine(private val dialog: CallReceiveDialog) {
    suspend operator fun invoke(context: Context) = dialog.schedulerTimeoutCoroutine(context)
}

class ConnectingInfoCoroutine(private val dialog: CallReceiveDialog) {
    suspend operator fun invoke(context: Context) = dialog.connectingInfoCoroutine()
}

class RefuseClickCoroutine(private val button: View, private val clickable: Boolean, private val dialog: CallReceiveDialog) {
    suspend operator fun invoke(clicks: ActorScope<View>) = dialog.refuseClickCoroutine(clicks, button, clickable)
}

class AnswerClickCoroutine(private val button: View, private val clickable: Boolean, private val dialog: CallReceiveDialog) {
    suspend operator fun invoke(clicks: ActorScope<View>) = dialog.answerClickCoroutine(clicks, button, clickable)
}

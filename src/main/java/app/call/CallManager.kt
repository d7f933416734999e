/*
 * Coordinates one-to-one calls. on1v1Call routes each call ChatMessage by whether it is mine and
 * by its status. Each message is first offered to a handler registered for its
 * CallMessageDirection, and only otherwise shows or updates CallSendDialog or CallReceiveDialog
 * through the Navigator. Two AtomicBooleans decide idleness: an incoming call that arrives while
 * busy is answered with Busy, and a new outgoing one is cancelled. runBilling drives billingLoop,
 * and billing failures go to onBillingStopped, which acts on the dialog held in activeDialog.
 * onCallEnded clears the flags and cancels callSession.
 */
package app.call

import app.util.callApiResult as callApi
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.api.user.ProfileApi
import app.api.user.CallConsumeResp
import app.im.chat.CallNotifier
import app.im.sdk.result.PayException
import app.im.sdk.result.RetryableException
import app.im.sdk.result.ServerException
import app.navigation.Navigator
import app.parcel.Result
import app.ui.gallery.LoadingDialog
import conversation.session.ChatUserResolver
import kotlinx.coroutines.delay
import pb.Conversation.ChatCallStatus
import pb.Conversation.ChatMessage
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import android.widget.TextView
import app.im.chat.IMViewModel
import app.parcel.AppError
import app.parcel.ParcelableString
import app.config.ConfigManager
import app.res.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.coroutineScope
import pb.Conversation
import java.lang.ref.WeakReference

object CallManager {
    /**
     * Handlers keyed by direction. A handler that returns true consumes the message, so the
     * default dialog handling is skipped.
     */
    private val callHandlers by lazy {
        mutableMapOf<CallMessageDirection,(Navigator, ChatMessage) -> Boolean>()
    }
    /**
     * Cancelled by onCallEnded.
     */
    var callSession : Job? = null
    /**
     * Passed to tryConsumeCoin as its callId and replaced by each successful charge's callId. It
     * starts at 0.
     */
    var lastCost:Int = 0

    /** 是否显示来电弹窗 */
    var incomingPopupShowing = AtomicBoolean(false)

    /**
     * 发起通话后, 到TRTC房间内, 直到整个通话结束返回, 为止. 这段时期中, 不应该再响应对方呼入.
     */
    var outgoingCallActive = AtomicBoolean(false)

    /**
     * 1. 弹窗显示
     * 2. 正在主叫
     */
    fun isIdle(): Boolean {
        // Idle only when neither flag is set, so either flag alone blocks new calls.
        return !incomingPopupShowing.get() && !outgoingCallActive.get()
    }

    /**
     * 向对方发起的1v1通话
     */
    suspend fun handleNewSendCall(navigator: Navigator, context: Context, callNotifier: CallNotifier, data: ChatMessage) {

        // Any loading dialog is hidden first, with a 200 ms pause before the call dialog is shown.
        if (navigator.hasFragment(LoadingDialog::class.java)) {
            Log.i("CALL", "pop loading dialog")
            LoadingDialog.helper.hideLoading(navigator)
            delay(200)
        }

        if (isIdle()) {
            if (dispatchToHandler(CallMessageDirection.SendNew, navigator, data)) {
                return
            }
            val dialog = CallSendDialog()
            // The dialog reads the serialized message from its arguments under the "chat_message"
            // key.
            dialog.arguments = (dialog.arguments?:Bundle()).apply {
                putByteArray("chat_message", data.toByteArray())
            }
            navigator.show(dialog, false)
        } else {
            // When busy, the outgoing call message is cancelled through the notifier instead of
            // opening a dialog.
            callNotifier.cancelActiveCall(context, data)
            Log.e("CALL", "wow, awesome call conflict happened ${data.messageId}")
        }
    }

    /**
     * 1v1通话事件, 处理:
     * 1. 主动发起
     * 2. 收到主叫成功
     * 3. 被叫
     */
    suspend fun on1v1Call(
        context: Context,
        scope: androidx.fragment.app.FragmentManager,
        callNotifier: CallNotifier,
        navigator: Navigator,
        data: ChatMessage
    ) {
        val status = data.content.call.status
        if (!data.isMe) { // 来电
            Log.i("CALL", "来电 ${data.messageId} ${data.content.call.status}")
            if (status == ChatCallStatus.CallStatus_Normal) {
                if (!isIdle()) {
                    Log.i("CALL", "incoming call cancelled, because another call exist")
                    // 有另一个通话
                    callNotifier.cancelCall(
                        context,
                        data,
                        ChatCallStatus.CallStatus_Busy
                    )
                } else {
                    Log.i("CALL", "incoming call received, show pop up")
                    // 没有另一个通话
                    incomingPopupShowing.set(true)
                    if (dispatchToHandler(CallMessageDirection.ReceiveNew, navigator, data)) {
                        return
                    }
                    val dialog = CallReceiveDialog().apply {
                        arguments = (arguments ?: Bundle()).apply {
                            // The receive dialog uses the key "message", not the "chat_message"
                            // key of the send dialog.
                            putByteArray("message", data.toByteArray())
                        }
                    }
                    navigator.show(dialog, false)
                }
            } else { // 被叫状态变更
                if (dispatchToHandler(CallMessageDirection.ReceiveUpdate, navigator, data)) {
                    return
                }
                val dialog = navigator.findFragmentByClass(CallReceiveDialog::class.java)
                Log.i("CALL", "on call state change")
                val dialog_mid = dialog?.getMessageId2()
                val data_mid = data.messageId

                // An update applies only to the receive dialog showing the same message id;
                // otherwise it is dropped.
                if (dialog != null && dialog_mid == data_mid) {
                    dialog.chatMessage = data
                    val dialog_ctx = dialog.requireContext()
                    val statusMessage = CallStatusMessages.getStatusMessage(
                        dialog_ctx, data.content.call.status
                    )
                    // The text goes to the dialog held by activeDialog, through updateStatus.
                    updateStatus(statusMessage)
                    //TODO 通话结束.即使没收到系统消息?
                    if (data.content.call.status != ChatCallStatus.CallStatus_Normal) {
                        // Every status other than Normal and Received closes the dialog after one
                        // second, leaving the status text briefly visible.
                        if (data.content.call.status != ChatCallStatus.CallStatus_Received) {
                            dialog.runOnUi {
                                delay(1000)
                                dialog.dismissDialog()
                            }
                        }
                    }
                }
            }
        } else { // 去电
            Log.i("CALL", "去电 ${data.messageId} ${data.content.call.status}")
            if (status == ChatCallStatus.CallStatus_Normal) {
                // 开始发起主叫请求
                handleNewSendCall(navigator, context, callNotifier, data)
            } else {
                if (dispatchToHandler(CallMessageDirection.SendUpdate, navigator, data)) {
                    return
                }
                // 状态变更
                val dialog: CallSendDialog? =
                    navigator.findFragmentByClass(CallSendDialog::class.java)
                Log.i(
                    "CALL", "旧去电状态更新 dialog=$dialog" +
                            " dialog.messageId=${dialog?.getMessageId2()}" +
                            " data.messageId=${data.messageId}"
                )

                // An update with no send dialog, a dialog without a message id, or a different
                // message id is only logged.
                if (dialog == null || dialog.getMessageId2() == null || dialog.getMessageId2() != data.messageId
                ) {
                    Log.e(
                        "CALL",
                        "旧去电状态更新 失败 dialog?.messageId()=${dialog?.getMessageId2()} data.messageId=${data.messageId}"
                    )
                } else {
                    dialog.chatMessage = data
                    val call = data.content.call
                    when (call.status) {
                        ChatCallStatus.CallStatus_Normal -> return
                        ChatCallStatus.CallStatus_Received -> {
                            Log.i(
                                "TRTC/CALL",
                                "on send call status update : ${call.status}"
                            )
                            // Received means the callee answered. The room is entered only while
                            // the dialog is still attached and its context is non-null.
                            dialog.context?.let {
                                dialog.enterRoom(it, call.senderUserSig, call.roomId.toInt(),
                                    data.senderId.toString())
                            }
                            return
                        }
                        else -> {
                            // 刷新状态
                            dialog.runOnUi {
                                // Every other status runs the status-update coroutine in the
                                // dialog's UI scope.
                                CallStatusUpdateCoroutine(dialog, call)(this)
                            }
                        }
                    }

                }
            }
        }
    }
    /** The call dialog on screen, whose status line [updateStatus] sets. */
    var activeDialog: WeakReference<BaseCallDialog>? = null

    private fun updateStatus(text: String) {
        // Any missing link in the chain (no reference, a collected dialog, no view or no status
        // view) makes this a no-op.
        activeDialog?.get()?.view?.findViewById<TextView>(R.id.status)?.text = text
    }

    /**
     * Starts a call with the chat's user: the call message goes out through the IM socket, and its
     * echo (mine, Normal) opens [CallSendDialog] through [on1v1Call].
     */
    suspend fun startCall(navigator: Navigator?, chat: Conversation.Chat, notifier: CallNotifier, context: Context, viewModel: IMViewModel) {
        val request = notifier.callRequest(chat.chatId, chat.user.userId, ChatCallStatus.CallStatus_Normal, 0)
        viewModel.sendMessageAsync(chat.chatId, chat.user.userId, request)
    }

    /** Bills the call every minute ([billingLoop]) until [job] ends; a failure or an empty balance ends the call. */
    suspend fun runBilling(job: CompletableJob, roomId: Int, onFailure: (AppError) -> Unit, onCoinsLeft: (Int) -> Unit) =
        coroutineScope { billingLoop(job, roomId, { onBillingStopped(it, onFailure) }, onCoinsLeft) }

    /**
     * An empty balance opens the in-call top-up ([OnBillingCoroutine]) and then ends the call; any other
     * billing failure cancels the call and leaves the room ([CallBillingFailureCoroutine]).
     */
    private fun onBillingStopped(error: ParcelableString, onFailure: (AppError) -> Unit) {
        // With no dialog on screen, the error goes straight to onFailure.
        val dialog = activeDialog?.get() ?: return onFailure(AppError(error.value))
        if (error is CoinsNotEnoughException) {
            dialog.runOnUi {
                // The coin value comes from the call config, or 260 when the config is absent.
                // onFailure runs only after this coroutine finishes, inside the dialog's UI scope.
                OnBillingCoroutine(dialog, ConfigManager.configApi?.callConfig?.coins ?: 260)(this)
                onFailure(AppError(error.value))
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            dialog.runOnUi(CallBillingFailureCoroutine(OnCallConnectedAction(dialog), error, null) as suspend Context.() -> Unit)
        }
    }

    /** After the call: the flags are cleared, the billing stops and the props are refreshed. */
    suspend fun onCallEnded() {
        // The flags are cleared first, so new calls are accepted again before the session is
        // cancelled and ExitRoomCoroutine runs.
        incomingPopupShowing.set(false)
        outgoingCallActive.set(false)
        callSession?.cancel()
        ExitRoomCoroutine()()
    }

    private fun dispatchToHandler(direction: CallMessageDirection, navigator: Navigator, data: ChatMessage):Boolean{
        // No handler for the direction returns false, which selects the default handling.
        val nav = callHandlers[direction]?:return false
        return nav(navigator, data)
    }

    suspend fun tryConsumeCoin(
        roomId: Int, callId: Int, atLeastTimes: Int
    ): Result<CallConsumeResp> {
        // Without a sid, no request is made and a retryable failure is returned.
        val s = ChatUserResolver.provider.sid
            ?: return Result.Failure(RetryableException("sid empty"))
        val network = Result.Failure<CallConsumeResp>(PayException())

        if (atLeastTimes < 0) {
            // A negative retry count returns a PayException failure without any request.
            return network
        }
        // The first request is followed by up to atLeastTimes retries, so atLeastTimes = 2 allows
        // at most three requests.
        var exp: Result<CallConsumeResp> = callApi { ProfileApi.getInstance().consumeCall(s, roomId, callId, 0) }

        var retries = 0
        while (true) {
            val err= when(exp){
                is Result.Failure -> {exp.error}
                is Result.Success -> null
            }
            if (err == null) {
                break
            }

            // 此错误码不再重试
            if (err is ServerException) {
                // A server error with this code is returned at once, without retrying.
                if (err.code == 60041) {
                    break
                }
            }

            if (retries < atLeastTimes) {
                retries++
                exp = callApi { ProfileApi.getInstance().consumeCall(s, roomId, callId, 0) }
                continue
            } else {
                break
            }
        }
        // Returns the last result, either the first success or the final failure.
        return exp
    }
}

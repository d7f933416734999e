/*
 * Runs a one-to-one audio call inside a dialog on top of the TRTC SDK. Creating the dialog loads
 * its call message and plays a notice sound. Each resume checks permissions, and a grant builds
 * the SDK instance, wires the buttons and watches a combined connected flag. When both the local
 * entry and the remote user are present, the sound stops, billing starts and a watchdog loop
 * begins. Every way out (hang-up, remote leave, SDK error, billing failure, dismissal) ends in
 * exitRoom, which tears the SDK down once and closes the dialog.
 */
package app.call

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import pb.Conversation

import app.R
import app.dependency
import app.im.chat.CallNotifier
import app.im.chat.messageStore
import app.location.LocationPermissionHelper
import app.navigation.BaseDialogFragment
import app.config.ConfigManager
import app.parcel.AppError
import app.util.buildWith
import app.util.combine
import app.util.format
import app.util.showToast
import app.chat.message.handler.VoicePlayerState

abstract class BaseCallDialog : BaseDialogFragment() {
    override val themeRes: Int
        get() = R.style.AppDialog

    override val layout: Int
        get() = R.layout.dialog_call

    /**
     * Scoped to the host activity, so the message cache and store it reaches are the ones the chat
     * screens share.
     */
    private val viewModel by activityViewModels<CallNotifier>()

    val callNotifier: CallNotifier get() = viewModel

    /**
     * Local side of the call: set true by onEnterRoom and false by onExitRoom.
     */
    val connectionStatus by lazy { MutableLiveData(false) }

    /**
     * Remote side of the call: set true when the remote user enters and false when they leave.
     */
    internal val remoteStatus by lazy { MutableLiveData(false) }

    /**
     * Last value seen by the connection observer; it is written after the observer's handling, so
     * during that handling it still holds the previous state.
     */
    private var connected = false

    /**
     * True only when both sides are true; a null from either source counts as false.
     */
    private val callConnected: LiveData<Boolean> = combine(
        connectionStatus.distinctUntilChanged(),
        remoteStatus.distinctUntilChanged()
    ) { connection, remote -> (connection ?: false) && (remote ?: false) }

    /** onPermissionGrant runs on every resume; its observer replaces the one of the last resume. */
    private val connectionChanges by lazy { callConnected.distinctUntilChanged() }

    /**
     * Wall-clock milliseconds at connection; null until then, which makes the elapsed time null.
     */
    private var callStartTime: Long? = null

    /**
     * Gives Java callers accessors named callMessage instead of the property's default names.
     */
    @get:JvmName("callMessage") @set:JvmName("callMessage")
    lateinit var chatMessage: Conversation.ChatMessage

    /**
     * Started in onEnterRoom and cancelled when the remote user arrives.
     */
    private var remoteEnterJob: Job? = null

    /**
     * The watchdog started on connection; cancelled before a new one starts so only one runs.
     */
    private var connectionJob: Job? = null

    private lateinit var permissionHelper: LocationPermissionHelper

    private var trtcCloud: TRTCCloud? = null

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Finds a view once and remembers it by id. A null lookup is stored as null, so it is retried
     * on the next call. Returns null while the fragment has no view.
     */
    protected open fun findCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }

        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    /**
     * Subclasses must override this or the property below, otherwise onCreate throws.
     */
    protected open fun loadChatMessage(): Conversation.ChatMessage = loadChatMessage

    /** The call message of this dialog, from its arguments (the Kotlin dialogs give it as a property). */
    protected open val loadChatMessage: Conversation.ChatMessage
        get() = throw IllegalStateException("no call message")

    /**
     * Converts milliseconds to hours, minutes within the hour and seconds within the minute; hours
     * are not wrapped. Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
     * seconds, each passed through format(). A null duration gives an empty string.
     */
    fun formatDuration(duration: Long?): String {
        return duration?.let {
            val dur = TimeUnit.NANOSECONDS.convert(it, TimeUnit.MILLISECONDS)
            val su = TimeUnit.HOURS.convert(dur, TimeUnit.NANOSECONDS).toInt()

            val min = TimeUnit.MINUTES.convert(dur, TimeUnit.NANOSECONDS).toDouble() % 60
            val sec = TimeUnit.SECONDS.convert(dur, TimeUnit.NANOSECONDS).toDouble() % 60
            "${su.format()}:${min.toInt().format()}:${sec.toInt().format()}"
        } ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: the status updates, billing and message id all read chatMessage.
        chatMessage = loadChatMessage()
        // A weak reference, so CallManager does not keep a closed dialog alive.
        CallManager.activeDialog = WeakReference(this)

        CallManager.incomingPopupShowing.set(true)
        CallManager.outgoingCallActive.set(false)

        VoicePlayerState.playJob?.cancel()
        // Any earlier playback job is cancelled before the notice sound starts on a background
        // dispatcher. The shared player is reused if present, else a new one is stored. A failure
        // is only printed.
        VoicePlayerState.playJob = GlobalScope.launch(
            context = Executors.newCachedThreadPool().asCoroutineDispatcher()
        ) {
            val mediaPlayer = VoicePlayerState.mediaPlayer ?: MediaPlayer().also { VoicePlayerState.mediaPlayer = it }

            try {
                val afd = app.context.assets.openFd("audio/call_notice.mp3")
                // The asset lives inside the package, so its offset and length are passed. The
                // descriptor is closed once the data source is set.
                afd.use {
                    mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                }
                mediaPlayer.prepare()
                mediaPlayer.isLooping = false
                mediaPlayer.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The helper is created only when a context exists; onResume and the permission results
        // depend on it having been set here.
        context?.apply {
            permissionHelper = LocationPermissionHelper(this@BaseCallDialog, this,
                getString(R.string.permission_req_make_a_call), listOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), this@BaseCallDialog::onPermissionGrant, this@BaseCallDialog::onPermissionInsufficient)
        }
    }

    /**
     * Offers the app's system settings page. Either choice closes the call dialog, because the
     * call cannot go on without the permissions.
     */
    private fun onPermissionInsufficient() {
        Log.e("CALL", "Permission insufficient!")
        runOnUi { val ctx = this
            showConfirm(getString(R.string.permission_req_failed), getString(R.string.permission_reject_msg),
                getString(R.string.action_settings), getString(R.string.cancel), {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", ctx.packageName, null)
                    }
                    startActivity(intent)
                    dismissSafely()
                }, {
                    dismissSafely()
                })
        }
    }

    /**
     * Creates the shared SDK instance with a listener holding this dialog weakly. Then it resets
     * the mute and hands-free buttons, sets the audio route and unmutes. Finally it hands over to
     * initCallUi.
     */
    protected open fun onPermissionGrant() {
        context?.apply {
            trtcCloud = TRTCCloud.sharedInstance(applicationContext).also {
                it.setListener(CallListener(this@BaseCallDialog))
            }
        }

        connectionChanges.removeObservers(this)
        connectionChanges.observe(this, Observer {
            Log.i("CALL", "on connection status changed: $it")
            if (it) {
                onCallConnected()
            } else {
                // Leaves only on a true-to-false change, so the initial false before the call
                // connects does not close the dialog.
                if (connected) {
                    exitRoom()
                }
            }
            connected = it
        })

        (findCachedView(R.id.mute) as TextView?)?.isSelected = false
        (findCachedView(R.id.mute) as TextView?)?.setOnClickListener { view ->
            view.isSelected = view.isSelected.not()
            // A selected button means the microphone is muted.
            trtcCloud?.muteLocalAudio(view.isSelected)
        }

        (findCachedView(R.id.handsfree) as TextView?)?.isSelected = false
        (findCachedView(R.id.handsfree) as TextView?)?.setOnClickListener { view ->
            view.isSelected = view.isSelected.not()
            // Selected routes audio to the speaker; unselected routes it to the earpiece.
            val route = if (view.isSelected) {
                TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER
            } else {
                TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE
            }
            trtcCloud?.setAudioRoute(route)
        }
        trtcCloud?.setAudioRoute(1)
        trtcCloud?.muteLocalAudio(false)

        (findCachedView(R.id.cancel) as TextView?)?.setOnClickListener { view ->
            hangUp(view.context)
        }
        initCallUi()
    }

    /** The subclass's own views and clicks, set up once the permissions are granted. */
    open fun initCallUi() {}

    /** Until the call has ended: the dialog is added and has not left the room for good. */
    val isRinging: Boolean get() = isAdded && !exited

    val isShowing: Boolean get() = dialog?.isShowing == true

    /**
     * Set by exitRoom when it also closes the dialog; later exitRoom calls then return at once.
     */
    private var exited = false

    fun elapsedTime(): Long? = getElapsedTime()

    fun dismissDialog() {
        parentCallbacks?.onDialogClosed(this)
        dismissAllowingStateLoss()
    }

    /**
     * Posts the dismissal through runOnUi so it can be called from any thread.
     */
    fun dismissSafely() = runOnUi(OnPermissionInsufficientCoroutine(this)::invoke)

    /**
     * Not cancelable, so the user must pick a button. requireContext throws if the fragment is
     * detached.
     */
    fun showConfirm(title: String, message: String, positive: String, negative: String, onPositive: () -> Unit, onNegative: () -> Unit) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton(positive) { _, _ -> onPositive() }.setNegativeButton(negative) { _, _ -> onNegative() }.show()
    }

    /**
     * Does nothing once the fragment has no context.
     */
    fun showWarning(title: String, message: String) {
        context?.let { AlertDialog.Builder(it).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show() }
    }

    /**
     * Marks the call message as cancelled before leaving, while chatMessage and the context are
     * still usable.
     */
    protected open fun hangUp(context: Context) {
        updateCallStatus(Conversation.ChatCallStatus.CallStatus_Cancel, context)
        exitRoom()
    }

    /**
     * The guard skips a repeat delivery of true, which happens when the observer is re-added on a
     * later resume while connected.
     */
    protected open fun onCallConnected() {
        if (connected) {
            return
        }

        // Same cleanup as in onDismiss: stop the notice sound, clear the playing state and release
        // the shared player.
        VoicePlayerState.playJob?.let {
            it.cancel()
            VoicePlayerState.playingIdListener?.invoke(null)
        }
        try {
            VoicePlayerState.mediaPlayer?.reset()
            VoicePlayerState.playingMessage = null
        } catch (e: Exception) {
            // the player is released below either way
        } finally {
            VoicePlayerState.mediaPlayer?.release()
            VoicePlayerState.mediaPlayer = null
        }

        callStartTime = System.currentTimeMillis()
        val roomId = chatMessage.content.call.roomId.toInt()

        // On a billing failure the call is ended and a warning says the balance is used up.
        val onBillingFailure: (AppError) -> Unit = { error ->
            runOnUi {
                exitRoom()
                showWarning("钻石不足", "您的钻石已耗尽，通话已强制结束")
            }
        }

        CallManager.outgoingCallActive.set(true)
        CallManager.incomingPopupShowing.set(false)
        // Any billing session from an earlier call is cancelled, and the new Job is stored so
        // onDismiss or the next connection can cancel it.
        CallManager.callSession?.cancel()
        Log.i("CALL", "on billing start, cancel exist billing job: ${CallManager.callSession}")
        CallManager.lastCost = 0
        val billingJob = Job()
        CallManager.callSession = billingJob
        // The job is the scope's parent, so cancelling callSession stops runBilling.
        CoroutineScope(Dispatchers.Default + billingJob).launch {
            CallManager.runBilling(billingJob, roomId, onBillingFailure, this@BaseCallDialog::onBilling)
        }

        connectionJob?.cancel()
        // Leave the room as soon as either side drops out of the call.
        connectionJob = runOnUi {
            while (isActive && isAdded) {
                if (remoteStatus.value != true || connectionStatus.value != true) {
                    Log.v("CALL", "connection status issue: c[${connectionStatus.value}] r[${remoteStatus.value}], exit room")
                    exitRoom()
                } else {
                    Log.v("CALL", "connection status normal")
                    delay(8000)
                }
            }
        }
    }

    /**
     * Warns when the balance is at or below five units of the configured price, with 260 used when
     * no config is loaded. Example: at price 260, 1300 coins left gives 1300 <= 1300, so it warns
     * and logs left = 5; 1301 coins does not warn.
     */
    private fun onBilling(coinLeft: Int) {
        val unitPrice = ConfigManager.configApi?.callConfig?.coins ?: 260
        if (coinLeft <= 5 * unitPrice) {
            val left = coinLeft / (ConfigManager.configApi?.callConfig?.coins ?: 260)
            Log.w("CALL", "coin left $coinLeft, time left \$$left min, notify coin charge")
            runOnUi { showWarning("余额不足", "您的钻石余额即将耗尽，请及时充值以继续使用通话功能") }
        }
    }

    /**
     * Cancelling remoteEnterJob stops the work that onEnterRoom started while waiting for the
     * remote side.
     */
    protected open fun onRemoteUserEntered(userId: String) {
        Log.i("CALL", "on remote user $userId enter room")
        remoteStatus.value = true
        remoteEnterJob?.cancel()
    }

    /**
     * Milliseconds since connection, or null before the call has connected.
     */
    protected fun getElapsedTime(): Long? {
        return callStartTime?.let { System.currentTimeMillis() - it }
    }

    protected fun getChatMessage(): Conversation.ChatMessage {
        return chatMessage
    }

    /**
     * Returns null instead of throwing when asked before onCreate has set the message.
     */
    fun getMessageId2(): Long? {
        if (!this::chatMessage.isInitialized) {
            return null
        }
        return chatMessage.messageId
    }

    /**
     * Uses the given context, or the fragment's own if null, and does nothing if neither exists.
     * The message is looked up first in the cache under "chatId_messageId", e.g. "12_345", then in
     * the store. If neither has it, nothing is updated.
     */
    open fun updateCallStatus(status: Conversation.ChatCallStatus, context: Context?) {
        val itemView = context ?: this.context
        itemView?.let {
            val notifier = viewModel
            val chatId = chatMessage.chatId
            val messageId = chatMessage.messageId
            val message = notifier.messageCache["${chatId}_$messageId"]
                ?: notifier.imViewModel.messageStore.messagesOf(chatId)[messageId]
            if (null != message) {
                Log.e("CALL", "update call status ${message.messageId} to $status")
                notifier.updateCallStatus(message, message.buildWith(status), status, itemView)
            }
        }
    }

    /**
     * Lets Java callers omit the trailing defaulted arguments.
     */
    @JvmOverloads
    fun enterRoom(
        context: Context,
        userSig: String,
        roomId: Int,
        userId: String = dependency.userId.toString(),
        sdkAppId: Int = 0
    ) {
        // A second request while already in the room is ignored. Before a permission grant
        // trtcCloud is null and nothing happens.
        if (connectionStatus.value == true) {
            Log.e("TRTC/CALL", "currentUserInRoom == true, ignore enter room request")
        } else {
            trtcCloud?.let {
                val params = TRTCCloudDef.TRTCParams()
                params.sdkAppId = sdkAppId
                params.userId = userId
                params.roomId = roomId
                params.userSig = userSig
                it.enterRoom(params, 2)
                it.startLocalAudio()
                it.setSystemVolumeType(2)
                Log.i("TRTC/CALL", "enter room $roomId")
            }
        }
    }

    /**
     * With isExitDialog false the SDK is torn down but exited stays false and the dialog stays
     * open.
     */
    open fun exitRoom(isExitDialog: Boolean = true) {
        // Leaves and closes once: the room's callbacks, the dismissal and the hang-up all end here.
        if (exited) return
        exited = isExitDialog
        trtcCloud?.apply {
            stopLocalAudio()
            stopLocalPreview()
            exitRoom()
            setListener(null)
        }
        trtcCloud = null
        // The shared instance is destroyed after its listener is cleared, so no late callbacks
        // reach this dialog.
        TRTCCloud.destroySharedInstance()

        if (isExitDialog) {
            // Runs on the main thread and cannot be cancelled, so onCallEnded still runs while the
            // dialog goes away.
            GlobalScope.launch(context = Dispatchers.Main + NonCancellable) {
                CallManager.onCallEnded()
            }
            parentCallbacks?.onDialogClosed(this)
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot close the call; only the dialog's own paths dismiss
        // it.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; a grant leads to onPermissionGrant each time.
        permissionHelper.checkPermissions()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views that belong to the destroyed view hierarchy.
        initContent()
    }

    override fun initContent() {
        viewCache?.clear()
    }

    /**
     * Releases the sound, clears the call flags and stops billing. It then marks the call
     * cancelled and leaves if the local side is still in the room.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        VoicePlayerState.playJob?.let {
            it.cancel()
            VoicePlayerState.playingIdListener?.invoke(null)
        }
        try {
            VoicePlayerState.mediaPlayer?.reset()
            VoicePlayerState.playingMessage = null
        } catch (e: Exception) {
            // the player is released below either way
        } finally {
            VoicePlayerState.mediaPlayer?.release()
            VoicePlayerState.mediaPlayer = null
        }

        CallManager.outgoingCallActive.set(false)
        CallManager.incomingPopupShowing.set(false)
        CallManager.callSession?.cancel()
        Log.i("CALL", "billing job stopped")

        if (connectionStatus.value == true) {
            updateCallStatus(Conversation.ChatCallStatus.CallStatus_Cancel, null)
            exitRoom()
        }
    }

    /**
     * Stretches the dialog window to the full screen height.
     */
    override fun onWindowConfigured(window: Window) {
        window.attributes = window.attributes.apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Holds the dialog weakly so the SDK's listener does not keep it alive. Each callback returns
     * when the dialog is gone.
     */
    private class CallListener(dialog: BaseCallDialog) : TRTCCloudListener() {
        private val dialogRef = WeakReference(dialog)

        override fun onEnterRoom(elapsed: Long) {
            val dialog = dialogRef.get()
            // A value of zero or below is treated as a failed entry and ignored.
            if (dialog == null || elapsed <= 0) {
                return
            }

            dialog.connectionStatus.value = true

            dialog.remoteEnterJob?.cancel()
            // The job is stored so onRemoteUserEntered can cancel it when the remote user arrives.
            dialog.remoteEnterJob = dialog.runOnUi {
                dialog.connectionStatus.value = true
                OnEnterRoomCoroutine(dialog)(this)
            }
        }

        override fun onRemoteUserEnterRoom(userId: String) {
            Log.e("TRTC/CALL", "onRemoteUserEnterRoom userId=$userId")
            dialogRef.get()?.onRemoteUserEntered(userId)
        }

        override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
            Log.e("TRTC/CALL", "onRemoteUserLeaveRoom userId=$userId reason=$reason")
            val dialog = dialogRef.get()
            if (null == dialog) {
                return
            }

            // Clearing the remote flag before exitRoom keeps the combined state consistent for the
            // observer.
            dialog.remoteStatus.value = false
            Log.i("CALL", "on remote user $userId leave room reason=$reason")
            dialog.exitRoom()
        }

        override fun onStatistics(statistics: TRTCStatistics) {
            val dialog = dialogRef.get()
            if (null == dialog) {
                return
            }
            Log.v("TRTC/CALL", "statics rtt=${statistics.rtt} upLoss=${statistics.upLoss} downLoss=${statistics.downLoss}")
        }

        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
            Log.d("TRTC/CALL", "sdk callback onError")
            showToast("onError: $errMsg[$errCode]")
            // Only error -3301 ends the call; every other error just shows a toast.
            if (errCode == -3301) {
                dialogRef.get()?.apply {
                    exitRoom()
                }
            }
        }

        override fun onExitRoom(reason: Int) {
            dialogRef.get()?.apply {
                // Clears the local flag, which turns the combined connected state false.
                connectionStatus.value = false
            }
        }

        override fun onUserAudioAvailable(userId: String, available: Boolean) {
            val dialog = dialogRef.get()
            if (null == dialog) {
                return
            }

            val t = "on remote user $userId audio ${if (available) "available" else "not available"}"
            Log.i("CALL", t)
        }
    }
}

/*
 * Base activity that ties the screen to the bound IMService's IM SDK: it binds the service, wires
 * the SDK's callbacks, reconnects on network changes and shows a sliding banner for incoming
 * messages. onCreate registers the network callback, the view model hooks and a process-wide
 * lifecycle observer, and onDestroy undoes the first and last of these. App-level ON_STOP and
 * ON_RESUME flip isForeground, unbind the service and bind it again. Each connect path checks
 * isForeground and hasSid first. Subclasses must be MainActivity, because several paths cast this
 * to it.
 */
package pub.fury.im.imsdk.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelLazy
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.cysatix.live.init.ui.home.MainActivity
import app.AppViewIds
import app.chat.ChatSessionFragment
import app.chat.message.handler.NoticeRevealCallback
import app.home.ui.NoticeHideCoroutine
import app.home.ui.SingletonInstanceProvider
import app.im.chat.IMSdk
import app.im.chat.IMViewModel
import app.im.chat.contentText
import app.im.core.activity.ActivityAuthInvalidateTask
import app.im.core.activity.ActivityConnectionStateCallback
import app.im.core.activity.ActivityHeartbeatCallback
import app.im.core.activity.ActivityMessageCallback
import app.im.core.activity.ActivitySocketErrorTask
import app.im.core.activity.ConnectivityCallback
import app.navigation.NavigationActivity
import app.res.drawable.DrawableIds
import app.res.drawable.ViewIds
import chat.cache.ChatStorage
import com.google.protobuf.InvalidProtocolBufferException
import pb.Conversation
import pub.fury.im.features.conversation.session.message.NoticeView
import pub.fury.im.imsdk.IMService
import java.net.Socket
import java.net.SocketException

abstract class IMBaseActivity : NavigationActivity(), LifecycleObserver {
    companion object {
        fun registerNetworkCallback(activity: IMBaseActivity, context: Context) {
            val builder = NetworkRequest.Builder()
            val request = builder.build()
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            cm?.registerNetworkCallback(request, activity.networkCallback)
        }

        /**
         * Protobuf parse errors and socket errors both disconnect the SDK client, then log and
         * stop early if there is no sid or the activity is not in the foreground; any other
         * exception is only logged.
         */
        suspend fun handleConnectError(activity: IMBaseActivity, e: Exception, socket: Socket) {
            when (e) {
                is InvalidProtocolBufferException  -> {
                    activity.getImClient()?.disconnect()
                    if (!activity.hasSid) {
                        Log.i("OKIM", "sid empty abort connect")
                        return
                    }
                    if (!activity.isForeground) {
                        Log.i("OKIM", "activity not active abort connect")
                        return
                    }
                }
                is SocketException -> {
                    activity.getImClient()?.disconnect()
                    if (!activity.hasSid) {
                        Log.i("OKIM", "sid empty abort connect")
                        return
                    }
                    if (!activity.isForeground) {
                        Log.i("OKIM", "activity not active abort connect")
                        return
                    }
                }
                else -> Log.e("OKIM", "Anonymous Resp Error", e)
            }
        }
    }

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; getImClient uses it only to
     * tell whether the service is connected.
     */
    var service: IMService? = null
    /**
     * Holds the result of bindService; onMoveToBackground unbinds only when it is true, and
     * onMoveToForeground binds only when it is false.
     */
    var isBound: Boolean = false
    var hasSid: Boolean = false
    var isForeground: Boolean = false

    /**
     * Created on first access from this activity's ViewModelStore through the application-scoped
     * AndroidViewModelFactory.
     */
    val viewModel: IMViewModel by ViewModelLazy(
        IMViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this)
    )

    /**
     * The SDK is read from IMService's companion-level imSdk rather than from the bound instance,
     * so this returns null until onServiceConnected has set service.
     */
    fun getImClient(): IMSdk? {
        if (this.service != null) {
            val s = IMService
            return s.imSdk
        }
        return null
    }

    /**
     * One lazily built instance is used for both register and unregister, and
     * unregisterNetworkCallback needs that same object.
     */
    val networkCallback by lazy { ConnectivityCallback(this) }

    open fun onNetworkAvailable(network: Network) {
        getImClient()
        if (!this.isForeground) {
            Log.v("OKTCP", "on network available, but app is in background, abort connect request")
            return
        }
        // isForeground is read again inside the block, so a move to the background made before the
        // block runs still stops the connect.
        runOnUi {
            val sdk = getImClient()
            if (sdk == null || sdk.isConnected) {
                return@runOnUi
            }
            if (!this.isForeground) {
                Log.v("OKTCP", "on network available, but app is in background, abort connect request")
                return@runOnUi
            }
            sdk.connect()
            val result = sdk.authLogin()
            // A Right result carries the session id: the cached chat list for that sid is
            // published first, then refreshChats is asked to update it.
            if (result.isRight()) {
                val sid = result.getOrThrow()
                val list = ChatStorage.getChatList(sid)
                getChatViewModel().chatList.value = list
                getChatViewModel().refreshChats()
            }
        }
    }

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Casting to IMService.LocalBinder assumes the binder comes from IMService, which is
            // the only service bindIMService binds.
            this@IMBaseActivity.service = (service as IMService.LocalBinder).service
            Log.i("OKIM", "Connected to service")
            val activity = this@IMBaseActivity
            activity.getImClient()?.apply {
                this.reAuthorizationCallback = ActivityAuthInvalidateTask(activity)
                this.errorHandler = ActivitySocketErrorTask(activity)
                this.heartbeatCallback = ActivityHeartbeatCallback(activity)
                this.messageCallback = ActivityMessageCallback(activity)
                this.connectionStateCallback = ActivityConnectionStateCallback
                // The cast to MainActivity throws ClassCastException for any other subclass.
                this.sessionIdProvider = SingletonInstanceProvider(activity as MainActivity)
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            this@IMBaseActivity.service = null
            Log.i("OKIM", "Disconnected to service")
        }
    }

    fun bindIMService() {
        val o = this
        val data = Intent(o, IMService::class.java)
        val context: Context = o
        this.isBound = context.bindService(data, this.serviceConnection, 1)
        Log.i("OKIM", "Binding.")
    }

    /**
     * Banners are skipped for the user's own messages, for call, call-response and system
     * messages, when no top fragment is shown, and when the message belongs to the chat open in
     * ChatSessionFragment.
     */
    open fun showNotice(chatMessage: Conversation.ChatMessage) {
        val activity = this as MainActivity
        val nav = activity.navigator
        val show = nav.isTopFragmentAbsent().not() && chatMessage.isMe.not()
                && chatMessage.type != Conversation.ChatMessageType.CMT_Call
                && chatMessage.type != Conversation.ChatMessageType.CMT_CallResponse
                && chatMessage.type != Conversation.ChatMessageType.CMT_System
                && (nav.getPrimaryFragment() as? ChatSessionFragment)?.chat?.chatId != chatMessage.chatId
        if (show.not()) {
            return
        }
        val noticeView = activity.findCachedViewById(AppViewIds.noticeNewMessage) as NoticeView?
        if (noticeView != null) {
            noticeView.chatMessage = chatMessage
            val avatarUrl = chatMessage.user.avatarUrl
            Glide.with(noticeView.findCachedViewById(ViewIds.avatar) as ImageView)
                    .load(avatarUrl)
                    .placeholder(DrawableIds.ic_recommend_more)
                    .centerCrop()
                    .into(noticeView.findCachedViewById(ViewIds.avatar) as ImageView)
            val name = chatMessage.user.nickname
            (noticeView.findCachedViewById(ViewIds.nickname) as TextView).setText(name)
            val msg: String = chatMessage.contentText(noticeView.context)
            (noticeView.findCachedViewById(ViewIds.message) as TextView).setText(msg)

            // A running slide-in is stopped and the pending hide job is cancelled, so a burst of
            // messages shows only the latest one and the hide timer starts again.
            activity.newMessageAnimation?.stop()
            activity.newMessageAnimation = YoYo.with(Techniques.SlideInDown).duration(400)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .onStart(NoticeRevealCallback(noticeView))
                    .playOn(noticeView)

            activity.job?.let { it.cancel() }
            activity.job = activity.runOnUi(NoticeHideCoroutine(activity, chatMessage))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        runOnUi {
            registerNetworkCallback(activity, activity)
        }
        // imSdkGetter is a lambda, so the view model reads whichever client is current at call
        // time, which may be null.
        val viewModel = getChatViewModel()
        viewModel.imSdkGetter = { getImClient() }
        viewModel.latestMessage.observe(this, Observer {
            showNotice(it)
        })
        // The observer is added to the process lifecycle, so the annotated background and
        // foreground handlers follow the whole app, not this activity's own stop and resume.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        val context: Context = this
        val cm: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // This must be the same networkCallback instance that onCreate registered.
        cm?.unregisterNetworkCallback(this.networkCallback)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    open fun onMoveToBackground() {
        this.isForeground = false
        getImClient()?.inForeground = false
        Log.d("OKIM", "Moving to background…")
        if (this.isBound) {
            try {
                // Message, heartbeat and connection-state callbacks are detached before unbinding
                // so the SDK stops delivering them to this activity.
                getImClient()?.apply {
                    this.connectionStateCallback = null
                    this.messageCallback = null
                    this.heartbeatCallback = null
                }
            } catch (ignore: RemoteException) {
            }
            // unbindService does not trigger onServiceDisconnected, so service keeps its reference
            // and getImClient still returns the SDK while the app is in the background.
            this.unbindService(this.serviceConnection)
            this.isBound = false
        }
        Log.i("OKIM", "Unbinding.")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    open fun onMoveToForeground() {
        // The flag is set before any rebind, so the checks in onNetworkAvailable allow connects
        // from this point on.
        this.isForeground = true
        getImClient()?.inForeground = true
        // The trip to the background unbound the service: bind again so that pushes, heartbeats
        // and the connection state reach this activity.
        if (!this.isBound && this.hasSid) {
            bindIMService()
        }
    }

    fun getChatViewModel(): IMViewModel {
        return viewModel
    }
}

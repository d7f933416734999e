/*
 * Wraps one TCP socket to an IM server with coroutines: connect opens the socket and starts a send
 * loop, a receive loop, a heartbeat chain, an auth job and a repeating guard job that reconnects
 * or re-authorises. Outgoing requests go through sendChannel, and sendAndAwait registers each one
 * by requestId in pendingRequests and pendingMap. dispatchResponse either routes an incoming frame
 * to a push callback or resumes the matching waiter by requestId. send adds the auth wait, the
 * timeout and error mapping, and a forced disconnect after repeated timeouts. connect and
 * disconnect take connectionMutex on a single-thread dispatcher, so they never run at the same
 * time.
 */
package app.im.chat

import android.util.Log
import app.im.base.config.AppConfig
import app.parcel.ParcelableString
import app.im.sdk.result.Cancelled
import app.im.sdk.result.Either
import app.im.sdk.result.Empty
import app.im.sdk.result.ErrorResult
import app.im.sdk.result.Failure
import app.im.sdk.result.RetryableResponse
import app.im.sdk.result.ServerError
import app.im.sdk.result.Success
import app.im.sdk.result.Timeout2
import app.im.core.activity.AuthEmptySid
import app.im.core.activity.AuthErrorResponse
import app.im.core.activity.CancelledResponse
import app.im.core.activity.ConnectionListener
import app.im.core.activity.PendingRequest
import app.im.core.activity.RequestCancelledException
import app.im.core.activity.RequestFailure
import app.im.core.activity.SocketConnector
import app.im.core.activity.TcpConnectTask
import app.im.core.heartbeat.HeartbeatWatchDog
import app.im.sdk.model.Request
import app.im.sdk.model.Response
import com.blankj.utilcode.util.Utils
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pb.Conversation
import pb.Default
import pb.User
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Acts as the ConnectionListener passed to the SocketConnector it creates, so connection state
 * changes come back through onConnectionStateChanged.
 */
class IMSdk : CoroutineScope, ConnectionListener {

    /**
     * Replaced with a new SocketConnector on every connect attempt; members that read it check
     * isInitialized first, because it stays unset until the first connect.
     */
    private lateinit var imClient: Trackable
    private var guardJob: Job? = null
    private var heartbeatJob: Job? = null
    private var authJob: Job? = null

    /**
     * Set only by a successful authLogin and cleared by disconnect; send waits for it through
     * checkAuth, and the guard job relaunches the auth job while it is null.
     */
    var userId: Long? = null
        private set

    /**
     * Set when a send fails with RetryableResponse; while it is true, each guard round only
     * reschedules itself and neither reconnects nor re-authenticates, until authLogin succeeds and
     * clears it.
     */
    var needReauthorization: Boolean = false
        private set
    var reAuthorizationCallback: (suspend () -> Unit)? = null
    var connectionStateCallback: ((Int) -> Unit)? = null
    var messageCallback: ((Response<MessageLite>) -> Unit)? = null
    var heartbeatCallback: ((Default.HeartBeatResponse) -> Unit)? = null
    var errorHandler: (suspend (Exception, Socket) -> Unit)? = null

    private var connectJob: Job? = null
    private var sendJob: Job? = null

    var sessionIdProvider: (() -> String?)? = null

    private var guardJobCount = 0
    /**
     * Once true, the guard job stops rescheduling, send fails with Cancelled, and the checkAuth
     * and checkTcpClient wait loops end early.
     */
    var destroying: Boolean = false

    /**
     * Uses the shared single-thread dispatcher with a SupervisorJob, so a failing child job does
     * not cancel its siblings. The loops started with createDispatcher() keep this parent job but
     * run on IO threads.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    /**
     * Keyed by requestId; dispatchResponse removes the entry for each non-push response and passes
     * the response to it.
     */
    internal val pendingMap by lazy { ConcurrentHashMap<Long, PendingRequest>() }
    private val connectionMutex = Mutex()
    /**
     * Each heartbeat response updates the watchdog's lastFeedTime. When the watchdog reports a
     * gap, the timeout callback set in init disconnects.
     */
    private val watchdog = HeartbeatWatchDog()

    var inForeground = true
    var autoReconnect = true

    /**
     * Filled by sendAndAwait and the heartbeat chain, and drained by the send loop, which writes
     * each request to the current socket in arrival order.
     */
    internal val sendChannel = Channel<Request<*>>(Channel.BUFFERED)

    init {
        watchdog.timeoutCallback = { time ->
            Log.i("OKIM", "after $time of time no heartbeat resp, disconnect")
            disconnect()
        }
    }

    /**
     * Holds the suspended caller of each in-flight request by requestId; authLogin and doSend
     * remove the entry in finally, so timed-out or cancelled requests do not stay in the map.
     */
    private val pendingRequests = ConcurrentHashMap<Long, CancellableContinuation<Response<MessageLite>>>()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * False before the first connect, because imClient is lateinit.
     */
    val isConnected: Boolean
        get() = ::imClient.isInitialized && imClient.isConnected()

    /**
     * Logs on every read while true, so each poll in a wait loop adds a log line.
     */
    val isDestroying: Boolean
        get() = destroying.also {
            if (it)
                Log.v("OKIM", "is in destroy process...")
        }

    // 0 while no client has been created yet
    internal val connectionState: Int
        get() {
            return if (::imClient.isInitialized) imClient.connectionState() else 0
        }

    internal val tag: String
        get() {
            return if (::imClient.isInitialized) imClient.tag() else "OKTCP"
        }

    // waits longer once several requests have timed out
    private val retryTimeout: Long
        get() = if (connectionLossCount.get() < 5) 15000L else 30000L

    /**
     * Returns the server's user id, or a Failure for each way the request can end. A missing
     * provider gives AuthErrorResponse and a null or empty sid gives AuthEmptySid, and in both
     * cases nothing is sent. A failure response becomes RetryableResponse. The wait is bounded by
     * retryTimeout.
     */
    suspend fun authLogin(): Either<ParcelableString, Long> {
        val provider = sessionIdProvider ?: return Failure(AuthErrorResponse())
        val sid = provider.invoke()
        if (sid.isNullOrEmpty()) {
            return Failure(AuthEmptySid())
        }

        val request = RequestBuilder<User.UserAuthRequest>().apply {
            messageType = 1
            data = User.UserAuthRequest.newBuilder()
                .setSid(sid)
                .build()
        }.buildRequest()

        val timeout = retryTimeout
        try {
            val resp = withTimeout(timeout) {
                sendAndAwait<User.UserAuthRequest, User.UserAuthResponse>(request)
            }

            return if (resp.isFailure()) {
                Failure(RetryableResponse(resp.message))
            } else {
                // The cast assumes that a successful reply to message type 1 carries a
                // UserAuthResponse; a different payload throws ClassCastException, and the generic
                // catch turns it into RequestFailure.
                val userId = (resp.data as User.UserAuthResponse).userId
                this@IMSdk.userId = userId
                needReauthorization = false
                Success(userId)
            }

        } catch (e: InvalidProtocolBufferException) {
            return Failure(ErrorResult(e))
        } catch (e: CancelledResponse) {
            return Failure(RequestCancelledException(request))
        } catch (e: TimeoutCancellationException) {
            return Failure(Timeout2(timeout))
        } catch (e: CancellationException) {
            return Failure(Cancelled())
        } catch (e: Exception) {
            return Failure(RequestFailure(request, e))
        } finally {
            // Runs on every path, so a timeout or cancellation does not leave the continuation or
            // the handler registered under this requestId.
            pendingRequests.remove(request.requestId)
            pendingMap.remove(request.requestId)
        }
    }

    /**
     * Polls every 10 ms for at most 2000 rounds (about 20 s) until a user id appears. It restarts
     * the guard job whenever that job is not active. It returns without a result either way, so
     * send goes on after the limit even if the user is still unauthorised.
     */
    private suspend fun checkAuth() {
        var count = 0
        while (count < 2000 && !isDestroying) {
            if (!hasUserId()) {
                if (guardJob?.isActive == true) {
                    if (count % 400 == 0) {
                        Log.v("OKIM", "guard job status active...")
                    }
                } else {
                    Log.e("OKIM", "guard job not active, schedule now")
                    scheduleGuardJob()
                }
                delay(10)
            } else {
                return
            }
            count += 1
            if (count % 500 == 0)
                Log.v("OKIM", "wait user authorization finish")
        }
    }

    /**
     * Same 2000 × 10 ms polling limit as checkAuth, but it waits for isConnected; it returns
     * silently whether or not a connection came up.
     */
    internal suspend fun checkTcpClient() {
        var count = 0
        while (count < 2000 && !isDestroying) {
            if (!isConnected) {
                delay(10)
            } else {
                return
            }
            count += 1
            if (count % 200 == 0)
                Log.v("OKIM", "wait socket connect")
        }
    }

    suspend fun connect() {
        withContext(dispatcher) {
            Log.i("OKIM", "start connect")
            // Under the mutex, a concurrent connect sees isConnected and returns, and a disconnect
            // cannot run in between.
            connectionMutex.withLock<Unit>(this@IMSdk) {
                Log.i("OKIM", "connecting")
                if (isConnected) {
                    Log.i("OKIM", "already connected")
                    return@withContext
                }

                try {
                    val client = SocketConnector(this@IMSdk)
                    // Assigned before the connect task runs, so connectionState and tag already
                    // reflect the attempt in progress.
                    imClient = client

                    // A null socket means the attempt failed; none of the jobs start, and the
                    // still-running guard job tries again on a later round.
                    val socket = TcpConnectTask(client, AppConfig.tcpHost, AppConfig.tcpPort, 15).run()
                    if (socket != null) {
                        Log.i("OKIM", "connected")
                        // initJobs
                        startListenToSendChannel(socket)
                        startReceiveLoop(socket)
                        scheduleHeartbeat(8000L)
                        launchAuthJob()
                        scheduleGuardJob()
                        watchdog.feed()
                    }
                } catch (e: Exception) {
                    Log.e(
                        tag,
                        "on connecting error[${e.javaClass.simpleName}]: ${e.localizedMessage}"
                    )
                }
            }
        }
    }

    /**
     * Tears down the socket jobs and clears userId. It does not cancel the guard job, so with
     * autoReconnect on, a later guard round reconnects.
     */
    suspend fun disconnect() {
        withContext(dispatcher) {
            connectionMutex.withLock(this@IMSdk) {
                Log.i("OKIM", "disconnect")
                if (!isConnected) {
                    Log.i("OKIM", "try disconnect a connection which is not connected, abort.")
                    return@withContext
                }
                Log.i("OKIM", "stop pending jobs")
                userId = null
                sendJob?.cancel()
                connectJob?.cancel()
                heartbeatJob?.cancel()
                Log.d("OKTCP", "kill heartbeat dog ${watchdog.watchJob}")
                watchdog.watchJob?.cancel()
                authJob?.cancel()
                if (::imClient.isInitialized) {
                    imClient.disconnect()
                }
                Log.i("OKIM", "disconnected")
            }
        }
    }

    /**
     * Catches write errors per request and hands them to handleRespError, so one failed write does
     * not end the loop; the loop ends only when its job is cancelled.
     */
    private fun startListenToSendChannel(socket: Socket) {
        Log.i(tag, "startListenToSendChannel")
        sendJob?.cancel()
        sendJob = launch(createDispatcher()) {
            for (request in sendChannel) {
                try {
                    Log.v(tag, "write request to socket with type=${request.type}")
                    val data = request.payload.toByteArray()
                    val bytes = encodeRequestData(
                        request.type.toInt(),
                        request.requestId.toInt(),
                        data
                    )
                    socket.getOutputStream().apply {
                        write(bytes)
                        flush()
                    }
                } catch (e: Exception) {
                    handleRespError(e, socket)
                }
            }
        }
    }

    /**
     * Blocks reading frames from the socket. The first decode or dispatch exception goes to
     * handleRespError and ends the loop for good; only a new connect starts another.
     */
    private fun startReceiveLoop(socket: Socket) {
        connectJob?.cancel()
        connectJob = launch(createDispatcher()) {
            while (true) {
                try {
                    val resp = socket.decodeResponse<MessageLite>()
                    dispatchResponse(resp)
                } catch (e: Exception) {
                    handleRespError(e, socket)
                    break
                }
            }
        }
    }

    /**
     * Each round waits `delay` ms, sends one heartbeat and then calls itself. If the socket is
     * down or the app is in the background, the chain stops until scheduleHeartbeat is called
     * again, for example by connect.
     */
    fun scheduleHeartbeat(delay: Long = 8000L) {
        Log.v("OKIM", "schedule heartbeat")
        heartbeatJob?.cancel()
        heartbeatJob = launch(createDispatcher()) {
            delay(delay)
            if (isConnected && inForeground) {
                val req = RequestBuilder<Default.HeartBeatRequest>().apply {
                    data = Default.HeartBeatRequest
                        .newBuilder()
                        .build()
                    messageType = 9
                }.buildRequest()
                Log.v("OKIM", "send heartbeat [${req.requestId}]")
                sendChannel.send(req)
                // This call cancels heartbeatJob, which is the running job; that is harmless
                // because it is the last statement and the new job is already assigned.
                scheduleHeartbeat()
            }
        }
    }

    private fun launchAuthJob() {
        authJob?.cancel()
        authJob = launch(createDispatcher()) {
            ScheduleAuthJob(this@IMSdk, this).run()
        }
    }

    /**
     * Runs one guard round per second. In the background or while re-authorisation is pending it
     * only reschedules. Otherwise it reconnects a dropped socket, bounded by retryTimeout, or
     * relaunches the auth job when there is no user id. Every path except destroying schedules the
     * next round.
     */
    fun scheduleGuardJob() {
        if (++guardJobCount % 10 == 0) Log.v(tag, "scheduleConnectionGuardJob")
        guardJob?.cancel()
        // A fresh scope each round means cancelling the old guardJob cannot affect the new one.
        val scope = CoroutineScope(dispatcher + SupervisorJob())
        guardJob = scope.launch {
            delay(1000)

            if (isDestroying) {
                Log.v("OKIM", "in destroy process, no more guard job")
                return@launch
            }
            if (!inForeground) {
                if (guardJobCount % 10 == 0) Log.v(
                    tag,
                    "app go background, schedule next round job"
                )
                scheduleGuardJob()
                return@launch
            }
            if (needReauthorization) {
                if (guardJobCount % 5 == 0) Log.d(
                    tag,
                    "need re-authorization, wait user login"
                )
                scheduleGuardJob()
                return@launch
            }

            // state 1 means a connection attempt is already running
            val needReconnect =
                !isConnected && connectionState != 1 && autoReconnect && !isDestroying
            if (needReconnect) {
                Log.d(
                    tag,
                    "gotcha connection state $connectionState, reconnect"
                )
                val timeout = retryTimeout
                withTimeoutOrNull(timeout) {
                    // On success, connect calls scheduleGuardJob itself, replacing this round's
                    // job with a new chain.
                    connect()
                }
            } else if (!hasUserId() && !isDestroying) {

                Log.d(tag, "gotcha not authorized")
                if (authJob?.isActive == true) {
                    Log.d(tag, "auth job active, wait to finish")
                } else {
                    Log.d(tag, "auth job inactive, schedule auth job now")
                    launchAuthJob()
                }
            }
            scheduleGuardJob()
        }
    }

    /**
     * Registers both handlers before queueing, so a response cannot arrive with nobody waiting.
     * The continuation resumes only from dispatchResponse (onResponse) or from complete; callers
     * bound the wait with withTimeout.
     */
    private suspend fun <T : MessageLite, R : MessageLite> sendAndAwait(request: Request<T>): Response<R> {
        return suspendCancellableCoroutine { continuation ->
            pendingRequests[request.requestId] = continuation as CancellableContinuation<Response<MessageLite>>
            Log.v("OKIM", "add pending request handler: reqId:[${request.requestId}] ${continuation.hashCode()}")
            pendingMap[request.requestId] = object : PendingRequest {
                override fun onResponse(response: Response<MessageLite>) {
                    (continuation as CancellableContinuation<Response<MessageLite>>).resume(response)
                }

                override fun complete(error: Exception) = continuation.resumeWithException(error)
            }
            // offer does not suspend; if the buffered channel is full, the request is not queued
            // and the caller waits until its timeout.
            sendChannel.offer(request)
        }
    }

    private suspend fun <T : MessageLite, R : MessageLite> doSend(
        request: Request<T>,
        timeout: Long
    ): Either<ParcelableString, Response<R>> {
        try {
            val msg = (request.payload as? Conversation.ChatMessageSendRequest)?.chatMessage
            val label = msg?.contentText(Utils.getApp())
            Log.d("OKIM", "Send message id=${request.requestId} type=${request.type} label=$label")
            val response = withTimeout(timeout) {
                sendAndAwait<T, R>(request)
            }
            val code = response.code
            return if (response.isSuccess()) {
                Success(response)
            } else if (code == 60022L) {
                Failure(RetryableResponse(response.message))
            } else {
                Failure(ServerError(code, response.requestId, response.message))
            }
        } catch (e: InvalidProtocolBufferException) {
            return Failure(ErrorResult(e))
        } catch (e: CancelledResponse) {
            return Failure(RequestCancelledException(request))
        } catch (e: TimeoutCancellationException) {
            return Failure(Timeout2(timeout))
        } catch (e: CancellationException) {
            return Failure(Cancelled())
        } catch (e: Exception) {
            return Failure(RequestFailure(request, e))
        } finally {
            val rem = pendingRequests.remove(request.requestId)
            pendingMap.remove(request.requestId)
            Log.v("OKIM", "remove pending request handler: reqId:[${request.requestId}] ${rem?.hashCode() ?: 0}")
        }
    }

    /**
     * Fails at once with Empty when autoReconnect is off. Otherwise it waits for auth, sends with
     * retryTimeout, and maps failures: RequestCancelledException becomes Cancelled,
     * RetryableResponse triggers re-authorisation, and timeouts count toward a forced disconnect.
     */
    suspend fun <T : MessageLite, R : MessageLite> send(request: Request<T>): Either<ParcelableString, Response<R>> {
        if (!autoReconnect) {
            return Failure(Empty())
        }

        checkAuth()

        if (isDestroying) {
            Log.i(
                "OKTCP",
                "abort req ${request.requestId} ${request.type} by destroy connection"
            )
            return Failure(Cancelled())
        }

        // Read once, so the timeout in doSend matches the value reported in a Timeout2 result even
        // if the shared counter changes during the wait.
        val retryTimeout = retryTimeout

        val result = doSend<T, R>(request, retryTimeout)

        if (result.isRight) {

            Log.d("OKIM", "Send message id=${request.requestId} done")
            return Success(result.right)

        } else {
            val errValue = result.left
            val tag = "OKIM"
            Log.i(
                tag,
                "Send message:${request.requestId} type:${request.type} failed with [${errValue::class.java.simpleName}] :${errValue.value}"
            )
            when (errValue) {
                is ServerError -> {
                    return Failure(errValue)
                }
                is RequestCancelledException -> {
                    return Failure(Cancelled())
                }
                is Cancelled -> {
                    Log.d("OKIM", "Send message cancelled id=${request.requestId}")
                    return Failure(errValue)
                }
                is RetryableResponse -> {
                    onReAuthorizationInvalidate()
                    return Failure(errValue)
                }
                is Timeout2 -> {

                    Log.d("OKIM", "timeout failure occurred id=${request.requestId}")

                    // The counter is shared by all instances; getAndIncrement returns old values
                    // 0,1,2,3,4 for the first five timeouts, so the fifth, tenth and so on force a
                    // disconnect. The same counter raises retryTimeout to 30000 ms from the fifth
                    // timeout on.
                    val count = connectionLossCount.getAndIncrement() % 5
                    if (count == 4) {
                        Log.i("OKIM", "timeout 5 times id=${request.requestId}, disconnect")
                        disconnect()
                    }
                    return Failure(errValue)
                }
                else -> {
                    Log.d("OKIM", "send message failed: ${errValue.value}")
                    return Failure(errValue)
                }
            }
        }
    }

    /**
     * Called from both socket loops; without an errorHandler set, the error is only logged.
     */
    suspend fun handleRespError(e: Exception, socket: Socket) {
        Log.e("OKIM", "handle Anonymous Resp Error\n${e.localizedMessage}")
        errorHandler?.invoke(e, socket)
    }

    fun hasUserId() = userId != null

    /**
     * Push types go to callbacks; every other type is treated as a reply and resumes the waiter
     * registered under resp.requestId. A reply with no registered handler, e.g. one arriving after
     * its request timed out, is dropped.
     */
    private fun dispatchResponse(resp: Response<MessageLite>) {
        when (resp.type) {
            9, 60 -> {
                // Hard cast: a payload of another type throws here, and the receive loop catches
                // that and stops.
                val data = resp.data as Default.HeartBeatResponse
                if (resp.requestId == 0L)
                    Log.i("OKIM", "on heartbeat $data")
                else
                    Log.i("OKIM", "on heartbeat [${resp.requestId}]")

                // Refreshing lastFeedTime is what keeps the watchdog from calling disconnect.
                watchdog.lastFeedTime = System.currentTimeMillis()
                Log.v("OKTCP", "[${watchdog.feedCount.incrementAndGet()}] Feed dog with resp $data")
                heartbeatCallback?.invoke(data)
            }
            100 -> {
                val data = resp.data as? Default.TestResponse
                Log.i("OKIM", "on test resp count=${data?.count}")
            }
            7 -> {
                val push = resp.data as? Conversation.ChatPushTypingResponse
                Log.i("OKIM", "on push typing state: ${resp.type} chatId=${push?.chatId}")
                messageCallback?.invoke(resp)
            }
            13 -> {
                val push = resp.data as? Conversation.ChatPushNewSessionResponse
                val info = push?.chatInfo
                Log.i("OKIM", "on push session: ${resp.type} with ${info?.user?.nickname} goodtime=${info?.haveGoodTime}")
                messageCallback?.invoke(resp)
            }
            30 -> {
                Log.i("OKIM", "on ad push")
                messageCallback?.invoke(resp)
            }
            5, 53 -> {
                val push = resp.data as? Conversation.ChatPushNewMessageResponse
                val msg = push?.chatMessage
                val label = msg?.contentText(Utils.getApp())
                Log.i("OKIM", "on push message: ${resp.type} label=$label")
                messageCallback?.invoke(resp)
            }
            else -> {
                val push = resp.data as? Conversation.ChatPushNewMessageResponse
                val msg = push?.chatMessage
                val label = msg?.contentText(Utils.getApp())
                Log.i("OKIM", "on resp id=${resp.requestId} type=${resp.type} label=$label")
                val handler = pendingMap.remove(resp.requestId)
                handler?.onResponse(resp)
            }
        }
    }

    override fun onConnectionStateChanged(state: Int) {
        Log.i("OKIM", "notify connection state change : $state")
        connectionStateCallback?.invoke(state)
    }

    /**
     * Every call returns the shared IO dispatcher, whose pool gives each blocking socket loop and job a
     * thread.
     */
    fun createDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    /**
     * Sets the flag before running the callback, so guard rounds during the callback already skip
     * reconnect and re-auth.
     */
    suspend fun onReAuthorizationInvalidate() {
        Log.i("OKIM", "onReAuthorizationInvalidate")
        needReauthorization = true
        reAuthorizationCallback?.invoke()
    }

    companion object {
        /**
         * One thread for every instance; connect, disconnect and guard rounds run here, while the
         * socket loops move to IO through createDispatcher.
         */
        private val dispatcher: CoroutineDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        // counts request timeouts
        private val connectionLossCount = AtomicInteger(0)
    }
}

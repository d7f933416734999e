/*
 * Hosts the app's single fragment container. onCreate points the chat, billing, payment and login
 * hooks at this activity, then starts the startup route on the UI thread. handleLoginChange either
 * binds the IM service and refreshes the user's profile, or clears the new-message banner and runs
 * ActivityLoginStateTask. The banner's animation and its pending job are shared state that
 * hideNotice resets, and onDestroy detaches what onCreate registered with LoginManager.
 */
package com.cysatix.live.init.ui.home

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import app.call.CallManager
import app.chat.ChatNavigator
import app.greeting.TownViewModel
import app.home.ui.ChatMessageObserver
import app.home.ui.CustomServiceFabClickCoroutine
import app.home.ui.HomeFragment
import app.home.ui.InitPaymentCoroutine
import app.home.ui.InitRouteCoroutine
import app.home.ui.LocationPermissionHandler
import app.home.ui.MessageObserver
import app.home.ui.NoticeClickHandler2
import app.home.ui.SendCallStatusAction
import app.home.ui.getConversationViewModel
import app.history.model.UserViewModel
import app.im.core.activity.ActivityLoginStateTask
import app.login.LoginManager
import app.navigation.FragmentNavigator
import app.navigation.Navigator
import app.payment.PaymentManager
import app.pay.gpbilling.GPBilling
import app.payment.registerOrderServices
import com.cysatix.live.R
import com.daimajia.androidanimations.library.YoYo
import conversation.session.ChatUserResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import pub.fury.im.imsdk.impl.IMBaseActivity

/**
 * The launcher activity: one fragment container run by [navigator], the new-message banner over
 * it, and the startup route (splash, permission, config, upgrade, then registration or home).
 */
class MainActivity : IMBaseActivity() {
    /**
     * These give Java callers and other classes static access, including to the private
     * userViewModel.
     */
    companion object {
        @JvmStatic
        fun hideNewMessageOf(activity: MainActivity) = activity.hideNewMessage()

        @JvmStatic
        fun getUserViewModelOf(activity: MainActivity): UserViewModel = activity.userViewModel

        /**
         * Follows the login state: with a session the IM service is bound and the profile loaded
         * (props, billing), without one the banner goes away and the IM connection is closed.
         */
        @JvmStatic
        fun handleLoginChange(activity: MainActivity, loggedIn: Boolean, uid: Long?) {
            activity.hasSid = loggedIn
            if (loggedIn) {
                activity.bindIMService()
                activity.userViewModel.refresh(activity)
            } else {
                // hideNotice stops the banner's animation and cancels its pending job before the
                // banner view itself is hidden.
                activity.hideNotice()
                activity.hideNewMessage()
                activity.runOnUi(ActivityLoginStateTask(activity)::run)
            }
        }
    }

    @JvmField
    val containerId: Int = R.id.container

    /**
     * adapter.value is read while the activity is being constructed, before onCreate, so the
     * superclass must already have it ready.
     */
    @JvmField
    val navigator: FragmentNavigator = adapter.value

    val navigation: Navigator get() = navigator

    var newMessageAnimation: YoYo.YoYoString? = null

    var job: Job? = null

    /**
     * viewModels is lazy: the view model is created on first use and kept across configuration
     * changes.
     */
    private val userViewModel by viewModels<UserViewModel>()

    /**
     * Kept as a field so that onDestroy removes the same instance it added to LoginManager's
     * listeners.
     */
    private val propsObserver = MessageObserver(this)

    /**
     * Held so that onDestroy clears LoginManager's loginListener only while it is still this
     * handler, not one set by another activity.
     */
    private var loginHandler: LocationPermissionHandler? = null

    @JvmField
    val friendViewModel: Lazy<TownViewModel> = viewModels<TownViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The process-wide chat, billing and payment hooks are pointed at this activity's handlers
        // before the layout is set.
        ChatUserResolver.provider = ChatNavigator(this)
        registerOrderServices(this)
        GPBilling.purchaseCallback = InitPaymentCoroutine(this, userViewModel)
        // Views are looked up only after this line, so the banner and fab lookups below depend on
        // it.
        setContentView(R.layout.activity_main)
        loginHandler = LocationPermissionHandler(this)
        LoginManager.getInstance(this).loginListener = loginHandler
        LoginManager.getInstance(this).listeners.add(propsObserver)
        // Observed with the activity as lifecycle owner, so updates stop once it is destroyed.
        getChatViewModel().latestMessage.observe(this, ChatMessageObserver(this))
        getConversationViewModel().apply { imViewModel = getChatViewModel(); statusSender = SendCallStatusAction(this@MainActivity) }
        PaymentManager.callStarter = CallManager::startCall
        findCachedViewById(R.id.noticeNewMessage)?.setOnClickListener { NoticeClickHandler2(this).invoke(it) }
        // The fab's clicks go to a conflated actor on the main thread: clicks that arrive while
        // one is being handled collapse into the latest, and the button is made unclickable on
        // each click.
        findViewById<View>(R.id.fab)?.let { fab ->
            val clicks = actor(Dispatchers.Main, Channel.CONFLATED, block = CustomServiceFabClickCoroutine(fab, true, this))
            // trySend does not suspend; on a conflated channel it replaces any click that has not
            // yet been taken.
            fab.setOnClickListener { fab.isClickable = false; clicks.trySend(it) }
        }
        // The startup route runs after all the wiring above, and its callback binds the IM
        // service.
        runOnUi {
            InitRouteCoroutine(this, savedInstanceState) { bindIMService() }.run()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer that onCreate added, so LoginManager stops calling into this
        // destroyed activity.
        LoginManager.getInstance(this).listeners.remove(propsObserver)
        if (LoginManager.getInstance(this).loginListener === loginHandler) LoginManager.getInstance(this).loginListener = null
    }

    /** Stops the banner's animation and its pending hide. */
    fun hideNotice() {
        // Both fields are nulled after stopping, so a second call does nothing.
        newMessageAnimation?.stop()
        newMessageAnimation = null
        job?.cancel()
        job = null
    }

    /** Hides the new-message banner. */
    fun hideNewMessage() {
        // Only the view is hidden; the animation and job are left to hideNotice.
        findCachedViewById(R.id.noticeNewMessage)?.visibility = View.GONE
    }

    /** Shows the home screen's tab [id] (R.id.itemCity, itemNearby, itemConversation, itemMe). */
    fun routeToTopTab(@IdRes id: Int) {
        // Does nothing when the navigator holds no HomeFragment.
        navigator.findFragmentByClass(HomeFragment::class.java)?.selectBottomTab(id)
    }
}

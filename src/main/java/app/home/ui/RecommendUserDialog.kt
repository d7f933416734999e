/*
 * Loads recommended users into a three-column grid dialog and returns the loaded list to the
 * parent when either clickable view is tapped. onViewCreated stores a preference flag, wires both
 * click handlers and the grid, then calls showRecommendUsers. showRecommendUsers fills the
 * recommendUsers list, which the adapter, result and both click handlers all read. The companion's
 * sayHi sends a greeting request for whatever user list it is given, apart from the dialog's own
 * state.
 */
package app.home.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.analytics.Analytics
import app.api.relationship.RelationshipApi
import app.api.user.UserInfo
import app.navigation.BaseDialogFragment
import app.util.callApi
import app.util.sharedPreferences
import app.util.showError
import kotlinx.android.synthetic.main.dialog_recommend_user.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecommendUserDialog : BaseDialogFragment() {

    private var recommendUsers: MutableList<UserInfo> = mutableListOf()
    /**
     * The adapter is built over this same list instance, so the grid updates only because
     * showRecommendUsers fills the list in place before notifyDataSetChanged; assigning a new list
     * to recommendUsers would leave the adapter on the old one.
     */
    private val userAdapter = RecommendAvatarAdapter(R.layout.item_recommend_user_info_new, recommendUsers)

    override val themeRes: Int get() = R.style.AppDialog

    override val layout: Int get() = R.layout.dialog_recommend_user

    override fun initContent() {
    }

    /**
     * Gives the same list instance that the click handlers pass to popBackStackWithResult.
     */
    override val result: Any? get() {
        return recommendUsers
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val c = view.context
        val pre = c.sharedPreferences()
        val edit = pre.edit()
        // Written every time the view is created, before any users load.
        edit.putBoolean("showRecommendUser", true)
        edit.apply()
        this.isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        // Clicks are queued to a conflated actor; the view stays disabled until 500 ms after a click was handled.
        sayHi?.let { sayHiView ->
            val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                // With a conflated channel, a click offered while one is being handled replaces
                // any pending click instead of queueing behind it.
                for (clicked in channel) {
                    parentCallbacks?.popBackStackWithResult(recommendUsers)
                    delay(500)
                    sayHiView.isClickable = true
                }
            }
            sayHiView.setOnClickListener {
                sayHiView.isClickable = false
                clicks.offer(sayHiView)
            }
        }

        // Same click pattern as the sayHi view, so tapping anywhere on the container also returns
        // the list.
        container?.let { containerView ->
            val clicks = GlobalScope.actor<View>(Dispatchers.Main, Channel.CONFLATED) {
                for (clicked in channel) {
                    parentCallbacks?.popBackStackWithResult(recommendUsers)
                    delay(500)
                    containerView.isClickable = true
                }
            }
            containerView.setOnClickListener {
                containerView.isClickable = false
                clicks.offer(containerView)
            }
        }
        recyc.apply {
          adapter = userAdapter
        }

        recyc.apply {
            // Three columns, sized for the at most nine entries added by showRecommendUsers.
            layoutManager = GridLayoutManager(this@RecommendUserDialog.requireContext(),3)
        }
        showRecommendUsers()
    }

    private fun showRecommendUsers() {
        launch {
            val results = callApi { uid ->
                RelationshipApi.getInstance().getRecommendedUsers(uid, 1, getLatitudeText(this@RecommendUserDialog), getLongitudeText(this@RecommendUserDialog))
            }
            // On failure the error is shown and the list stays empty, so the grid shows nothing.
            results.fold({ error ->
                println("recommendUsers failed : $error")
                error.showError()
            }, { pageResp ->
                val items = pageResp?.userList ?: emptyList()
                // Keeps only the first eight users; for example, 12 returned users give 8 added,
                // and with the empty entry below that makes 9 items in three rows.
                recommendUsers.addAll(items.filterIndexed { index, _ -> index < 8 })
                // empty entry appended after the recommended users
                recommendUsers.add(UserInfo(0L, "", "", 0, 0, false))
                userAdapter.notifyDataSetChanged()
            })
        }
    }

    private fun getLatitudeText(recommendUserDialog: RecommendUserDialog): String {
        // Bundle.getDouble gives 0.0 for a missing key, so the text is empty only when no
        // coordinate key was set.
        if (recommendUserDialog.arguments?.containsKey("lat") != true) return ""
        return recommendUserDialog.arguments?.getDouble("lat")?.toString() ?: ""
    }
    private fun getLongitudeText(recommendUserDialog: RecommendUserDialog): String {
        if (recommendUserDialog.arguments?.containsKey("lng") != true) return ""
        return recommendUserDialog.arguments?.getDouble("lng")?.toString() ?: ""
    }

    companion object {

        suspend fun sayHi(it: List<UserInfo>?, currentId: String?, currentName: String?) {

            // A null or empty list sends "all". Otherwise ids are joined with commas after
            // dropping userId 0, which removes the empty entry, so users 5, 9 and that entry give
            // "5,9".
            val otherIdsStr = if (it.isNullOrEmpty() == true) {
                "all"
            }else{
                it.filter { user -> user.userId != 0L }.joinToString(","){it.userId.toString()}
            }
            val sendHiMsgResult = callApi { uid ->
                RelationshipApi.getInstance().sayHi(uid, otherIdsStr, currentId ?: "", currentName ?: "")
            }

            // A failure is only logged, and the analytics event is sent only on success, with the
            // same id string.
            if (sendHiMsgResult.isLeft) {
                println("sendHiMsg failed : ${sendHiMsgResult.left}")
            }
            sendHiMsgResult.onRight {
                println("sendHiMsg success")
                Analytics.track("recommend",UidsParams(otherIdsStr))
            }
        }
    }
}

package app.base

import android.app.Activity
import android.view.View
import app.im.sdk.common.base.ScopedFragment
import com.blankj.utilcode.util.AppUtils

/**
 * The app's fragment base: layout by [layoutId] or [layoutRes], and a view lookup cache that
 * [initViews] clears.
 */
abstract class BaseFragment : ScopedFragment() {
    private val viewCache = HashMap<Int, View?>()

    open val layoutId: Int get() = 0

    override val layoutRes: Int get() = layoutId

    override fun initViews() {
        viewCache.clear()
    }

    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    fun currentActivity(): Activity? = activity

    fun appInfo() = AppUtils.getAppInfo()

    fun isAttached(): Boolean = isAdded
}
